/*
 * Shows the transaction status screen by placing a RechargeStatusFragment in the recharge
 * container. The bundle the caller sent under the "rechagStatus" extra becomes the fragment's
 * arguments, with Frag_Type added to it. bindView has to run before handleFragment so that
 * fragmentType is already read from the extras.
 */
package com.EVRAREX.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.EVRAREX.R;
import com.EVRAREX.fragment.RechargeStatusFragment;

public class RechargeStatusActivity extends AppCompatActivity
{
    private int fragmentType=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_status);
        bindView();
        handleFragment();
    }

    private void handleFragment()
    {
        Fragment mFragment=null;
        Bundle bundle = new Bundle();
        // The new Bundle is immediately replaced by the caller's bundle. The launching intent must
        // carry a rechagStatus bundle, since getBundleExtra returns null without one and the
        // putInt below would then throw.
        bundle = getIntent().getBundleExtra("rechagStatus");
        mFragment = new RechargeStatusFragment();
        setTitleBar("Transaction Status");
        bundle.putInt("Frag_Type",fragmentType);
        mFragment.setArguments(bundle);
        replaceFragment(mFragment);
    }

    private void setTitleBar(String title)
    {
        setTitle(title);
    }

    private void bindView()
    {
        ActionBar actionBar = getSupportActionBar(); actionBar.setHomeButtonEnabled(true); actionBar.setDisplayHomeAsUpEnabled(true);
        Bundle bundle = new Bundle();
        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null)
        {
            if (bundle1.containsKey("Frag_Type"))
            {
                // Without a Frag_Type extra, fragmentType stays 0, and that 0 is still passed to
                // the fragment.
                fragmentType = bundle1.getInt("Frag_Type");
            }
        }
    }

    private void replaceFragment(Fragment mFragment)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.container_recharge, mFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == android.R.id.home) { super.onBackPressed(); return true; }

        return super.onOptionsItemSelected(item);
    }
}
