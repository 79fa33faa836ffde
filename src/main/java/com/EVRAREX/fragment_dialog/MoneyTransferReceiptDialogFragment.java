/*
 * Shows a money-transfer result as a receipt that can only be closed with its close icon.
 * onCreateView inflates the receipt layout and calls bindView. bindView wires the close icon
 * first, then fills six text fields from a transfer record decoded from the JSON under the
 * "Frag_Type" argument.
 */
package com.EVRAREX.fragment_dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.EVRAREX.R;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.web_service.model.GetMoneyTransferResponseBean;
import com.google.gson.Gson;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link MoneyTransferReceiptDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MoneyTransferReceiptDialogFragment extends DialogFragment {
    /**
     * Keys that newInstance writes and onCreate reads back; bindView reads only "Frag_Type".
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView imgClose;
    private Context context;
    private TextView txt_Date,txt_AMT,txt_OPT_reference,txt_tr_ID,txt_tr_status,txt_tr_status_msg;

    public MoneyTransferReceiptDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MoneyTransferReceiptDialogFragment.
     */
    public static MoneyTransferReceiptDialogFragment newInstance(String param1, String param2) {
        MoneyTransferReceiptDialogFragment fragment = new MoneyTransferReceiptDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_money_transfer_receipt, container, false);
        bindView(view);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With setCancelable(false), a back press or an outside tap does not close the dialog, so
        // the close icon is the only way out.
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }

    private void bindView(View view){
        try{
            // The close handler is set before the argument check, so the dialog can be closed even
            // when no receipt data is bound.
            imgClose=view.findViewById(R.id.img_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoneyTransferReceiptDialogFragment.this.dismiss();
                }
            });
            Bundle bundle=this.getArguments();
            if(bundle!=null){
                context=getActivity();
                new PrefManager(context);
                // Gson returns null for a null string, so without "Frag_Type" the text views keep
                // their layout defaults.
                final GetMoneyTransferResponseBean.DataBean dataBean=new Gson().fromJson(bundle.getString("Frag_Type"), GetMoneyTransferResponseBean.DataBean.class);

                if(dataBean!=null){
                    txt_Date=view.findViewById(R.id.txt_Date);
                    txt_tr_status_msg=view.findViewById(R.id.txt_tr_status_msg);
                    txt_AMT=view.findViewById(R.id.txt_AMT);
                    txt_OPT_reference=view.findViewById(R.id.txt_OPT_reference);
                    txt_tr_ID=view.findViewById(R.id.txt_tr_ID);
                    txt_tr_status=view.findViewById(R.id.txt_tr_status);

                    txt_Date.setText(dataBean.getDateTime());
                    // The same status string fills both txt_tr_status_msg and txt_tr_status.
                    txt_tr_status_msg.setText(dataBean.getStatus());
                    txt_AMT.setText(dataBean.getAmount());
                    txt_OPT_reference.setText(dataBean.getOperatorReference());
                    txt_tr_ID.setText(dataBean.getAPITransID());
                    txt_tr_status.setText(dataBean.getStatus());

                }
            }
        }catch (Exception e){
            // An exception part way through leaves the views filled up to that point; it is only
            // printed.
            e.printStackTrace();
        }

    }

}
