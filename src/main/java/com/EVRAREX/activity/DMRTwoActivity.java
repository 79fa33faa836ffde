package com.EVRAREX.activity;

public class DMRTwoActivity extends DMRActivity {
}
