/*
 * Holds a status code, a message and a list of DataBean rows, each with four String fields for one
 * member. Every field starts null, and setters store values as given.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

public class GetDownlineMemberListResponseBean {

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
     * PackageID and MemberTypeID are text, so comparing them to numbers needs a parse first.
     */
    public static class DataBean {

        private String MemberName;
        private String PackageID;
        private String MemberTypeID;
        private String MsrNo;

        public String getMsrNo() {
            return MsrNo;
        }

        /**
         * The parameter is lower-case, so the bare MsrNo on the left is the field. A parameter
         * named MsrNo would shadow the field and the assignment would have no effect.
         */
        public void setMsrNo(String msrNo) {
            MsrNo = msrNo;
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
