/*
 * Holds one page of notifications: a status code, a message and a list of entries, each with an
 * id, title, description, date, read flag and two attachment fields. Only the entry type can go
 * through Java serialization, so a single entry can be passed on by itself, while the reply object
 * cannot.
 */
package com.EVRAREX.web_service.model;

import java.io.Serializable;
import java.util.List;

/**
 * Notifications, one page per call. Each entry is Serializable because it is passed in an Intent.
 */
public class GetNotificationListResponseBean {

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
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * removing a field changes it, and entries serialized by an older build then fail to read with
     * InvalidClassException. All fields are Strings, which are serializable themselves.
     */
    public static class DataBean implements Serializable {

        private String NotificationID;
        private String Title;
        private String Description;
        private String AddDate;
        /**
         * IsRead is text, not a boolean, so the read state is whatever string the reply sends and
         * must be compared with that exact value.
         */
        private String IsRead;
        private String Attachment1;
        private String Attachment2;

        public String getNotificationID() {
            return NotificationID;
        }

        public void setNotificationID(String NotificationID) {
            this.NotificationID = NotificationID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public String getIsRead() {
            return IsRead;
        }

        public void setIsRead(String IsRead) {
            this.IsRead = IsRead;
        }

        public String getAttachment1() {
            return Attachment1;
        }

        public void setAttachment1(String Attachment1) {
            this.Attachment1 = Attachment1;
        }

        public String getAttachment2() {
            return Attachment2;
        }

        public void setAttachment2(String Attachment2) {
            this.Attachment2 = Attachment2;
        }
    }
}
