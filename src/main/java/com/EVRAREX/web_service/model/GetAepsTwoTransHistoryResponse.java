/*
 * Gson reads one page of AePS history into a list of Datum. @SerializedName maps the capitalised
 * reply keys onto camel-case fields. The entry fields match the money-transfer history bean, which
 * binds the same keys by field name alone.
 */
package com.EVRAREX.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * AePS transaction history, one page per call.
 */
public class GetAepsTwoTransHistoryResponse {

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Null or empty when the page has no rows. A caller filling a list stops asking for more pages
     * on that result.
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
     * One history row. All values, amounts and dates included, are kept as server text.
     */
    public static class Datum {

        @SerializedName("Narration")
        @Expose
        private String narration;
        /**
         * A string, so it must be parsed before any total is computed.
         */
        @SerializedName("Amount")
        @Expose
        private String amount;
        /**
         * Compared as text. Nothing here limits which values can appear.
         */
        @SerializedName("Status")
        @Expose
        private String status;
        @SerializedName("MemberName")
        @Expose
        private String memberName;
        /**
         * Bound to the key "MemberID" with a capital D, so the annotation value must stay exactly
         * as written.
         */
        @SerializedName("MemberID")
        @Expose
        private String memberID;
        /**
         * Raw text. No date parsing or sorting happens here.
         */
        @SerializedName("AddDate")
        @Expose
        private String addDate;
        @SerializedName("ServiceTypeName")
        @Expose
        private String serviceTypeName;

        public String getNarration() {
            return narration;
        }

        public void setNarration(String narration) {
            this.narration = narration;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberID() {
            return memberID;
        }

        public void setMemberID(String memberID) {
            this.memberID = memberID;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }
    }
}
