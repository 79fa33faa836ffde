/*
 * Gson reads a status, a message and one Data object by exact field-name match, since no
 * annotations are used.
 */
package com.EVRAREX.web_service.model;

/**
 * Result of a beneficiary account verification. Data is a single object; APIMessage holds the verified account holder name.
 */
public class GetBeneficryACValidateResponseBean {

    private String StatusCode;
    private String Message;
    /**
     * Expected as a JSON object. An array fails the parse, and a missing key leaves it null.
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
         * All-caps name that must match the reply key exactly. A renamed field silently stays
         * null.
         */
        private String APIMessage;

        public String getAPIMessage() {
            return APIMessage;
        }

        public void setAPIMessage(String APIMessage) {
            this.APIMessage = APIMessage;
        }
    }
}
