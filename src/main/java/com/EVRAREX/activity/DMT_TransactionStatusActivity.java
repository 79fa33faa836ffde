package com.EVRAREX.activity;

import androidx.appcompat.app.AppCompatActivity;

public class DMT_TransactionStatusActivity extends AppCompatActivity {
}
