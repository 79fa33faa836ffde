/*
 * Hosts the fund screens, chosen by the Frag_Type extra: 106 a new fund request, 107 the own and
 * 109 the downline fund-request list, 108 a fund transfer to a mobile number, 110 one to a
 * downline member, and 1081 one to the member whose scanned QR text arrives in the "code" extra.
 * replaceFragment passes the number on in the fragment's arguments (with "code" for 1081);
 * FundReqDialogFragment also calls it to reload the downline list. Any other value leaves the
 * container empty.
 */
package com.EVRAREX.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.EVRAREX.R;
import com.EVRAREX.fragment.AddFundRequestFragment;
import com.EVRAREX.fragment.DonwlineFundRequestFragment;
import com.EVRAREX.fragment.FundTransferFragment;
import com.EVRAREX.utils.Constants;

public class FundRequestActivity extends AppCompatActivity
{
    private TextView txtTitle;
    private int fragmentType=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_request);
        try{
            bindView();
            fragmentType = getIntent().getIntExtra("Frag_Type",0);
            if(fragmentType == Constants.AddFundRequstFragment){
                replaceFragment(new AddFundRequestFragment(),fragmentType,"");
                setTitleBar("Add Fund Request");
            }else if(fragmentType == Constants.AddFundRequstHistFragment){
                replaceFragment(new DonwlineFundRequestFragment(),fragmentType,"");
                setTitleBar("Fund Request History");
            }else if(fragmentType == Constants.AddFundRequstDownlineFragment){
                replaceFragment(new DonwlineFundRequestFragment(),fragmentType,"");
                setTitleBar("Downline Fund Requests");
            }else if(fragmentType == Constants.FundTransferFragment || fragmentType == Constants.FundTransferWithQRFragment){
                replaceFragment(new FundTransferFragment(),fragmentType,"");
                setTitleBar("Fund Transfer");
            }else if(fragmentType == Constants.DownlineFundTransfer){
                replaceFragment(new FundTransferFragment(),fragmentType,"");
                setTitleBar("Downline Fund Transfer");
            }
        }catch (Exception e){ e.printStackTrace();}
    }

    private void bindView()
    {
        try{
            ActionBar actionBar = getSupportActionBar(); actionBar.setHomeButtonEnabled(true); actionBar.setDisplayHomeAsUpEnabled(true);
            txtTitle = (TextView) findViewById(R.id.txtRechageTitle);
        }catch (Exception e){e.printStackTrace();}
    }

    public void replaceFragment(Fragment mFragment, int fragType, String title)
    {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putInt("Frag_Type",fragType);
            // FundTransferFragment takes the member's mobile number from the scanned text.
            if(fragType == Constants.FundTransferWithQRFragment) bundle.putString("code",getIntent().getStringExtra("code"));
            mFragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.container_fundRequest, mFragment, "").commitAllowingStateLoss();

        }catch (Exception e){e.printStackTrace();}
    }

    public void setTitleBar(String title){
        try
        {
            setTitle(title);
        }catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == android.R.id.home) { super.onBackPressed(); return true; }

        return super.onOptionsItemSelected(item);
    }
}
