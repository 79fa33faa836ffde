/*
 * The FASTag tile's screen (Frag_Type 25): RechargeActivity's host, which puts FASTagFragment in
 * its container with the same number in its arguments and shows the wallet balance in the menu.
 */
package com.EVRAREX.activity;

public class FASTagActivity extends RechargeActivity {
}
