/*
 * Holds a state list response: a status code, a message and a list of DataBean entries, each
 * pairing an ID with a state name. All values are strings, and every field is null until set.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

public class GetStateCodeResponseBean {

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
     * ID and StateName are set separately, so one entry can hold an ID without a name.
     */
    public static class DataBean {
        private String ID;
        private String StateName;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }
    }
}
