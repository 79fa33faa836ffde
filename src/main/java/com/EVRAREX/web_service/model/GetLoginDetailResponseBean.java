/*
 * Maps the member reply of the login calls to a status code, a message and a list of member
 * records. Every field is a String filled by name, so each field name, including its capital first
 * letter and the P_ prefix, has to match the reply's key exactly, or that field stays null.
 * Getters return the stored objects themselves, so changing the returned list changes this bean.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

/**
 * Member details returned by the login calls. Data is a list; the first entry is the member.
 */
public class GetLoginDetailResponseBean {

    private String StatusCode;
    private String Message;
    /**
     * Null or empty when the reply has no records, so check the list's size before reading an
     * entry.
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
     * One member record with no logic and no equals or hashCode, so two records with the same
     * values still compare as different objects.
     */
    public static class DataBean {

        private String MsrNo;
        private String MemberID;
        private String FirstName;
        private String LastName;
        private String EmailID;
        /**
         * MemberImage keeps whatever text the reply sends, and nothing here checks what it refers
         * to.
         */
        private String Mobile;
        private String MemberImage;
        /**
         * The five P_ fields form one address: address line, city, state, country and ZIP, each as
         * plain text with no format enforced.
         */
        private String P_Address;
        private String P_CityName;
        private String P_StateName;
        private String P_CountryName;
        private String P_ZIP;
        /**
         * LastLoginDate and ExpiryDate are text in whatever format the reply uses, so parse them
         * with that format before comparing dates.
         */
        private String LastLoginDate;
        /**
         * RemainingDays is a String too, so a count such as "12" must be parsed before arithmetic,
         * and a null or blank value makes a plain Integer.parseInt throw.
         */
        private String RemainingDays;
        private String ExpiryDate;
        private String ParentResellerMsrNo;

        public String getMsrNo() {
            return MsrNo;
        }

        public void setMsrNo(String MsrNo) {
            this.MsrNo = MsrNo;
        }

        public String getMemberID() {
            return MemberID;
        }

        public void setMemberID(String MemberID) {
            this.MemberID = MemberID;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public String getEmailID() {
            return EmailID;
        }

        public void setEmailID(String EmailID) {
            this.EmailID = EmailID;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getMemberImage() {
            return MemberImage;
        }

        public void setMemberImage(String MemberImage) {
            this.MemberImage = MemberImage;
        }

        public String getP_Address() {
            return P_Address;
        }

        public void setP_Address(String P_Address) {
            this.P_Address = P_Address;
        }

        public String getP_CityName() {
            return P_CityName;
        }

        public void setP_CityName(String P_CityName) {
            this.P_CityName = P_CityName;
        }

        public String getP_StateName() {
            return P_StateName;
        }

        public void setP_StateName(String P_StateName) {
            this.P_StateName = P_StateName;
        }

        public String getP_CountryName() {
            return P_CountryName;
        }

        public void setP_CountryName(String P_CountryName) {
            this.P_CountryName = P_CountryName;
        }

        public String getP_ZIP() {
            return P_ZIP;
        }

        public void setP_ZIP(String P_ZIP) {
            this.P_ZIP = P_ZIP;
        }

        public String getLastLoginDate() {
            return LastLoginDate;
        }

        public void setLastLoginDate(String LastLoginDate) {
            this.LastLoginDate = LastLoginDate;
        }

        public String getRemainingDays() {
            return RemainingDays;
        }

        public void setRemainingDays(String RemainingDays) {
            this.RemainingDays = RemainingDays;
        }

        public String getExpiryDate() {
            return ExpiryDate;
        }

        public void setExpiryDate(String ExpiryDate) {
            this.ExpiryDate = ExpiryDate;
        }

        public String getParentResellerMsrNo() {
            return ParentResellerMsrNo;
        }

        public void setParentResellerMsrNo(String ParentResellerMsrNo) {
            this.ParentResellerMsrNo = ParentResellerMsrNo;
        }
    }
}
