/*
 * Hosts the FASTag recharge form for the Frag_Type extra 25 and shows the wallet balance in the
 * options menu. bindView must run before handleFragment, because it loads fragmentType and binds
 * the title view. FASTagFragment gets the same number in its arguments, as the service type of
 * the operators it offers. Any other number shows a "Coming Soon" snackbar instead.
 */
package com.EVRAREX.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.EVRAREX.R;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.fragment.FASTagFragment;
import com.EVRAREX.utils.Utitlity;

public class FASTagActivity extends AppCompatActivity
{
    private TextView txtTitle;
    private int fragmentType=0;
    private Menu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        bindView();
        handleFragment();
    }

    private void handleFragment()
    {
        Fragment mFragment=null;
        Bundle bundle = new Bundle();
        if(fragmentType==25)
        {
            setTitleBar("FASTag Toll Payments");
            mFragment= new FASTagFragment();
        }
        else {  Utitlity.getInstance().showSnackBar("Coming Soon...!",FASTagActivity.this);
        }

        if(mFragment!=null)
        {
            bundle.putInt("Frag_Type",fragmentType);
            mFragment.setArguments(bundle);
            replaceFragment(mFragment);
        }

    }

    private void setTitleBar(String title)
    {
        txtTitle.setText(title);
        setTitle(" ");
    }

    private void bindView()
    {
        ActionBar actionBar = getSupportActionBar(); actionBar.setHomeButtonEnabled(true); actionBar.setDisplayHomeAsUpEnabled(true);
        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null)
        {
            if (bundle1.containsKey("Frag_Type"))
            {
                fragmentType = bundle1.getInt("Frag_Type");
            }
        }
        txtTitle = (TextView) findViewById(R.id.txtRechageTitle);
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
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_balance, menu);
        this.menu = menu;
        UpdateBalance(AppController.balance);
        return true;
    }

    private void UpdateBalance(String myBalance)
    {
        try
        {
            MenuItem item = menu.findItem(R.id.action_balance);
            String balance = getString(R.string.rs) + " " + myBalance;
            item.setTitle(balance);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
