/*
 * Holds a status code, a message and one DataBean whose only value is a WebViewURL string. Here
 * Data is a single object rather than a list, and it is null until setData is called.
 */
package com.EVRAREX.web_service.model;

public class GetDomainResponseBean {

    private String StatusCode;
    private String Message;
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
         * Stored exactly as set; nothing checks that it is a well-formed URL.
         */
        private String WebViewURL;

        public String getWebViewURL() {
            return WebViewURL;
        }

        public void setWebViewURL(String WebViewURL) {
            this.WebViewURL = WebViewURL;
        }
    }
}
