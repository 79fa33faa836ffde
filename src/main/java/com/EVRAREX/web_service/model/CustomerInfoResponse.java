/*
 * Gson reads a status, a message and a Data array. Each array element maps onto Datum through
 * @SerializedName, which binds the capitalised reply keys to camel-case fields.
 */
package com.EVRAREX.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Customer info of a DTH number.
 */
public class CustomerInfoResponse {

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Read as a list even when only one customer is expected. Callers take an element by index and
     * must handle an empty or null list first.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One customer record. Every value, including amounts and dates, is kept as the text the
     * server sent.
     */
    public static class Datum {

        @SerializedName("CustomerName")
        @Expose
        private String customerName;
        /**
         * A string, so it must be parsed before any sum or comparison.
         */
        @SerializedName("Balance")
        @Expose
        private String balance;
        /**
         * Raw text. No date parsing happens here, so any format the server sends passes through
         * unchanged.
         */
        @SerializedName("NextRechargeDate")
        @Expose
        private String nextRechargeDate;
        /**
         * Text like Balance, parsed only where a number is needed.
         */
        @SerializedName("MonthlyRecharge")
        @Expose
        private String monthlyRecharge;
        /**
         * Compared as text. No set of allowed values is enforced here.
         */
        @SerializedName("Status")
        @Expose
        private String status;
        @SerializedName("PlanName")
        @Expose
        private String planName;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getNextRechargeDate() {
            return nextRechargeDate;
        }

        public void setNextRechargeDate(String nextRechargeDate) {
            this.nextRechargeDate = nextRechargeDate;
        }

        public String getMonthlyRecharge() {
            return monthlyRecharge;
        }

        public void setMonthlyRecharge(String monthlyRecharge) {
            this.monthlyRecharge = monthlyRecharge;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }
    }
}
