/*
 * Holds the recharge history response: a message, a status code and a list of DataBean rows, one
 * per recharge record. The outer bean only stores and returns references, and the row bean is a
 * flat record of twenty-three string fields with a getter and setter each. No field is converted,
 * parsed or validated here, so amounts, flags and dates keep whatever text they were set with, and
 * any field left unset reads back as null.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

public class GetRechargeHistoryResponseBean {

    private String Message;
    private String StatusCode;

    /**
     * A null list and an empty list are distinct states here; code that loops over getData() must
     * handle null separately, because nothing initializes this field.
     */
    private List<DataBean> Data;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One recharge record; its fields are independent, so no setter updates any other field.
     */
    public static class DataBean {
        private String ID;
        private String MemberID;
        private String MemberName;
        private String RechargeNumber;
        /**
         * RechargeAmount, SurchargeAmount and NetAmount are three separate strings, and nothing
         * here computes one from another; arithmetic needs each parsed first, for example "100.00"
         * to the number 100.00, and text that does not parse has to be handled by the caller.
         */
        private String RechargeAmount;
        private String OperatorName;
        private String CircleName;
        /**
         * ServiceTypeID and ServiceTypeName are stored apart, so an ID can be set without its name
         * and the two can disagree.
         */
        private String ServiceTypeID;
        private String ServiceTypeName;
        private String OperatorImage;
        private String TransID;
        private String Narration;
        /**
         * A string, not a boolean, so a check on it must compare text; an unset value is null
         * rather than false.
         */
        private String IsUnderDispute;
        private String DisputeStatus;
        private String DisputeMessage;
        private String SurchargeAmount;
        private String NetAmount;
        /**
         * Separate from DisputeStatus; setting one leaves the other as it was.
         */
        private String Status;
        private String Promocode;
        /**
         * Kept apart from TransID, so a record can carry two different transaction identifiers,
         * and neither is derived from the other.
         */
        private String APITransID;
        private String APIErrorCode;
        private String APIMessage;
        /**
         * The date is a raw string; sorting rows by it compares characters, so the order follows
         * text order unless the caller parses it into a date first.
         */
        private String AddDate;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMemberID() {
            return MemberID;
        }

        public void setMemberID(String MemberID) {
            this.MemberID = MemberID;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public String getRechargeNumber() {
            return RechargeNumber;
        }

        public void setRechargeNumber(String RechargeNumber) {
            this.RechargeNumber = RechargeNumber;
        }

        public String getRechargeAmount() {
            return RechargeAmount;
        }

        public void setRechargeAmount(String RechargeAmount) {
            this.RechargeAmount = RechargeAmount;
        }

        public String getOperatorName() {
            return OperatorName;
        }

        public void setOperatorName(String OperatorName) {
            this.OperatorName = OperatorName;
        }

        public String getCircleName() {
            return CircleName;
        }

        public void setCircleName(String CircleName) {
            this.CircleName = CircleName;
        }

        public String getServiceTypeID() {
            return ServiceTypeID;
        }

        public void setServiceTypeID(String ServiceTypeID) {
            this.ServiceTypeID = ServiceTypeID;
        }

        public String getServiceTypeName() {
            return ServiceTypeName;
        }

        public void setServiceTypeName(String ServiceTypeName) {
            this.ServiceTypeName = ServiceTypeName;
        }

        public String getOperatorImage() {
            return OperatorImage;
        }

        public void setOperatorImage(String OperatorImage) {
            this.OperatorImage = OperatorImage;
        }

        public String getTransID() {
            return TransID;
        }

        public void setTransID(String TransID) {
            this.TransID = TransID;
        }

        public String getNarration() {
            return Narration;
        }

        public void setNarration(String Narration) {
            this.Narration = Narration;
        }

        public String getIsUnderDispute() {
            return IsUnderDispute;
        }

        public void setIsUnderDispute(String IsUnderDispute) {
            this.IsUnderDispute = IsUnderDispute;
        }

        public String getDisputeStatus() {
            return DisputeStatus;
        }

        public void setDisputeStatus(String DisputeStatus) {
            this.DisputeStatus = DisputeStatus;
        }

        public String getDisputeMessage() {
            return DisputeMessage;
        }

        public void setDisputeMessage(String DisputeMessage) {
            this.DisputeMessage = DisputeMessage;
        }

        public String getSurchargeAmount() {
            return SurchargeAmount;
        }

        public void setSurchargeAmount(String SurchargeAmount) {
            this.SurchargeAmount = SurchargeAmount;
        }

        public String getNetAmount() {
            return NetAmount;
        }

        public void setNetAmount(String NetAmount) {
            this.NetAmount = NetAmount;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getPromocode() {
            return Promocode;
        }

        public void setPromocode(String Promocode) {
            this.Promocode = Promocode;
        }

        public String getAPITransID() {
            return APITransID;
        }

        public void setAPITransID(String APITransID) {
            this.APITransID = APITransID;
        }

        public String getAPIErrorCode() {
            return APIErrorCode;
        }

        public void setAPIErrorCode(String APIErrorCode) {
            this.APIErrorCode = APIErrorCode;
        }

        public String getAPIMessage() {
            return APIMessage;
        }

        public void setAPIMessage(String APIMessage) {
            this.APIMessage = APIMessage;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }
    }
}
