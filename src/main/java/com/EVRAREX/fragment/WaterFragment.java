/*
 * Collects the details of a bill payment: an operator limited to one service type, a CA number,
 * customer mobile, email and amount. onCreateView binds the views and builds the operator spinner,
 * whose selection listener keeps operatorID in step with the chosen row, then wires the bill-fetch
 * link. Bill fetch and submit both refuse when operatorID is empty or "0", the ID of the leading
 * placeholder row. Bill fetch writes the returned amount into the amount field, and submit
 * validates the fields before handing them to Utitlity.rechargeRequest.
 */
package com.EVRAREX.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterOperatorSpinner;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.BillFetchClickListner;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.model.GetDashboardResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WaterFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WaterFragment extends Fragment {
    /**
     * Keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Spinner spinOperator;
    /**
     * Filled from the "Frag_Type" argument; a Bundle without that key yields 0, which then matches
     * only operators whose service type ID is 0.
     */
    private int ServiceTypeId = 0;
    private FloatingActionButton fb_submit;
    ArrayList<GetDashboardResponseBean.DataBean.OperatorArrayBean> operatorArrayBeans = null;
    public EditText edNumber, ed_Email, ed_C_mob,edtAmt;
    /**
     * Empty until the spinner reports a selection; both "" and the placeholder's "0" count as no
     * operator chosen.
     */
    public String operatorID = "";

    public WaterFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WaterFragment.
     */
    public static WaterFragment newInstance(String param1, String param2) {
        WaterFragment fragment = new WaterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate tolerates missing arguments, but bindView calls getArguments() without a null
        // check.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_water, container, false);
        // Order matters: bindView binds the spinner, fields and submit button that getOpertarot
        // then configures, before billFetch wires its link.
        bindView(view);
        billFetch(view);
        return view;
    }

    private void bindView(View view) {
        spinOperator = (Spinner) view.findViewById(R.id.sp_operator);
        fb_submit = (FloatingActionButton) view.findViewById(R.id.fb_submit);
        edNumber = (EditText) view.findViewById(R.id.ed_number);
        ed_Email = (EditText) view.findViewById(R.id.ed_Email);
        ed_C_mob = (EditText) view.findViewById(R.id.ed_C_mob);
        edtAmt = (EditText) view.findViewById(R.id.edt_amt);
        ServiceTypeId = getArguments().getInt("Frag_Type");
        getOpertarot();
    }

    private void billFetch(View view) {
        TextView txtBillFetch = (TextView) view.findViewById(R.id.txtBillFetch);
        txtBillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bill fetch needs an operator and a non-empty CA number; the customer mobile is
                // passed as typed, without the check submit applies.
                if (operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                    if (Utitlity.getInstance().checkEmpty(edNumber)) {
                        Utitlity.getInstance().billFetchRequest(getActivity(), operatorID, edNumber.getText().toString().trim(), "", ed_C_mob.getText().toString().trim(), new BillFetchClickListner() {
                            @Override
                            public void onClick(String amount, String customerName, String dueDate) {
                                // Only the amount from the bill fetch result is used; customer
                                // name and due date are ignored.
                                edtAmt.setText(amount);
                            }
                        });
                    } else {
                        Utitlity.getInstance().showSnackBar("Enter CA Number", getActivity());
                    }
                } else {
                    Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
                }
            }
        });
    }

    private void getOpertarot() {
        // Index 0 always holds this placeholder, so spinner positions line up with
        // operatorArrayBeans and selecting it sets operatorID to "0".
        GetDashboardResponseBean.DataBean.OperatorArrayBean placeholder = new GetDashboardResponseBean.DataBean.OperatorArrayBean();
        placeholder.setID("0");
        placeholder.setOperatorCode("0");
        placeholder.setOperatorID("0");
        placeholder.setOperatorImage("");
        placeholder.setOperatorName("Select Operator");
        placeholder.setServiceTypeID("0");
        placeholder.setServiceTypeName("0");
        operatorArrayBeans = new ArrayList<>();
        operatorArrayBeans.add(placeholder);
        // With no operator list in AppController, the spinner shows only the placeholder, and both
        // buttons then refuse to proceed.
        if (AppController.operatorList != null && AppController.operatorList.size() > 0) {
            for (GetDashboardResponseBean.DataBean.OperatorArrayBean operatorArrayBean : AppController.operatorList) {
                // parseInt throws NumberFormatException for a non-numeric service type ID, which
                // would abort view creation.
                if (Integer.parseInt(operatorArrayBean.getServiceTypeID()) == ServiceTypeId) {
                    operatorArrayBeans.add(operatorArrayBean);
                }
            }
        }
        spinOperator.setAdapter(new AdapterOperatorSpinner(getActivity(), R.layout.layout_spinner_dialog, operatorArrayBeans, spinOperator));
        spinOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes operatorArrayBeans directly because the adapter was built
                // from that same list.
                operatorID = operatorArrayBeans.get(i).getOperatorID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        fb_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order (operator, CA number, valid mobile, amount) and only the
                // first failure is reported.
                if (operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                    if (!Utitlity.getInstance().checkEmpty(edNumber)) {
                        Utitlity.getInstance().showSnackBar("Enter CA Number", getActivity());
                    } else if (!Utitlity.getInstance().checkMobile(ed_C_mob)) {
                        Utitlity.getInstance().showSnackBar("Enter Valid Mobile Number", getActivity());
                    } else if (Utitlity.getInstance().checkEmpty(edtAmt)) {
                        // The service value "16" is fixed here, and the unused request fields are
                        // sent as empty strings or "0".
                        Utitlity.getInstance().rechargeRequest(getActivity(), edNumber.getText().toString().trim(), operatorID, "16", edtAmt.getText().toString().trim(), "", "", "", "", "0", "", ed_C_mob.getText().toString().trim(), ed_Email.getText().toString().trim());
                    } else {
                        Utitlity.getInstance().showSnackBar("Enter Amount", getActivity());
                    }
                } else {
                    Utitlity.getInstance().showSnackBar("Select Operator", getActivity());

                }
            }
        });

    }
}
