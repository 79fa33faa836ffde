package com.EVRAREX.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's main screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
