/*
 * Holds a remitter registration response whose Data wraps a single RemitterBean with an id and a
 * verification flag. The chain runs response, then DataBean, then RemitterBean, and each level is
 * null until set.
 */
package com.EVRAREX.web_service.model;

public class GetRemittorRegistrationResponseBean {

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

        private RemitterBean remitter;

        public RemitterBean getRemitter() {
            return remitter;
        }

        public void setRemitter(RemitterBean remitter) {
            this.remitter = remitter;
        }

        public static class RemitterBean {


            private String id;
            /**
             * An int, so an unset flag reads as 0 and cannot be told apart from an explicit 0; any
             * other value, not only 1, is passed through unchanged.
             */
            private int is_verified;


            public int getIs_verified() {
                return is_verified;
            }

            public void setIs_verified(int is_verified) {
                this.is_verified = is_verified;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
