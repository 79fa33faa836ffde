/*
 * Hosts the dispute/complaint screen inside a container that belongs to the fund-request layout.
 * onCreate reads the Frag_Type extra and acts only on the value 111. For that value it places a
 * RaiseDisputeFragment, passes 111 back to it in its arguments, and sets the title. Any other
 * value leaves the container empty.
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
import com.EVRAREX.fragment.RaiseDisputeFragment;

public class RaisedisputeActivity extends AppCompatActivity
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
            if(fragmentType == 111){
                replaceFragment(new RaiseDisputeFragment(),fragmentType,"");
                setTitleBar("Raise Dispute/Complaint");
            }
        }catch (Exception e){ e.printStackTrace();}
    }

    private void bindView()
    {
        try{
            // getSupportActionBar returns null when the theme has no action bar. The resulting
            // exception is caught and printed, and txtTitle is then never bound.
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
            // The arguments are attached before the transaction, because setArguments is only
            // allowed before the fragment is added.
            mFragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.container_fundRequest, mFragment, "").commit();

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

        // The up arrow behaves the same as the system back button.
        if (id == android.R.id.home) { super.onBackPressed(); return true; }

        return super.onOptionsItemSelected(item);
    }
}
