/*
 * Shows a fetched bill (customer name, amount due, due date, bill number, bill date) in a dialog
 * that back press cannot close, and lets the user take the due amount. onCreateView inflates the
 * layout and calls bindView. bindView parses the bill from a JSON string stored under the
 * "Frag_Type" argument into a DataBean with Gson and fills the labels. The select button dismisses
 * the dialog and then passes amount, name and due date to the listener given to the one-argument
 * constructor. The close icon only dismisses.
 */
package com.EVRAREX.fragment_dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.EVRAREX.R;
import com.EVRAREX.utils.BillFetchClickListner;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.web_service.model.GetOperatorBillFetchResponseBean;
import com.google.gson.Gson;

public class BillFetchDialogFragment extends DialogFragment {

    private String mParam1;
    private String mParam2;
    private Context context;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private TextView txtDesclaimer, txt_BF_Name, txt_BF_BillAMT, txt_BF_DueDate, txt_BF_BillNumber, txt_BF_BillDate;
    private Button btnSelectBillAmt;
    private ImageView imgClose;

    BillFetchClickListner billFetchClickListner;

    /**
     * Only this constructor sets the listener; an instance built through newInstance or the
     * no-argument constructor (as the system recreates it) has none, so the select button then
     * only closes the dialog.
     */
    public BillFetchDialogFragment(BillFetchClickListner billFetchClickListner) {
        this.billFetchClickListner = billFetchClickListner;
    }

    public BillFetchDialogFragment() {

    }

    /**
     * The Bundle built here carries only the two param keys, but bindView reads the bill from
     * "Frag_Type". A caller has to add that key to the same arguments for any bill details to
     * appear.
     */
    public static BillFetchDialogFragment newInstance(String param1, String param2) {
        BillFetchDialogFragment fragment = new BillFetchDialogFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_layout_bill_fetch, container, false);

        bindView(v);


        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With cancel turned off, back press and taps outside do not close the dialog. Only the
        // close icon or the select button end it.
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

            // Without arguments nothing bill-related is bound, and only the close icon and the
            // disclaimer are set up.
            Bundle bundle = getArguments();

            if (bundle != null) {
                context = getActivity();
                PrefManager prefManager = new PrefManager(context);
                // Gson returns null for a null or empty "Frag_Type" string, so a null beanData is
                // the no-bill case.
                GetOperatorBillFetchResponseBean.DataBean beanData = new Gson().fromJson(bundle.getString("Frag_Type"), GetOperatorBillFetchResponseBean.DataBean.class);

                // Views are looked up only for a parsed bean. With a null bean they stay null, the
                // first setText below throws, and the inner catch skips straight to the
                // disclaimer.
                if (beanData != null) {
                    txt_BF_Name = (TextView) v.findViewById(R.id.txt_BF_Name);
                    txt_BF_BillAMT = (TextView) v.findViewById(R.id.txt_BF_BillAMT);
                    txt_BF_DueDate = (TextView) v.findViewById(R.id.txt_BF_DueDate);
                    txt_BF_BillNumber = (TextView) v.findViewById(R.id.txt_BF_BillNumber);
                    txt_BF_BillDate = (TextView) v.findViewById(R.id.txt_BF_BillDate);
                    btnSelectBillAmt = (Button) v.findViewById(R.id.btnSelectBillAmt);
                }


                // The inner try stops a failure while filling the bill fields from also skipping
                // the disclaimer text set after this block.
                try {
                    txt_BF_Name.setText(":  " + beanData.getCustomername());
                    txt_BF_BillAMT.setText(":  " + beanData.getDueamount());
                    txt_BF_DueDate.setText(":  " + beanData.getDuedate());
                    txt_BF_BillNumber.setText(":  " + beanData.getBillnumber());
                    txt_BF_BillDate.setText(":  " + beanData.getBilldate());
                    // For a due amount of 450 the label reads "Select " followed by the rs string
                    // resource and "450".
                    btnSelectBillAmt.setText("Select " + context.getResources().getString(R.string.rs) + beanData.getDueamount());

                    btnSelectBillAmt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the listener runs. When the fragment
                            // was built without a listener, the tap only closes it.
                            dismiss();
                            if (billFetchClickListner != null) {
                                billFetchClickListner.onClick(beanData.getDueamount(), beanData.getCustomername(), beanData.getDuedate());
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            txtDesclaimer = v.findViewById(R.id.txtDesclimer);
            // Html.fromHtml renders the b tag, so only the "Disclaimer:" prefix appears bold.
            txtDesclaimer.setText(Html.fromHtml("<b>Disclaimer:</b>  Your service provider will take two working days to consider bill paid in their accounts. You can check status of your payment on the Payment history page of your service provider's website."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
