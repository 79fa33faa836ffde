/*
 * Click callback passing on a bill amount, customer name and due date.
 */
package com.EVRAREX.utils;

public interface BillFetchClickListner {
    void onClick(String billAmount, String customerName, String dueDate);
}
