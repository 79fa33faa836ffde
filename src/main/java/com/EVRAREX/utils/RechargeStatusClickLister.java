/*
 * Callback that receives one recharge history entry when it is clicked.
 */
package com.EVRAREX.utils;

import com.EVRAREX.web_service.model.GetRechargeHistoryResponseBean;

public interface RechargeStatusClickLister {
    void onClickListner(GetRechargeHistoryResponseBean.DataBean dataBean);
}
