/*
 * Holds a transaction history response: a status code, a message and a list of DataBean rows, one
 * per transaction record. Each row is a flat set of thirteen string fields with a getter and
 * setter each. Nothing converts amounts or dates, and any unset field or list reads back as null.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

public class GetTransactionHistoryResponseBean {

    private String StatusCode;
    private String Message;

    /**
     * Returned by reference from getData(), so a caller that sorts or filters the returned list
     * changes this bean's list too.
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
     * One transaction row; the fields are independent, and no setter touches another field.
     */
    public static class DataBean {
        private String ID;
        private String MemberName;
        /**
         * Amount and Balance are separate strings; nothing here checks that a row's Balance
         * follows from the previous row's Balance and this Amount, so any such check must parse
         * both first.
         */
        private String Amount;
        private String Balance;
        /**
         * Kept as the text it was set with; nothing here reads it or applies it to Amount.
         */
        private String Factor;
        private String Remark;
        private String TransactionID;
        private String TransactionType;
        private String TransactionSource;
        /**
         * FromMobile and ToMobile are free strings with no format check, so either can be null or
         * empty independently of the other.
         */
        private String FromMobile;
        private String ToMobile;
        private String Narration;
        /**
         * A raw string; ordering rows by it compares text unless the caller parses it.
         */
        private String AddDate;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String Balance) {
            this.Balance = Balance;
        }

        public String getFactor() {
            return Factor;
        }

        public void setFactor(String Factor) {
            this.Factor = Factor;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getTransactionID() {
            return TransactionID;
        }

        public void setTransactionID(String TransactionID) {
            this.TransactionID = TransactionID;
        }

        public String getTransactionType() {
            return TransactionType;
        }

        public void setTransactionType(String TransactionType) {
            this.TransactionType = TransactionType;
        }

        public String getTransactionSource() {
            return TransactionSource;
        }

        public void setTransactionSource(String TransactionSource) {
            this.TransactionSource = TransactionSource;
        }

        public String getFromMobile() {
            return FromMobile;
        }

        public void setFromMobile(String FromMobile) {
            this.FromMobile = FromMobile;
        }

        public String getToMobile() {
            return ToMobile;
        }

        public void setToMobile(String ToMobile) {
            this.ToMobile = ToMobile;
        }

        public String getNarration() {
            return Narration;
        }

        public void setNarration(String Narration) {
            this.Narration = Narration;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }
    }
}
