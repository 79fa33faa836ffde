/*
 * Hosts one history report chosen by the integer "Frag_Type" extra: 104/1041 the own or downline
 * passbook, 105/1051 the own or downline recharge history, 115 the dispute history, 117 the own
 * and 119/1042 the downline money-transfer history, 118 the down-bank list. Every fragment gets
 * Frag_Type in its arguments; the money-transfer history also gets "historyType", which
 * DMTHistoryFragment compares case-sensitively with "Downline". Any other value leaves the
 * container empty.
 */
package com.EVRAREX.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.dmr_fragment.DownBankListFragment;
import com.EVRAREX.fragment.DMTHistoryFragment;
import com.EVRAREX.fragment.DisputHistoryFragment;
import com.EVRAREX.fragment.RechargeHistoryFragment;
import com.EVRAREX.fragment.TransactionHistoryFragment;
import com.EVRAREX.utils.Constants;

public class HistoryActivity extends AppCompatActivity {
    /**
     * Set from the extras in bindView. It stays 0 when the extra is missing, and then
     * handleFragment picks nothing.
     */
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

    /**
     * The checks are independent ifs, not else-ifs. Each match overwrites the fragment and the
     * title, so if two constants held the same value, the later block would win.
     */
    private void handleFragment() {
        try {
            Bundle bundle = new Bundle();
            // Stays null for an unknown type, so nothing is committed and the container stays
            // empty.
            Fragment fragment = null;
            if (fragmentType == Constants.TransactionFragment) {
                fragment = new TransactionHistoryFragment();
                setTitleBar("Passbook");
            }
            if (fragmentType == Constants.DownlineTransactionFragment) {
                fragment = new TransactionHistoryFragment();
                setTitleBar("Downline Passbook");
            }
            if (fragmentType == Constants.RechargeHistFragment) {
                fragment = new RechargeHistoryFragment();
                setTitleBar("Recharge History");
            }
            if (fragmentType == Constants.DownlineRechargeHistFragment) {
                fragment = new RechargeHistoryFragment();
                setTitleBar("Downline Recharge History");
            }
            if (fragmentType == Constants.Disput_History) {
                fragment = new DisputHistoryFragment();
                setTitleBar("Dispute Settlement");
            }
            if (fragmentType == Constants.DMTHistFragment) {
                fragment = new DMTHistoryFragment();
                setTitleBar("DMT Transactions");
                // DMTHistoryFragment compares this string case-sensitively with "Downline", so
                // "Self" means the user's own transfers.
                bundle.putString("historyType", "Self");
            }
            // Two different type numbers lead to the same downline money-transfer view.
            if (fragmentType == Constants.DMTHistFragmentDownline || fragmentType == Constants.DownlineDMTFragment) {
                fragment = new DMTHistoryFragment();
                setTitleBar("DMT Downline Transactions");
                bundle.putString("historyType", "Downline");
            }
            if (fragmentType == Constants.DownBankListFragment) {
                fragment = new DownBankListFragment();
                setTitleBar("Down Bank List");
            }
            if (fragment != null) {
                // Set after the choice, so every fragment gets the number the activity was given.
                // TransactionHistoryFragment and RechargeHistoryFragment each serve two types, and
                // this number is the only thing that tells own and downline apart.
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
            Bundle bundle = getIntent().getExtras();
            // The containsKey check leaves fragmentType at 0 when the intent has no extras or no
            // Frag_Type.
            if (bundle != null && bundle.containsKey("Frag_Type"))
                fragmentType = bundle.getInt("Frag_Type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void replaceFragment(Fragment fragment) {
        try {
            // Plain commit() is used because this runs from onCreate, before any state has been
            // saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_recharge, fragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up behaves exactly like the Back button.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
