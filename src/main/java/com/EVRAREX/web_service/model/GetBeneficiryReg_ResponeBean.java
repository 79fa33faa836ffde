package com.EVRAREX.web_service.model;

/**
 * Result of a beneficiary registration: a status and a message only.
 */
public class GetBeneficiryReg_ResponeBean {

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
