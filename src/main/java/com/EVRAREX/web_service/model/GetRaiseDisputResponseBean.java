/*
 * Carries only a status code and a message, both strings, with no data payload; each getter
 * returns null until its setter has run.
 */
package com.EVRAREX.web_service.model;

public class GetRaiseDisputResponseBean {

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
