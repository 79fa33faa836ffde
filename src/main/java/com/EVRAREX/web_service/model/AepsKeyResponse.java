/*
 * Gson maps the capitalised reply keys onto these camel-case fields through @SerializedName. Data
 * is read as one nested object holding the access key and the agent id.
 */
package com.EVRAREX.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * AePS settings. Data is a single object with the access key and agent id.
 */
public class AepsKeyResponse {

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Must be a JSON object. An array under Data would fail the parse.
     */
    @SerializedName("Data")
    @Expose
    private Data data;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        @SerializedName("AccessKey")
        @Expose
        private String accessKey;
        @SerializedName("AgentId")
        @Expose
        private String agentId;

        public String getAccessKey() {
            return accessKey;
        }

        public void setAccessKey(String accessKey) {
            this.accessKey = accessKey;
        }

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }
    }
}
