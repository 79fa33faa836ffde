/*
 * Holds a balance reply made of a status code, a message and a list of entries, each with a locked
 * and a credit balance as text. The class only stores values: getters return the same references
 * the setters or the mapper put in, with no copying, parsing or checks.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

/**
 * Locked and credit balance. Data is a list; the first entry holds the values.
 */
public class GetLockedBalanceResponseBean {

    private String StatusCode;
    private String Message;
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Each entry keeps both balances as Strings, so a caller must parse them before comparing or
     * adding, and must expect null for a key the reply left out.
     */
    public static class DataBean {

        private String LockedBalance;
        private String CreditBalance;

        public String getLockedBalance() {
            return LockedBalance;
        }

        public void setLockedBalance(String LockedBalance) {
            this.LockedBalance = LockedBalance;
        }

        public String getCreditBalance() {
            return CreditBalance;
        }

        public void setCreditBalance(String CreditBalance) {
            this.CreditBalance = CreditBalance;
        }
    }
}
