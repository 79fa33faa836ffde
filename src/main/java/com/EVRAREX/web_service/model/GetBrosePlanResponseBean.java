/*
 * Gson reads Data as a list of plans by exact field-name match. The underscored names are the
 * reply keys.
 */
package com.EVRAREX.web_service.model;

import java.io.Serializable;
import java.util.List;

/**
 * Operator plans. Each entry is Serializable because the list is passed in a Bundle.
 */
public class GetBrosePlanResponseBean {

    private String StatusCode;
    private String Message;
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
     * Every field is a String, so Java serialization of an entry needs nothing more. No
     * serialVersionUID is declared, so adding or removing fields changes the computed one and
     * breaks reading back older serialized copies.
     */
    public static class DataBean implements Serializable {

        private String recharge_type;
        /**
         * Text. It must be parsed before the amount is used as a number.
         */
        private String recharge_amount;
        /**
         * Free text, not a parsed duration.
         */
        private String recharge_validity;
        private String recharge_long_desc;
        /**
         * Text as sent. It may hold a value that is not a number.
         */
        private String recharge_talktime;

        public String getRecharge_type() {
            return recharge_type;
        }

        public void setRecharge_type(String recharge_type) {
            this.recharge_type = recharge_type;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public void setRecharge_amount(String recharge_amount) {
            this.recharge_amount = recharge_amount;
        }

        public String getRecharge_validity() {
            return recharge_validity;
        }

        public void setRecharge_validity(String recharge_validity) {
            this.recharge_validity = recharge_validity;
        }

        public String getRecharge_long_desc() {
            return recharge_long_desc;
        }

        public void setRecharge_long_desc(String recharge_long_desc) {
            this.recharge_long_desc = recharge_long_desc;
        }

        public String getRecharge_talktime() {
            return recharge_talktime;
        }

        public void setRecharge_talktime(String recharge_talktime) {
            this.recharge_talktime = recharge_talktime;
        }
    }
}
