/*
 * Maps the shopping search reply to a status code, a message and a list of matches, each a product
 * name with its subcategory id, bound through @SerializedName to lowercase fields. Entries carry
 * no product id, only a name and a subcategory id.
 */
package com.EVRAREX.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Product names for the shopping search.
 */
public class GetShoppingSearchResponse {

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

        @SerializedName("ProductName")
        @Expose
        private String productName;
        /**
         * subCategoryID is text, so compare it with equals and parse it when a number is needed.
         */
        @SerializedName("SubCategoryID")
        @Expose
        private String subCategoryID;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSubCategoryID() {
            return subCategoryID;
        }

        public void setSubCategoryID(String subCategoryID) {
            this.subCategoryID = subCategoryID;
        }
    }
}
