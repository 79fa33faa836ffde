/*
 * Holds shopping product replies: a status code, a message and a list of product entries. Every
 * key is bound by @SerializedName to a lowercase field, and a key the reply leaves out leaves its
 * field null, so a partial reply fits the same entry type. Prices, discounts, charges and the
 * cash-on-delivery flag are all Strings that callers must parse.
 */
package com.EVRAREX.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shopping products, a product description or a payment reply.
 */
public class GetShoppingProductResponse {

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Null when the reply has no Data key, and possibly empty, so check both before reading an
     * entry.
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

    public static class Datum {

        /**
         * The key ID binds to the field iD through the annotation, not through the accessor names
         * getID and setID, so renaming the accessors leaves the binding unchanged.
         */
        @SerializedName("ID")
        @Expose
        private String iD;
        @SerializedName("ProductName")
        @Expose
        private String productName;
        /**
         * Discount, AfterDiscount and Price are separate texts, and nothing here derives one from
         * the others. With Price "500" and Discount "10", AfterDiscount holds whatever the reply
         * sent, not a computed value.
         */
        @SerializedName("Discount")
        @Expose
        private String discount;
        @SerializedName("AfterDiscount")
        @Expose
        private String afterDiscount;
        @SerializedName("Price")
        @Expose
        private String price;
        @SerializedName("Image1")
        @Expose
        private String image1;
        @SerializedName("Color")
        @Expose
        private String color;
        @SerializedName("BrandName")
        @Expose
        private String brandName;
        @SerializedName("Features")
        @Expose
        private String features;
        @SerializedName("ProductDesc")
        @Expose
        private String productDesc;
        @SerializedName("Size")
        @Expose
        private String size;
        /**
         * ShippingCharge is text like the prices, and this class does not add it to any of them.
         */
        @SerializedName("ShippingCharge")
        @Expose
        private String shippingCharge;
        /**
         * IsCOD is a flag kept as text, so it has to be compared with the exact value the reply
         * uses.
         */
        @SerializedName("IsCOD")
        @Expose
        private String isCOD;

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getAfterDiscount() {
            return afterDiscount;
        }

        public void setAfterDiscount(String afterDiscount) {
            this.afterDiscount = afterDiscount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage1() {
            return image1;
        }

        public void setImage1(String image1) {
            this.image1 = image1;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getFeatures() {
            return features;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getShippingCharge() {
            return shippingCharge;
        }

        public void setShippingCharge(String shippingCharge) {
            this.shippingCharge = shippingCharge;
        }

        public String getIsCOD() {
            return isCOD;
        }

        public void setIsCOD(String isCOD) {
            this.isCOD = isCOD;
        }
    }
}
