/*
 * Click callback passing on a list of customer info response entries.
 */
package com.EVRAREX.utils;

import com.EVRAREX.web_service.model.CustomerInfoResponse;

import java.util.List;

public interface CustomerInfoClickListner {
    void onClick(List<CustomerInfoResponse.Datum> dataBean);
}
