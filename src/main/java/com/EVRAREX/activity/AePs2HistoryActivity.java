/*
 * Hosts a transaction-history fragment chosen by the integer "Frag_Type" extra of the launching
 * intent. The value 120 shows the user's own AePS transactions and 121 shows downline ones; both
 * use AePSTwoHistoryFragment with a matching title and "historyType" argument. bindView must run
 * before handleFragment because it copies the extra into fragmentType. Any other value, or no
 * extra, leaves the container empty and the title unset. Each step catches and prints its own
 * exceptions.
 */
package com.EVRAREX.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.fragment.AePSTwoHistoryFragment;
import com.EVRAREX.utils.Constants;

public class AePs2HistoryActivity extends AppCompatActivity {
    Bundle bundle = new Bundle();
    Fragment fragment = null;
    private int fragmentType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        try {
            bindView();
            handleFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleFragment() {
        try {
            Bundle bundle = new Bundle();
            Fragment fragment = null;
            // For example, Frag_Type 121 yields a fragment whose arguments hold historyType
            // "downline" and Frag_Type 121.
            if (fragmentType == Constants.AePS_Two_HistFragment) {
                fragment = new AePSTwoHistoryFragment();
                setTitleBar("AePS Transactions");
                bundle.putString("historyType","Self");
            }
            if (fragmentType == Constants.AePS_Two_HistFragmentDownline) {
                fragment = new AePSTwoHistoryFragment();
                setTitleBar("AePS Downline Transactions");
                bundle.putString("historyType","downline");
            }
            if (fragment != null) {
                bundle.putInt("Frag_Type", fragmentType);
                fragment.setArguments(bundle);
                replaceFragment(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTitleBar(String title) {
        try {
            setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindView() {
        try {
            ActionBar ab = getSupportActionBar();
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            Bundle bundle = new Bundle();
            bundle = getIntent().getExtras();
            // Without the extra, fragmentType stays 0 and handleFragment adds no fragment.
            if (bundle != null && bundle.containsKey("Frag_Type"))
                fragmentType = bundle.getInt("Frag_Type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void replaceFragment(Fragment fragment) {
        try {
            // Replace, rather than add, removes any fragment already in container_recharge before
            // showing the new one.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_recharge, fragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow in the action bar behaves like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
