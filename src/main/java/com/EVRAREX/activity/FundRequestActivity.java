package com.EVRAREX.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class FundRequestActivity extends AppCompatActivity {
    public void replaceFragment(Fragment mFragment, int fragType, String title) {
    }
}
