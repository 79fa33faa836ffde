/*
 * Shows the commission slab screen by placing a MyCommissionSlabFragment in the container_recharge
 * view. It sets the title, adds an action-bar back arrow and loads the fragment from onCreate.
 */
package com.EVRAREX.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.EVRAREX.R;
import com.EVRAREX.fragment.MyCommissionSlabFragment;

public class NormalActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        setTitle("My Commission Slab");
        bindView();

        // Runs only after setContentView, because the container_recharge view must exist before a
        // fragment can be placed in it.
        repalaceFragment();
    }

    private void bindView() {
        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            Bundle bundleData = new Bundle();
            Bundle extras = getIntent().getExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void repalaceFragment() {

        try {
            // replace() removes any fragment already in the container, so it holds only one slab
            // fragment, even after recreation restores an earlier one. Errors are only logged,
            // which leaves the container empty.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_recharge, new MyCommissionSlabFragment())
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check if the clicked item is the home button (back arrow) in the action bar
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
