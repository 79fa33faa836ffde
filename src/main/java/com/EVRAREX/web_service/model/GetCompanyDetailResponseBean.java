/*
 * Gson maps the reply by exact field names. Callers read CompanyName from the first list element.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

/**
 * Company details. Data is a list of objects whose first entry holds CompanyName.
 */
public class GetCompanyDetailResponseBean {

    private String StatusCode;
    private String Message;
    /**
     * The list must be checked for null or empty before index 0 is read.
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
         * A capitalised name that must match the reply key. Renaming it leaves the value null.
         */
        private String CompanyName;

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }
    }
}
