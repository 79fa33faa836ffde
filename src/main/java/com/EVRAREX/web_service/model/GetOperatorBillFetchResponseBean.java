/*
 * Maps a bill fetch reply to a status code, a message and one bill object. Unlike most replies
 * here, the bill's fields are all lowercase, so they bind only to keys spelled exactly that way,
 * such as dueamount.
 */
package com.EVRAREX.web_service.model;

/**
 * Fetched bill. Data is a single object.
 */
public class GetOperatorBillFetchResponseBean {

    private String StatusCode;
    private String Message;
    /**
     * A single object, null when the reply has none, so check it before reading the bill.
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

    public static class DataBean {

        private String customername;
        /**
         * dueamount is text such as "450.00" and must be parsed before any comparison or payment,
         * while duedate and billdate stay in the reply's own format.
         */
        private String dueamount;
        private String duedate;
        private String billnumber;
        private String billdate;

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public String getDueamount() {
            return dueamount;
        }

        public void setDueamount(String dueamount) {
            this.dueamount = dueamount;
        }

        public String getDuedate() {
            return duedate;
        }

        public void setDuedate(String duedate) {
            this.duedate = duedate;
        }

        public String getBillnumber() {
            return billnumber;
        }

        public void setBillnumber(String billnumber) {
            this.billnumber = billnumber;
        }

        public String getBilldate() {
            return billdate;
        }

        public void setBilldate(String billdate) {
            this.billdate = billdate;
        }
    }
}
