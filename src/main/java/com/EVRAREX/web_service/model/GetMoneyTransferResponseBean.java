/*
 * Maps a money transfer reply to a status code, a message and one data object rather than a list.
 * The transfer details arrive as text, so amounts and times must be parsed by the caller.
 */
package com.EVRAREX.web_service.model;

/**
 * Result of a money transfer. Data is a single object, null when the transfer was refused.
 */
public class GetMoneyTransferResponseBean {

    private String StatusCode;
    private String Message;
    /**
     * This is a single object, unlike the list replies, so with Gson a reply whose Data key holds
     * an array fails to bind here; check for null before reading it.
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
     * Holds the transfer details. Status is free text, so compare it with the exact strings the
     * service sends, and an Amount such as "100.00" needs parsing before arithmetic.
     */
    public static class DataBean {

        private String DateTime;
        private String Status;
        private String Amount;
        private String OperatorReference;
        private String APITransID;

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String DateTime) {
            this.DateTime = DateTime;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getOperatorReference() {
            return OperatorReference;
        }

        public void setOperatorReference(String OperatorReference) {
            this.OperatorReference = OperatorReference;
        }

        public String getAPITransID() {
            return APITransID;
        }

        public void setAPITransID(String APITransID) {
            this.APITransID = APITransID;
        }
    }
}
