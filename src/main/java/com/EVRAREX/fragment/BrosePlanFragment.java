/*
 * Shows the plans of one recharge type, taken from a plan list passed in the arguments, and
 * returns the chosen amount to the host activity. newInstance stores the full list and the type.
 * bindView keeps only the plans whose recharge type matches, ignoring case, and setAdapter
 * displays them. Tapping a plan sets the activity result to OK with the amount under rechAmt and
 * finishes the activity.
 */
package com.EVRAREX.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterBrowsePlanList;
import com.EVRAREX.utils.BrowsePlanSelectListner;
import com.EVRAREX.web_service.model.GetBrosePlanResponseBean;

import java.util.ArrayList;

public class BrosePlanFragment extends Fragment {
    RecyclerView recyclerTransactionHistyr;
    LinearLayoutManager mLayoutManager;
    private AdapterBrowsePlanList adapterBrowsePlanList;
    /**
     * dataBeanss holds every plan from the arguments, and dataBeanssList holds only those matching
     * rechargeType. Only dataBeanssList backs the adapter.
     */
    ArrayList<GetBrosePlanResponseBean.DataBean> dataBeanss = new ArrayList<>();
    ArrayList<GetBrosePlanResponseBean.DataBean> dataBeanssList = new ArrayList<>();
    private String rechargeType = "";

    /**
     * The list is stored with putSerializable under Plan and the type under RechargeType. bindView
     * reads both back under the same keys.
     */
    public static BrosePlanFragment newInstance(ArrayList<GetBrosePlanResponseBean.DataBean> customers, String rechargeType) {
        Bundle args = new Bundle();
        args.putSerializable("Plan", customers);
        args.putString("RechargeType", rechargeType);

        BrosePlanFragment fragment = new BrosePlanFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_brose_plan, container, false);
        bindView(rootView);
        return rootView;
    }

    private void bindView(View rootView) {

        // If the arguments carry no plan list, the loop throws. The exception is caught and
        // printed, and the view is left with no rows.
        try {

            recyclerTransactionHistyr = (RecyclerView) rootView.findViewById(R.id.recyclerBrosePlan);
            // Read again from the same bundle below, with the same key.
            rechargeType = getArguments().getString("RechargeType");
            TextView txtDeclimer = (TextView) rootView.findViewById(R.id.txtDeclimer);

            txtDeclimer.setText(Html.fromHtml("<b>Disclaimer:</b> Tariff shown here are indicative, check exact details with your operator before proceeding. " +
                    "We will not be liable in case you do not get the benefits mentioned."));

            Bundle bundle = getArguments();
            if (bundle != null) {

                dataBeanss = (ArrayList<GetBrosePlanResponseBean.DataBean>) bundle.getSerializable("Plan");
                rechargeType = bundle.getString("RechargeType");

                for (GetBrosePlanResponseBean.DataBean dataBean : dataBeanss){

                    // Plans are matched on recharge type ignoring case, so mixed-case values from
                    // the server still match.
                    if (dataBean.getRecharge_type().equalsIgnoreCase(rechargeType))
                        dataBeanssList.add(dataBean);
                }

                // When no plan matches, no adapter is set and the list stays empty.
                if (dataBeanssList != null && dataBeanssList.size() > 0) {

                    setAdapter();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void setAdapter() {
        try {

            mLayoutManager = new LinearLayoutManager(getActivity());

            adapterBrowsePlanList = new AdapterBrowsePlanList(getActivity(), dataBeanssList, new BrowsePlanSelectListner() {
                @Override
                public void onClick(String rechAmt) {

                    Intent intent = new Intent();
                    intent.putExtra("rechAmt", rechAmt);
                    // The host activity closes here, so the caller gets the amount through its
                    // activity result.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });

            recyclerTransactionHistyr.setLayoutManager(mLayoutManager);
            recyclerTransactionHistyr.setHasFixedSize(true);
            recyclerTransactionHistyr.setAdapter(adapterBrowsePlanList);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
