/*
 * Holds only a status code and a message as Strings, both null until set, with no list or nested
 * data.
 */
package com.EVRAREX.web_service.model;

public class GetFundRequestResponseBean {

    private String StatusCode;
    private String Message;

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
}
