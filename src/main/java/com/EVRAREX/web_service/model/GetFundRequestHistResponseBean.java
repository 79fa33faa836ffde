/*
 * Holds a status code, a message and a list of DataBean rows, each a flat record of eighteen
 * String fields for one fund request. These cover wallet and bank names, amounts, payment details,
 * approval flags and dates. The accessors only read and write fields; nothing is parsed, validated
 * or derived. Every field starts null.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

public class GetFundRequestHistResponseBean {

    private String StatusCode;
    private String Message;
    /**
     * Null until setData is called, and getData returns the stored list itself, so changes made
     * through it are visible to every holder.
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

        /**
         * ID and FundRequestID are separate values; nothing ties one to the other.
         */
        private String ID;
        private String FundRequestID;
        private String WalletName;
        private String FromBank;
        private String ToBank;
        /**
         * Amount, DeductCharge and NetAmount are three independent Strings, and NetAmount is not
         * computed here. Setting Amount to "1000" and DeductCharge to "10" leaves NetAmount
         * unchanged until setNetAmount is called.
         */
        private String Amount;
        private String DeductCharge;
        private String NetAmount;
        private String PaymentMode;
        private String TransactionID;
        /**
         * TransactionDate, ApprovedDate and AddDate are kept as text with no format enforced, so
         * comparing them as dates needs a parse first.
         */
        private String TransactionDate;
        /**
         * IsCheque and IsApproved are flags held as Strings. Boolean.parseBoolean reads only
         * "true", in any case, as true, so a value such as "1" would read as false.
         */
        private String IsCheque;
        private String RegistredNumber;
        /**
         * Status and IsApproved are stored separately and never reconciled; one can change without
         * the other.
         */
        private String Status;
        private String Remark;
        private String IsApproved;
        private String ApprovedDate;
        private String AddDate;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getFundRequestID() {
            return FundRequestID;
        }

        public void setFundRequestID(String FundRequestID) {
            this.FundRequestID = FundRequestID;
        }

        public String getWalletName() {
            return WalletName;
        }

        public void setWalletName(String WalletName) {
            this.WalletName = WalletName;
        }

        public String getFromBank() {
            return FromBank;
        }

        public void setFromBank(String FromBank) {
            this.FromBank = FromBank;
        }

        public String getToBank() {
            return ToBank;
        }

        public void setToBank(String ToBank) {
            this.ToBank = ToBank;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getDeductCharge() {
            return DeductCharge;
        }

        public void setDeductCharge(String DeductCharge) {
            this.DeductCharge = DeductCharge;
        }

        public String getNetAmount() {
            return NetAmount;
        }

        public void setNetAmount(String NetAmount) {
            this.NetAmount = NetAmount;
        }

        public String getPaymentMode() {
            return PaymentMode;
        }

        public void setPaymentMode(String PaymentMode) {
            this.PaymentMode = PaymentMode;
        }

        public String getTransactionID() {
            return TransactionID;
        }

        public void setTransactionID(String TransactionID) {
            this.TransactionID = TransactionID;
        }

        public String getTransactionDate() {
            return TransactionDate;
        }

        public void setTransactionDate(String TransactionDate) {
            this.TransactionDate = TransactionDate;
        }

        public String getIsCheque() {
            return IsCheque;
        }

        public void setIsCheque(String IsCheque) {
            this.IsCheque = IsCheque;
        }

        public String getRegistredNumber() {
            return RegistredNumber;
        }

        public void setRegistredNumber(String RegistredNumber) {
            this.RegistredNumber = RegistredNumber;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getIsApproved() {
            return IsApproved;
        }

        public void setIsApproved(String IsApproved) {
            this.IsApproved = IsApproved;
        }

        public String getApprovedDate() {
            return ApprovedDate;
        }

        public void setApprovedDate(String ApprovedDate) {
            this.ApprovedDate = ApprovedDate;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }
    }
}
