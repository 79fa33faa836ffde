package com.EVRAREX.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class LoginActivity extends AppCompatActivity {
    public static String from;

    public void OpenWebview(int fragType) {
    }

    public void replaceFragment(Fragment fragment) {
    }

    public void setTitleName(String title) {
    }
}
