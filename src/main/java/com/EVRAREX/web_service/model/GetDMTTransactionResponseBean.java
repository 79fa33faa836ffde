/*
 * Gson reads one page of money-transfer history. No annotations are used, so every capitalised
 * field name must equal its reply key. The row fields match the AePS history bean, which binds the
 * same keys through @SerializedName.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

/**
 * Money transfer history, one page per call.
 */
public class GetDMTTransactionResponseBean {

    private String StatusCode;
    private String Message;
    /**
     * Null or empty on a page with no rows. A paging list stops asking for more on that result.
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
     * One transfer row. Every value, amount and date included, is kept as the text the server
     * sent.
     */
    public static class DataBean {

        private String Narration;
        /**
         * A string, so it must be parsed before sums or comparisons.
         */
        private String Amount;
        /**
         * Compared as text. Nothing here restricts its values.
         */
        private String Status;
        private String MemberName;
        private String MemberID;
        /**
         * Raw text. No date parsing or ordering happens here.
         */
        private String AddDate;
        /**
         * Read by name like the rest. A renamed field gets no value and raises no error.
         */
        private String ServiceTypeName;

        public String getNarration() {
            return Narration;
        }

        public void setNarration(String Narration) {
            this.Narration = Narration;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public String getMemberID() {
            return MemberID;
        }

        public void setMemberID(String MemberID) {
            this.MemberID = MemberID;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public String getServiceTypeName() {
            return ServiceTypeName;
        }

        public void setServiceTypeName(String ServiceTypeName) {
            this.ServiceTypeName = ServiceTypeName;
        }
    }
}
