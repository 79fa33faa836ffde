/*
 * Gson fills this class from the getDMRLogin reply through GsonConverterFactory. It nests a
 * remitter, a list of beneficiaries and a list of limit wrappers under Data. No field has a name
 * annotation, so each JSON key must match its field name exactly, capitals and underscores
 * included. A key missing from the reply leaves a String or List field null and an int field 0, so
 * callers check before reading deeper.
 */
package com.EVRAREX.web_service;

import java.util.List;

/**
 * Remitter details with the remitter's beneficiaries and limits. Data is a single object; it is
 * null when the remitter is not registered.
 */
public class GetDMRLoginResponseBean {

    /**
     * StatusCode is held as text, so any status check compares strings, not numbers.
     */
    private String StatusCode;
    private String Message;
    /**
     * Data must arrive as a JSON object. An array under this key makes Gson fail the parse instead
     * of filling the field.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * The lowercase and underscored names below are the exact reply keys. Renaming a field
         * without adding a name annotation leaves it null without any error.
         */
        private RemitterBean remitter;
        private List<BeneficiaryBean> beneficiary;
        /**
         * Each entry only wraps a "limit" object, so the expected shape is
         * [{"limit":{"total":…,"remaining":…}}].
         */
        private List<RemitterLimitBean> remitter_limit;

        public RemitterBean getRemitter() {
            return remitter;
        }

        public void setRemitter(RemitterBean remitter) {
            this.remitter = remitter;
        }

        public List<BeneficiaryBean> getBeneficiary() {
            return beneficiary;
        }

        public void setBeneficiary(List<BeneficiaryBean> beneficiary) {
            this.beneficiary = beneficiary;
        }

        public List<RemitterLimitBean> getRemitter_limit() {
            return remitter_limit;
        }

        public void setRemitter_limit(List<RemitterLimitBean> remitter_limit) {
            this.remitter_limit = remitter_limit;
        }

        public static class RemitterBean {

            private String id;
            private String name;
            private String mobile;
            /**
             * Stored as an int, so the reply must carry a number here. A missing key reads as 0.
             */
            private int is_verified;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getIs_verified() {
                return is_verified;
            }

            public void setIs_verified(int is_verified) {
                this.is_verified = is_verified;
            }
        }

        /**
         * One saved payee per entry. Every value, account number included, stays as the text the
         * server sent.
         */
        public static class BeneficiaryBean {

            private String id;
            private String name;
            private String account;
            private String bank;
            private String ifsc;
            /**
             * Kept as raw text. Nothing here parses it as a date.
             */
            private String last_success_date;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getIfsc() {
                return ifsc;
            }

            public void setIfsc(String ifsc) {
                this.ifsc = ifsc;
            }

            public String getLast_success_date() {
                return last_success_date;
            }

            public void setLast_success_date(String last_success_date) {
                this.last_success_date = last_success_date;
            }
        }

        public static class RemitterLimitBean {

            private LimitBean limit;

            public LimitBean getLimit() {
                return limit;
            }

            public void setLimit(LimitBean limit) {
                this.limit = limit;
            }

            /**
             * total and remaining are strings, so they must be parsed before any arithmetic or
             * comparison.
             */
            public static class LimitBean {

                private String total;
                private String remaining;

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getRemaining() {
                    return remaining;
                }

                public void setRemaining(String remaining) {
                    this.remaining = remaining;
                }
            }
        }
    }
}
