/*
 * Hosts the first money-transfer flow in container_dmr: the Frag_Type extra 116 opens
 * DMR_Login_Fragment, whose remitter, verification and registration screens then replace it in
 * the same container (the remitter screens on the back stack). The fragments cast their host to
 * this class for setTitleBar. Up behaves like Back, so it first returns to the login screen.
 * Any other value leaves the container empty.
 */
package com.EVRAREX.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.dmr_fragment.DMR_Login_Fragment;
import com.EVRAREX.utils.Constants;

public class DMRActivity extends AppCompatActivity {
    int fragmentType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmr);
        try {
            bindView();
            handleFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void handleFragment() {
        if (fragmentType == Constants.DMR_Login_FR) {
            replaceFragment(new DMR_Login_Fragment());
        }
    }

    public void setTitleBar(String title) {
        try {
            setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindView() {
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        fragmentType = getIntent().getIntExtra("Frag_Type", 0);
    }

    void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_dmr, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
