/*
 * Callback that receives a beneficiary id when a dialog is clicked.
 */
package com.EVRAREX.utils;

public interface BeneficryDeleteListner {
    public void onDialogClick(String beneficiaryId);
}
