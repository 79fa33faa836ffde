/*
 * Holds the result of one recharge call: a status code, a message and a single DataBean rather
 * than a list. The DataBean holds seven string fields describing that one recharge. Every field,
 * Data included, is null until set, so callers must check Data before reading from it.
 */
package com.EVRAREX.web_service.model;

public class GetRechargeResponesBean {

    private String StatusCode;
    private String Message;

    /**
     * A single object, unlike the list-shaped Data in the history and summary responses of this
     * package.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * All seven fields are strings with no parsing, so the amount and remaining balance keep the
     * exact text they were given.
     */
    public static class DataBean {
        private String RechargeStatus;
        private String TransID;
        private String OperatorImage;
        private String Provider;
        private String RechargeAmount;
        private String RemainingBalance;
        /**
         * A raw string; no date parsing or time zone handling happens here.
         */
        private String DataTime;



        public String getRechargeStatus() {
            return RechargeStatus;
        }

        public void setRechargeStatus(String RechargeStatus) {
            this.RechargeStatus = RechargeStatus;
        }

        public String getTransID() {
            return TransID;
        }

        public void setTransID(String TransID) {
            this.TransID = TransID;
        }

        public String getOperatorImage() {
            return OperatorImage;
        }

        public void setOperatorImage(String OperatorImage) {
            this.OperatorImage = OperatorImage;
        }

        public String getProvider() {
            return Provider;
        }

        public void setProvider(String Provider) {
            this.Provider = Provider;
        }

        public String getRechargeAmount() {
            return RechargeAmount;
        }

        public void setRechargeAmount(String RechargeAmount) {
            this.RechargeAmount = RechargeAmount;
        }

        public String getRemainingBalance() {
            return RemainingBalance;
        }

        public void setRemainingBalance(String RemainingBalance) {
            this.RemainingBalance = RemainingBalance;
        }

        public String getDataTime() {
            return DataTime;
        }

        public void setDataTime(String DataTime) {
            this.DataTime = DataTime;
        }
    }
}
