/*
 * Gson fills these fields by exact name match, since none has an annotation. The capitalised
 * StatusCode, Message, Data and Remark fields mirror the reply keys.
 */
package com.EVRAREX.web_service.model;

/**
 * Account verification charges. Data is a single object whose Remark is shown to the user.
 */
public class GetAccountVarificationCharges {

    private String StatusCode;
    private String Message;
    /**
     * Expected as a single JSON object. An array here fails the parse.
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

        /**
         * Renaming this field would leave it null, because the reply key is matched by name alone.
         */
        private String Remark;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
