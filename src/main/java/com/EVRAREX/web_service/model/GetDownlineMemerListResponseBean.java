/*
 * Holds a status code, a message and a list of DataBean rows with the same four String fields as
 * GetDownlineMemberListResponseBean. It is a distinct type, though, so an instance of one cannot
 * be passed where the other is expected.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

public class GetDownlineMemerListResponseBean {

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
         * All four fields start null and are not checked or derived from one another.
         */
        private String MemberName;
        private String PackageID;
        private String MemberTypeID;
        private String MsrNo;

        public String getMsrNo() {
            return MsrNo;
        }

        /**
         * Uses this because the parameter has the same name as the field. Without this, the
         * assignment would only set the parameter.
         */
        public void setMsrNo(String MsrNo) {
            this.MsrNo = MsrNo;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public String getPackageID() {
            return PackageID;
        }

        public void setPackageID(String PackageID) {
            this.PackageID = PackageID;
        }

        public String getMemberTypeID() {
            return MemberTypeID;
        }

        public void setMemberTypeID(String MemberTypeID) {
            this.MemberTypeID = MemberTypeID;
        }
    }
}
