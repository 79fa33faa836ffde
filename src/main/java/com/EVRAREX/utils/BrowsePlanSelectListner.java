/*
 * Click callback passing on the chosen recharge amount as a string.
 */
package com.EVRAREX.utils;

public interface BrowsePlanSelectListner {
    void onClick(String rechargeAmount);
}
