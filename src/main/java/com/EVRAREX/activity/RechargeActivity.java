/*
 * Hosts one recharge or bill-payment form, chosen by the numeric Frag_Type extra, and shows the
 * wallet balance in the options menu. bindView must run before handleFragment, because it loads
 * fragmentType from the extras and binds the title view that setTitleBar writes to. handleFragment
 * maps the number to a fragment and a heading, hands the same number to the fragment in its
 * arguments, and puts the fragment in the container. A number with no mapping shows a "Coming
 * Soon" snackbar instead.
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
import com.EVRAREX.fragment.CommanBillFragment;
import com.EVRAREX.fragment.ElecrictyFragment;
import com.EVRAREX.fragment.FASTagFragment;
import com.EVRAREX.fragment.GasFragment;
import com.EVRAREX.fragment.InsuranceFragment;
import com.EVRAREX.fragment.LandLineFragment;
import com.EVRAREX.fragment.MobileFragment;
import com.EVRAREX.fragment.WaterFragment;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.Utitlity;

public class RechargeActivity extends AppCompatActivity
{
    private TextView txtTitle;
    /**
     * Defaults to 0, which matches no branch, so a missing Frag_Type extra leads to the snackbar.
     */
    private int fragmentType=0;
    /**
     * Kept from onCreateOptionsMenu so that UpdateBalance can find the balance item. It is null
     * until the menu has been created.
     */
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
        // Several numbers share one fragment class: 1 and 2 both open MobileFragment, and 3, 4, 10
        // and 12 all open CommanBillFragment. Within each group the only differences made here are
        // the heading and the Frag_Type placed in the arguments.
        if(fragmentType==Constants.MobileRechare)
        {
            mFragment = new MobileFragment();
            setTitleBar("Mobile Recharge or Bill Payment");
        }
        else if(fragmentType==Constants.MobileRecharePostPaid)
        {
            mFragment = new MobileFragment();
            setTitleBar("Mobile Recharge or Bill Payment");
        }
        else if(fragmentType==Constants.DTH)
        {
            mFragment = new CommanBillFragment();
            setTitleBar("DTH Recharge");
        }
        else if(fragmentType==Constants.Electricy)
        {
            setTitleBar("Electricity Bill Payment");
            mFragment = new ElecrictyFragment();
        }
        else if(fragmentType==Constants.LandLine)
        {
            setTitleBar("Landline Bill Payment");
            mFragment= new LandLineFragment();
        }
        else if(fragmentType==Constants.Gas)
        {
            setTitleBar("Gas Bill Payment");
            mFragment= new GasFragment();
        }
        else if(fragmentType==Constants.DataCard)
        {
            setTitleBar("Datacard Recharge");
            mFragment= new CommanBillFragment();
        }
        else if(fragmentType==Constants.DataCardPostpaid)
        {
            setTitleBar("Datacard Bill Payment");
            mFragment= new CommanBillFragment();
        }
        else if(fragmentType==Constants.Water)
        {
            setTitleBar("Water Bill Payment");
            mFragment= new WaterFragment();
        }
        else if(fragmentType==Constants.Insurance)
        {
            setTitleBar("Insurance Premium Payment");
            mFragment= new InsuranceFragment();
        }

        else if(fragmentType==Constants.Broadband)
        {
            setTitleBar("Broadband Bill Payment");
            mFragment= new CommanBillFragment();
        }
        else if(fragmentType==25)
        {
            setTitleBar("FASTag Toll Payments");
            mFragment= new FASTagFragment();
        }

        else {  Utitlity.getInstance().showSnackBar("Coming Soon...!",RechargeActivity.this);
        }

        // mFragment stays null only in the snackbar branch, so no transaction is made for an
        // unmapped number.
        if(mFragment!=null)
        {
            bundle.putInt("Frag_Type",fragmentType);
            mFragment.setArguments(bundle);
            replaceFragment(mFragment);
        }

    }

    private void setTitleBar(String title)
    {
        // The heading goes into the layout's own TextView. The toolbar title is set to a single
        // space so the activity label does not also appear.
        txtTitle.setText(title);
        setTitle(" ");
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
        // AppController.balance is read only at the moment the menu is built, so the figure shown
        // does not change until the menu is created again.
        UpdateBalance(AppController.balance);
        return true;
    }

    private void UpdateBalance(String myBalance)
    {
        try
        {
            MenuItem item = menu.findItem(R.id.action_balance);
            // For example, with myBalance "250.00" the item shows the rs string resource, a space,
            // then 250.00.
            String balance = getString(R.string.rs) + " " + myBalance;
            item.setTitle(balance);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
