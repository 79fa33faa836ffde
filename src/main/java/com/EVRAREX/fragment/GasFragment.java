package com.EVRAREX.fragment;

/**
 * The gas bill-payment form (RechargeActivity, Frag_Type 7). A gas bill takes what a water bill
 * takes (an operator of the service type given in "Frag_Type", the CA number, the customer's mobile
 * and email, a bill fetch that fills the amount, and the payment), so it is WaterFragment's form.
 */
public class GasFragment extends WaterFragment {
}
