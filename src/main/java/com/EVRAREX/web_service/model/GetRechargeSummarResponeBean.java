/*
 * Holds a recharge summary response: a status code, a message and a list of DataBean rows, each
 * giving one ID with four amount strings. Nothing here totals or checks the amounts, and every
 * field reads back null until set.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

public class GetRechargeSummarResponeBean {

    private String StatusCode;
    private String Message;

    private List<DataBean> Data;

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One summary row; the four amounts are independent fields and no total is stored. Adding them
     * needs parsing first: "10", "5", "0" and "2" give 17 only after conversion to numbers, while
     * joining the strings would give "10502".
     */
    public static class DataBean {
        private String ID;
        private String SuccessAmount;
        private String PendingAmount;
        private String FailedAmount;
        private String RefundAmount;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getSuccessAmount() {
            return SuccessAmount;
        }

        public void setSuccessAmount(String SuccessAmount) {
            this.SuccessAmount = SuccessAmount;
        }

        public String getPendingAmount() {
            return PendingAmount;
        }

        public void setPendingAmount(String PendingAmount) {
            this.PendingAmount = PendingAmount;
        }

        public String getFailedAmount() {
            return FailedAmount;
        }

        public void setFailedAmount(String FailedAmount) {
            this.FailedAmount = FailedAmount;
        }

        public String getRefundAmount() {
            return RefundAmount;
        }

        public void setRefundAmount(String RefundAmount) {
            this.RefundAmount = RefundAmount;
        }
    }
}
