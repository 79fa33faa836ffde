/*
 * Maps the offers reply to a status code, a message and a list of offers, each an amount and a
 * description bound from the lowercase keys rs and desc through @SerializedName. The Java field
 * names may change, but the annotation strings must keep matching the keys.
 */
package com.EVRAREX.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * R-offers of a number: amount and description.
 */
public class GetROfferResponse {

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("Message")
    @Expose
    private String message;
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

    public static class Datum {

        /**
         * rs holds the amount as text, such as "199", so it must be parsed before use as a number.
         */
        @SerializedName("rs")
        @Expose
        private String rs;
        @SerializedName("desc")
        @Expose
        private String desc;

        public String getRs() {
            return rs;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
