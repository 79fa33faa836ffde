package com.EVRAREX.activity;

/**
 * Tells which button of a dialog was pressed.
 */
public interface DialogClickListner {

    void onDialogClick(boolean isPositive);
}
