/*
 * Holds a bus search reply: a status code, a message and a list of buses, each with arrival time,
 * travels, bus type and free seats as text. The outer fields are capitalized while the entry
 * fields are camelCase, so each binds only to keys spelled the same way.
 */
package com.EVRAREX.web_service.model;

import java.util.List;

/**
 * Buses found for a route and date.
 */
public class GetSearchResponse_Bus {

    private String StatusCode;
    private String Message;
    /**
     * Null when the reply has no Data key, so check it before iterating.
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

        private String arrivalTime;
        private String travels;
        private String busType;
        /**
         * availableSeats is a String, so parse it before comparing, because "9" compared as text
         * comes after "12".
         */
        private String availableSeats;

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getTravels() {
            return travels;
        }

        public void setTravels(String travels) {
            this.travels = travels;
        }

        public String getBusType() {
            return busType;
        }

        public void setBusType(String busType) {
            this.busType = busType;
        }

        public String getAvailableSeats() {
            return availableSeats;
        }

        public void setAvailableSeats(String availableSeats) {
            this.availableSeats = availableSeats;
        }
    }
}
