package com.EVRAREX.activity;

import androidx.appcompat.app.AppCompatActivity;

public class DMRActivity extends AppCompatActivity {
    public void setTitleBar(String title) {
    }
}
