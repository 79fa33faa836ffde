package com.EVRAREX.utils;

/**
 * Callback that receives the chosen plan as a single string.
 */
public interface ViewROfferClickListner {

    public void onClick(String plans);

}
