/*
 * Holds a status code, a message and a list of DataBean rows, each describing one bank with nine
 * String fields. Field names here are lower-case with underscores, and the accessors follow that
 * spelling, for example getBank_name. Every value, including the flags, is text, starts null, and
 * is passed through without conversion.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

public class GetDownBankDetailsResponseBean {

    private String StatusCode;
    private String Message;
    /**
     * Null until setData is called; getData hands back the stored list reference itself.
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

        private String id;
        private String bank_name;
        /**
         * imps_enabled, aeps_enabled and is_down are Strings, not booleans, and no method here
         * turns them into truth values. Text such as "1", "true" and "Y" are all different values,
         * and the reader must decide which means enabled.
         */
        private String imps_enabled;
        private String aeps_enabled;
        private String bank_sort_name;
        /**
         * branch_ifsc and ifsc_alias are independent fields with no format check; setting one does
         * not fill the other.
         */
        private String branch_ifsc;
        private String ifsc_alias;
        /**
         * Kept as text, so any leading zeros survive, unlike a numeric field.
         */
        private String bank_iin;
        private String is_down;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getImps_enabled() {
            return imps_enabled;
        }

        public void setImps_enabled(String imps_enabled) {
            this.imps_enabled = imps_enabled;
        }

        public String getAeps_enabled() {
            return aeps_enabled;
        }

        public void setAeps_enabled(String aeps_enabled) {
            this.aeps_enabled = aeps_enabled;
        }

        public String getBank_sort_name() {
            return bank_sort_name;
        }

        public void setBank_sort_name(String bank_sort_name) {
            this.bank_sort_name = bank_sort_name;
        }

        public String getBranch_ifsc() {
            return branch_ifsc;
        }

        public void setBranch_ifsc(String branch_ifsc) {
            this.branch_ifsc = branch_ifsc;
        }

        public String getIfsc_alias() {
            return ifsc_alias;
        }

        public void setIfsc_alias(String ifsc_alias) {
            this.ifsc_alias = ifsc_alias;
        }

        public String getBank_iin() {
            return bank_iin;
        }

        public void setBank_iin(String bank_iin) {
            this.bank_iin = bank_iin;
        }

        public String getIs_down() {
            return is_down;
        }

        public void setIs_down(String is_down) {
            this.is_down = is_down;
        }
    }
}
