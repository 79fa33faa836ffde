/*
 * Holds a response made of a status code, a message and a list of DataBean rows. Each row is a
 * flat record of twenty-three String fields covering identifiers, amounts, operator and circle
 * names, status text and dispute fields. The accessors only read and write fields, so nothing is
 * derived or checked. Every field starts null.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

public class GetDisputListResposeBean {

    private String StatusCode;
    private String Message;
    /**
     * Null until setData is called, and getData then returns the caller's own list reference
     * rather than a copy.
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

    /**
     * Static nested record, creatable without an outer instance. Each field is independent and no
     * setter touches another field.
     */
    public static class DataBean {

        private String ID;
        private String MemberID;
        private String MemberName;
        private String RechargeNumber;
        /**
         * RechargeAmount, SurchargeAmount and NetAmount are three separate Strings, and NetAmount
         * is never computed from the other two. Setting RechargeAmount to "100" leaves NetAmount
         * at whatever it held before, including null.
         */
        private String RechargeAmount;
        private String OperatorName;
        private String CircleName;
        private String ServiceTypeID;
        private String ServiceTypeName;
        private String OperatorImage;
        /**
         * TransID and APITransID are distinct fields; setting one does not fill or change the
         * other.
         */
        private String TransID;
        private String Narration;
        /**
         * A flag held as text, so its meaning rests on the reader. Boolean.parseBoolean returns
         * true only for "true" in any letter case, so "1" or "Y" would read as false.
         */
        private String IsUnderDispute;
        /**
         * DisputeStatus and Status are separate Strings; nothing here keeps them consistent with
         * each other or with IsUnderDispute.
         */
        private String DisputeStatus;
        private String DisputeMessage;
        private String SurchargeAmount;
        private String NetAmount;
        private String Status;
        private String Promocode;
        private String APITransID;
        /**
         * APIErrorCode stays text, so codes such as "007" and "7" remain different values.
         */
        private String APIErrorCode;
        private String APIMessage;
        /**
         * The add date is kept as text with no format check, so ordering rows by it needs parsing
         * first.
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
