/*
 * Holds a bus city list reply: a status code, a message and a list of id and name pairs. The entry
 * fields are the lowercase id and name, so unlike the capitalized outer fields they bind only to
 * lowercase keys.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

/**
 * Bus source or destination cities.
 */
public class GetSourceResponse_Bus {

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

    public static class DataBean {

        /**
         * id is kept as text even when numeric, so compare it with equals.
         */
        private String id;
        private String name;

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
    }
}
