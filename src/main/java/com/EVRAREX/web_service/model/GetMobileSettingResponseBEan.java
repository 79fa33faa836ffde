/*
 * Holds a mobile settings reply with only a status code and a message, both text filled by field
 * name, with no data part at all.
 */
package com.EVRAREX.web_service.model;

/**
 * Mobile settings reply: a status and a message.
 */
public class GetMobileSettingResponseBEan {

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
