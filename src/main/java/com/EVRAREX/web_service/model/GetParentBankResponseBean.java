/*
 * Holds a parsed response made of a status code, a message and a list of DataBean entries, where
 * each entry carries two further lists: payment modes and parent bank accounts. Callers reach a
 * bank by walking getData(), then getParentBankArray() on an entry, then one ParentBankArrayBean.
 * Every value is a plain String set through a setter, and every field stays null until its setter
 * is called, so each level of the nesting must be null-checked before it is iterated.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

public class GetParentBankResponseBean {

    /**
     * Kept as a String, so any numeric comparison on the code needs the caller to parse it first.
     */
    private String StatusCode;
    private String Message;

    /**
     * The getter hands back this same list reference, so changes made through the returned list
     * alter this bean's contents.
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
     * One entry of the response payload; its two lists are independent, and nothing here ties a
     * payment mode to a bank account.
     */
    public static class DataBean {

        private List<PaymentModeArrayBean> PaymentModeArray;

        private List<ParentBankArrayBean> ParentBankArray;

        public List<PaymentModeArrayBean> getPaymentModeArray() {
            return PaymentModeArray;
        }

        public void setPaymentModeArray(List<PaymentModeArrayBean> PaymentModeArray) {
            this.PaymentModeArray = PaymentModeArray;
        }

        public List<ParentBankArrayBean> getParentBankArray() {
            return ParentBankArray;
        }

        public void setParentBankArray(List<ParentBankArrayBean> ParentBankArray) {
            this.ParentBankArray = ParentBankArray;
        }

        /**
         * A payment mode pairs an ID with a display name, both stored as strings.
         */
        public static class PaymentModeArrayBean {
            private String ID;
            private String ModeName;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getModeName() {
                return ModeName;
            }

            public void setModeName(String ModeName) {
                this.ModeName = ModeName;
            }
        }

        /**
         * One bank account record; all twelve fields are strings with no validation, so values
         * such as the account number or IFSC code are passed through exactly as set.
         */
        public static class ParentBankArrayBean {
            private String ID;
            private String MsrNo;
            private String BankerMasterID;
            private String AccountName;
            private String AccountNumber;
            private String AccountType;
            private String IFSCCode;
            private String BranchName;
            private String Description;
            private String BankName;
            /**
             * Stored as a string only; nothing here loads or checks what it refers to.
             */
            private String BankImage;
            /**
             * Set independently of BankName and AccountNumber; nothing here keeps it in step with
             * them when either changes.
             */
            private String BankNameWithAccount;



            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getMsrNo() {
                return MsrNo;
            }

            public void setMsrNo(String MsrNo) {
                this.MsrNo = MsrNo;
            }

            public String getBankerMasterID() {
                return BankerMasterID;
            }

            public void setBankerMasterID(String BankerMasterID) {
                this.BankerMasterID = BankerMasterID;
            }

            public String getAccountName() {
                return AccountName;
            }

            public void setAccountName(String AccountName) {
                this.AccountName = AccountName;
            }

            public String getAccountNumber() {
                return AccountNumber;
            }

            public void setAccountNumber(String AccountNumber) {
                this.AccountNumber = AccountNumber;
            }

            public String getAccountType() {
                return AccountType;
            }

            public void setAccountType(String AccountType) {
                this.AccountType = AccountType;
            }

            public String getIFSCCode() {
                return IFSCCode;
            }

            public void setIFSCCode(String IFSCCode) {
                this.IFSCCode = IFSCCode;
            }

            public String getBranchName() {
                return BranchName;
            }

            public void setBranchName(String BranchName) {
                this.BranchName = BranchName;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getBankName() {
                return BankName;
            }

            public void setBankName(String BankName) {
                this.BankName = BankName;
            }

            public String getBankImage() {
                return BankImage;
            }

            public void setBankImage(String BankImage) {
                this.BankImage = BankImage;
            }

            public String getBankNameWithAccount() {
                return BankNameWithAccount;
            }

            public void setBankNameWithAccount(String BankNameWithAccount) {
                this.BankNameWithAccount = BankNameWithAccount;
            }


        }
    }
}
