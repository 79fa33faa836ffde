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

public class HistoryFragment extends Fragment implements View.OnClickListener {

    private MainActivity mainActivity;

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
        switch (v.getId()) {
            case R.id.transactionCard:
                mainActivity.historyIntent(104);
                break;
            case R.id.downlineTransactionCard:
                mainActivity.historyIntent(1041);
                break;
            case R.id.rechargeHistoryCard:
                mainActivity.historyIntent(105);
                break;
            case R.id.downlineRechargeHistoryCard:
                mainActivity.historyIntent(1051);
                break;
            case R.id.disputeHistoryCard:
                mainActivity.historyIntent(115);
                break;
            case R.id.dmtHistoryCard:
                mainActivity.historyIntent(117);
                break;
            case R.id.dmtDownlineHistoryCard:
                mainActivity.historyIntent(119);
                break;
            case R.id.downBankListCard:
                mainActivity.historyIntent(118);
                break;
            case R.id.aepsHistoryCard:
                aepsHistoryIntent(120);
                break;
            case R.id.aepsDownlineHistoryCard:
                aepsHistoryIntent(121);
                break;
        }
    }

    private void aepsHistoryIntent(int Frag_Type) {
        Intent intent = new Intent(mainActivity, AePs2HistoryActivity.class);
        intent.putExtra("Frag_Type", Frag_Type);
        startActivity(intent);
    }
}
