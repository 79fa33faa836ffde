/*
 * Holds a commission slab reply: a status code, a message and a list of per-operator entries. Each
 * entry pairs an operator and a service type with its commission, commission type, billing model,
 * amount limits and two flags, all kept as Strings. Nothing here computes a commission, so a
 * caller has to parse the numbers and read Commission together with MyCommissionType.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

/**
 * Commission slab, one entry per operator.
 */
public class GetMyComssionSlabResponseBean {

    private String StatusCode;
    private String Message;
    /**
     * Null or empty when the reply carries no entries, so check for null before looping.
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

        private String OperatorName;
        private String ServiceTypeName;
        /**
         * Commission is text such as "2.5", and this class does not fix its unit, so read the
         * matching MyCommissionType before using it.
         */
        private String Commission;
        private String MyCommissionType;
        private String BillingModel;
        private String OperatorCode;
        /**
         * MinAmount and MaxAmount act as bounds only once a caller parses and compares them,
         * because as Strings they compare by text, where "90" sorts after "100".
         */
        private String MinAmount;
        private String MaxAmount;
        /**
         * IsPartialPay and IsTDS are flags stored as text, so test them against the exact values
         * the reply sends; Boolean.parseBoolean returns true only for "true", ignoring case.
         */
        private String IsPartialPay;
        private String IsTDS;
        private String Status;

        public String getOperatorName() {
            return OperatorName;
        }

        public void setOperatorName(String OperatorName) {
            this.OperatorName = OperatorName;
        }

        public String getServiceTypeName() {
            return ServiceTypeName;
        }

        public void setServiceTypeName(String ServiceTypeName) {
            this.ServiceTypeName = ServiceTypeName;
        }

        public String getCommission() {
            return Commission;
        }

        public void setCommission(String Commission) {
            this.Commission = Commission;
        }

        public String getMyCommissionType() {
            return MyCommissionType;
        }

        public void setMyCommissionType(String MyCommissionType) {
            this.MyCommissionType = MyCommissionType;
        }

        public String getBillingModel() {
            return BillingModel;
        }

        public void setBillingModel(String BillingModel) {
            this.BillingModel = BillingModel;
        }

        public String getOperatorCode() {
            return OperatorCode;
        }

        public void setOperatorCode(String OperatorCode) {
            this.OperatorCode = OperatorCode;
        }

        public String getMinAmount() {
            return MinAmount;
        }

        public void setMinAmount(String MinAmount) {
            this.MinAmount = MinAmount;
        }

        public String getMaxAmount() {
            return MaxAmount;
        }

        public void setMaxAmount(String MaxAmount) {
            this.MaxAmount = MaxAmount;
        }

        public String getIsPartialPay() {
            return IsPartialPay;
        }

        public void setIsPartialPay(String IsPartialPay) {
            this.IsPartialPay = IsPartialPay;
        }

        public String getIsTDS() {
            return IsTDS;
        }

        public void setIsTDS(String IsTDS) {
            this.IsTDS = IsTDS;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }
    }
}
