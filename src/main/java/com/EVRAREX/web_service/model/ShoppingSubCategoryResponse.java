/*
 * Gson model of a sub-category list reply: an envelope with a status code, a message and a list of
 * Datum rows, each row one sub-category. Gson fills the fields by their @SerializedName keys and
 * leaves null any field whose key is absent from the reply. The getters and setters only read and
 * write those fields, with no checks or conversions.
 */
package com.EVRAREX.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shopping sub-categories of a category.
 */
public class ShoppingSubCategoryResponse {

    /**
     * Held as a String, so a numeric code in the JSON arrives here as its text; nothing in this
     * class parses it.
     */
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Null rather than empty when the reply has no Data key; getData hands out this same list
     * object, so changes made through it show here.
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
     * One sub-category row; ID and LastUpdate stay strings, so any ordering by ID or date handling
     * is left to the code that reads them.
     */
    public static class Datum {

        @SerializedName("ID")
        @Expose
        private String iD;
        @SerializedName("SubCategoryName")
        @Expose
        private String subCategoryName;
        @SerializedName("SubCategoryDesc")
        @Expose
        private String subCategoryDesc;
        @SerializedName("LastUpdate")
        @Expose
        private String lastUpdate;
        @SerializedName("SubCategoryIcon")
        @Expose
        private String subCategoryIcon;

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getSubCategoryName() {
            return subCategoryName;
        }

        public void setSubCategoryName(String subCategoryName) {
            this.subCategoryName = subCategoryName;
        }

        public String getSubCategoryDesc() {
            return subCategoryDesc;
        }

        public void setSubCategoryDesc(String subCategoryDesc) {
            this.subCategoryDesc = subCategoryDesc;
        }

        public String getLastUpdate() {
            return lastUpdate;
        }

        public void setLastUpdate(String lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

        public String getSubCategoryIcon() {
            return subCategoryIcon;
        }

        public void setSubCategoryIcon(String subCategoryIcon) {
            this.subCategoryIcon = subCategoryIcon;
        }
    }
}
