/*
 * Holds the shopping category reply: a status code, a message and a list of categories, each with
 * an id, name, description, last update text and icon string. Every key is bound by
 * @SerializedName to a lowercase field, so the annotation strings, not the field names, must match
 * the reply. All values are Strings, and neither the id nor the date is parsed here.
 */
package com.EVRAREX.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shopping categories.
 */
public class ShoppingCategoryResponse {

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
         * The key ID binds to the field iD while the accessors are getID and setID, so the
         * annotation alone fixes the key.
         */
        @SerializedName("ID")
        @Expose
        private String iD;
        @SerializedName("CategoryName")
        @Expose
        private String categoryName;
        @SerializedName("CategoryDesc")
        @Expose
        private String categoryDesc;
        /**
         * lastUpdate is text in the reply's own format, so parse it with that format before
         * comparing two categories by date.
         */
        @SerializedName("LastUpdate")
        @Expose
        private String lastUpdate;
        /**
         * categoryIcon is stored as sent, and nothing here checks or resolves it.
         */
        @SerializedName("CategoryIcon")
        @Expose
        private String categoryIcon;

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        public String getLastUpdate() {
            return lastUpdate;
        }

        public void setLastUpdate(String lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public void setCategoryIcon(String categoryIcon) {
            this.categoryIcon = categoryIcon;
        }
    }
}
