package com.EVRAREX.utils;

/**
 * Callback that receives the chosen offer's recharge amount as a string.
 */
public interface ViewROfferClickListner {

    public void onClick(String rechargeAmount);

}
