package com.EVRAREX.activity;

import androidx.appcompat.app.AppCompatActivity;

public class FASTagActivity extends AppCompatActivity {
}
