/*
 * The history menu shown inside MainActivity. Each card id in CARDS gets this fragment as its
 * click listener, and onClick turns the tapped card into a Frag_Type number. Eight cards go
 * through MainActivity.historyIntent. The two AePS cards skip it and start AePs2HistoryActivity
 * directly with the number as its Frag_Type extra. onCreateView casts the host to MainActivity, so
 * the fragment only works inside that activity.
 */
package com.EVRAREX.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.activity.AePs2HistoryActivity;
import com.EVRAREX.activity.MainActivity;
import com.EVRAREX.utils.Constants;

public class HistoryFragment extends Fragment implements View.OnClickListener {

    private MainActivity mainActivity;

    /**
     * Every id here must exist in fragment_history, or findViewById returns null and onCreateView
     * throws. A new card needs an entry here and a case in onClick.
     */
    private static final int[] CARDS = {R.id.transactionCard, R.id.downlineTransactionCard, R.id.rechargeHistoryCard,
            R.id.downlineRechargeHistoryCard, R.id.disputeHistoryCard, R.id.dmtHistoryCard, R.id.dmtDownlineHistoryCard,
            R.id.downBankListCard, R.id.aepsHistoryCard, R.id.aepsDownlineHistoryCard};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        mainActivity = (MainActivity) getActivity();
        for (int id : CARDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // A view whose id has no case is ignored.
        switch (v.getId()) {
            case R.id.transactionCard:
                mainActivity.historyIntent(Constants.TransactionFragment);
                break;
            case R.id.downlineTransactionCard:
                mainActivity.historyIntent(Constants.DownlineTransactionFragment);
                break;
            case R.id.rechargeHistoryCard:
                mainActivity.historyIntent(Constants.RechargeHistFragment);
                break;
            case R.id.downlineRechargeHistoryCard:
                mainActivity.historyIntent(Constants.DownlineRechargeHistFragment);
                break;
            case R.id.disputeHistoryCard:
                mainActivity.historyIntent(Constants.Disput_History);
                break;
            case R.id.dmtHistoryCard:
                mainActivity.historyIntent(Constants.DMTHistFragment);
                break;
            case R.id.dmtDownlineHistoryCard:
                mainActivity.historyIntent(Constants.DMTHistFragmentDownline);
                break;
            case R.id.downBankListCard:
                mainActivity.historyIntent(Constants.DownBankListFragment);
                break;
            case R.id.aepsHistoryCard:
                // The AePS history lives in a separate activity, so these cards do not go through
                // MainActivity.historyIntent.
                aepsHistoryIntent(Constants.AePS_Two_HistFragment);
                break;
            case R.id.aepsDownlineHistoryCard:
                aepsHistoryIntent(Constants.AePS_Two_HistFragmentDownline);
                break;
        }
    }

    private void aepsHistoryIntent(int Frag_Type) {
        // mainActivity, set in onCreateView, serves as the intent's context.
        Intent intent = new Intent(mainActivity, AePs2HistoryActivity.class);
        intent.putExtra("Frag_Type", Frag_Type);
        startActivity(intent);
    }
}
