/*
 * Shows the first entry of a customer info list (name, balance, next recharge date, monthly
 * recharge, status and plan name) in a dialog that back press cannot close. The list comes in
 * through the one-argument constructor and is written as JSON to the saved state in
 * onSaveInstanceState. onCreate reads it back, so bindView, called from onCreateView, finds it
 * again after recreation. The labels reuse the txt_BF_* ids, so for example the txt_BF_BillAMT
 * view holds the balance and txt_BF_BillDate holds the status.
 */
package com.EVRAREX.fragment_dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.EVRAREX.R;
import com.EVRAREX.utils.CustomerInfoClickListner;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.web_service.model.CustomerInfoResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CustomerInfoDialogFragment extends DialogFragment {

    private String mParam1;
    private String mParam2;
    private Context context;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private TextView txtDesclaimer, txt_BF_Name, txt_BF_BillAMT, txt_BF_DueDate, txt_BF_BillNumber, txt_BF_BillDate;
    private Button btnSelectBillAmt;
    private ImageView imgClose;
    CustomerInfoClickListner customerInfoClickListner;
    /**
     * Only index 0 is displayed. An empty list makes get(0) throw inside bindView's inner try, and
     * the labels keep their layout text.
     */
    public List<CustomerInfoResponse.Datum> mData;


    /**
     * The list is held in this field and is not put in the arguments; onSaveInstanceState keeps
     * it, so a fragment recreated from saved state shows it again.
     */
    public CustomerInfoDialogFragment(List<CustomerInfoResponse.Datum> mData) {

        this.mData = mData;

    }

    public CustomerInfoDialogFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        if (savedInstanceState != null) {
            // The anonymous TypeToken keeps the element type, so Gson builds Datum objects for the
            // list. A missing "Data" entry gives a null list.
            mData = new Gson().fromJson(savedInstanceState.getString("Data"), new TypeToken<List<CustomerInfoResponse.Datum>>() {}.getType());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gson writes a null list as the text "null", which fromJson in onCreate turns back into
        // null.
        outState.putString("Data", new Gson().toJson(mData));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_layout_customer_info, container, false);

        bindView(v);


        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);

    }

    private void bindView(View v) {


        try {

            imgClose = (ImageView) v.findViewById(R.id.img_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            Bundle bundle = getArguments();

            // The list is shown only when the fragment has arguments. An instance made with the
            // list constructor and no setArguments call shows just the close icon.
            if (bundle != null) {
                context = getActivity();
                PrefManager prefManager = new PrefManager(context);


                if (mData != null) {
                    txt_BF_Name = (TextView) v.findViewById(R.id.txt_BF_Name);
                    txt_BF_BillAMT = (TextView) v.findViewById(R.id.txt_BF_BillAMT);
                    txt_BF_DueDate = (TextView) v.findViewById(R.id.txt_BF_DueDate);
                    txt_BF_BillNumber = (TextView) v.findViewById(R.id.txt_BF_BillNumber);
                    txt_BF_BillDate = (TextView) v.findViewById(R.id.txt_BF_BillDate);
                    txtDesclaimer = v.findViewById(R.id.txtDesclimer);
                }


                try {
                    txt_BF_Name.setText(":  " + mData.get(0).getCustomerName());
                    txt_BF_BillAMT.setText(":  " + mData.get(0).getBalance());
                    txt_BF_DueDate.setText(":  " + mData.get(0).getNextRechargeDate());
                    txt_BF_BillNumber.setText(":  " + mData.get(0).getMonthlyRecharge());
                    txt_BF_BillDate.setText(":  " + mData.get(0).getStatus());
                    String desc= mData.get(0).getPlanName();
                    // ScrollingMovementMethod lets a long plan name scroll inside this view.
                    txtDesclaimer.setMovementMethod(new ScrollingMovementMethod());
                    // Concatenating with "" turns a null plan name into the text "null" rather
                    // than passing null to setText.
                    txtDesclaimer.setText("" + desc);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
