package com.EVRAREX.utils;

public interface BillFetchClickListner {
    void onClick(String txtViewServiceName, String txtViewServiceAmount, String txtViewcomission);
}
