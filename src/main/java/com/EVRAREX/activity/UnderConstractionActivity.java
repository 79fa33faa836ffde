package com.EVRAREX.activity;

import androidx.appcompat.app.AppCompatActivity;

public class UnderConstractionActivity extends AppCompatActivity {
}
