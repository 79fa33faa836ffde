/*
 * Maps the service type reply to a status code, a message and a list of id and name pairs, bound
 * through @SerializedName from capitalized keys to lowercase fields. The id stays a String, so ids
 * must be compared with equals, not ==.
 */
package com.EVRAREX.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Active service types.
 */
public class GetServiceTypeResponse {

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

    /**
     * One service type. It has no equals or hashCode, so two entries with the same id are still
     * distinct objects; find an entry by comparing serviceTypeID.
     */
    public static class Datum {

        @SerializedName("ServiceTypeID")
        @Expose
        private String serviceTypeID;
        @SerializedName("ServiceTypeName")
        @Expose
        private String serviceTypeName;

        public String getServiceTypeID() {
            return serviceTypeID;
        }

        public void setServiceTypeID(String serviceTypeID) {
            this.serviceTypeID = serviceTypeID;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }
    }
}
