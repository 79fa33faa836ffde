/*
 * Holds an operator lookup reply made of a status code, a message and one object with two ids as
 * text. Nothing here checks the ids against any list.
 */
package com.EVRAREX.web_service.model;

/**
 * Operator and circle of a number. Data is a single object.
 */
public class GetOperatorFetchResponseBean {

    private String StatusCode;
    private String Message;
    /**
     * A single object that stays null when the reply omits it, so callers must check it before
     * reading either id.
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

        private String OperatorID;
        private String CircleID;

        public String getOperatorID() {
            return OperatorID;
        }

        public void setOperatorID(String OperatorID) {
            this.OperatorID = OperatorID;
        }

        public String getCircleID() {
            return CircleID;
        }

        public void setCircleID(String CircleID) {
            this.CircleID = CircleID;
        }
    }
}
