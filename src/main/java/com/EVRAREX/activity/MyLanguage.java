/*
 * Screen titled "My Language" with an action-bar back arrow. bindView sets up the context, a
 * PrefManager and a progress dialog, but no view registers this class as a click listener, so
 * onClick receives no events.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.EVRAREX.R;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;

public class MyLanguage extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    public PrefManager prefManager;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_language);
        bindView();
    }

    private void bindView() {
        // getSupportActionBar() is used without a null check, so the theme must provide an action
        // bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("My Language");
        context = MyLanguage.this;
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home arrow behaves like the system back button; true marks the item as handled.
        if (id == android.R.id.home) {
            // Handle action bar item
            super.onBackPressed(); // Return to the previous activity
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
