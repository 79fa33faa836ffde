/*
 * Gson reads Data as a list, and callers take the balance from its first element. Field names
 * match the reply keys exactly.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

/**
 * Wallet balance. Data is a list; the first entry holds the balance.
 */
public class GetBalanceResponseBean {

    private String StatusCode;
    private String Message;
    /**
     * The first element must be checked for a null or empty list before it is read.
     */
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

    public static class DataBean {

        /**
         * Text, so any arithmetic needs a parse first.
         */
        private String Balance;

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String Balance) {
            this.Balance = Balance;
        }
    }
}
