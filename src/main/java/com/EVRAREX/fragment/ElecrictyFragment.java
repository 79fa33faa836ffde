/*
 * Runs an electricity-style bill payment screen: the operator spinner lists only operators whose
 * service type matches the Frag_Type argument, under a "Select Operator" placeholder. The
 * bill-fetch link asks the shared utility for the bill of the chosen operator and CA number. Its
 * callback fills in the amount, customer name and due date and shows them. The submit button
 * checks operator, CA number and amount in that order, then sends a recharge request. That request
 * includes the fetched name and due date, which stay empty if no fetch was made.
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
 * Use the {@link ElecrictyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ElecrictyFragment extends Fragment {
    /**
     * Bundle keys used by newInstance to store its two string parameters; onCreate reads them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Spinner spinOperator;
    private FloatingActionButton fb_submit;
    public EditText edNumber, ed_CycleUnit, ed_C_mob, edtAmt;
    /**
     * Filled from the Frag_Type argument in bindView and used to filter the operator list; a
     * missing key is read as 0.
     */
    private int ServiceTypeId = 0;
    EditText tv_cust_name, tv_due_date;
    /**
     * Set only by the bill-fetch callback and sent with the recharge; both stay empty if the user
     * submits without fetching.
     */
    private String st_custname = "", st_duedate = "";
    ArrayList<GetDashboardResponseBean.DataBean.OperatorArrayBean> operatorArrayBeans = null;

    public ElecrictyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ElecrictyFragment.
     */
    public static ElecrictyFragment newInstance(String param1, String param2) {
        ElecrictyFragment fragment = new ElecrictyFragment();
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
        View view = inflater.inflate(R.layout.fragment_electricty, container, false);

        // bindView builds the operator spinner and the submit listener, so operatorID is updated
        // by the spinner before either button can read it.
        bindView(view);
        billFetch(view);

        return view;
    }

    private void billFetch(View view) {
        TextView txtBillFetch = view.findViewById(R.id.txtBillFetch);
        txtBillFetch.setOnClickListener(v -> {
            // An empty ID means nothing was selected yet, and "0" is the placeholder entry; both
            // block the fetch.
            if (operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                if (Utitlity.getInstance().checkEmpty(edNumber)) {
                            // Trimmed CA number, cycle unit and customer mobile go to the
                            // utility's bill-fetch call, and the callback it is given fills the
                            // form.
                            Utitlity.getInstance().billFetchRequest(getActivity(), operatorID, edNumber.getText().toString().trim(), ed_CycleUnit.getText().toString().trim(), ed_C_mob.getText().toString().trim(), new BillFetchClickListner() {
                                @Override
                                public void onClick(String amount, String customerName, String dueDate) {
                                    // Fetched values are shown in the visible fields and also kept
                                    // in st_custname and st_duedate for the submit request.
                                    edtAmt.setText(amount);
                                    tv_cust_name.setText(customerName);
                                    tv_due_date.setText(dueDate);
                                    tv_cust_name.setVisibility(View.VISIBLE);
                                    tv_due_date.setVisibility(View.VISIBLE);
                                    st_custname = customerName;
                                    st_duedate = dueDate;
                                }
                            });
                } else {
                    Utitlity.getInstance().showSnackBar("Enter CA Number", getActivity());
                }
            } else {
                Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
            }
        });

    }

    private void bindView(View view) {
        spinOperator = view.findViewById(R.id.sp_operator);
        fb_submit = view.findViewById(R.id.fb_submit);
        edNumber = view.findViewById(R.id.ed_number);
        ed_CycleUnit = view.findViewById(R.id.ed_CycleUnit);
        ed_C_mob = view.findViewById(R.id.ed_C_mob);
        edtAmt = view.findViewById(R.id.edt_amt);
        tv_cust_name = view.findViewById(R.id.tv_cust_name);
        tv_due_date = view.findViewById(R.id.tv_due_date);
        // getArguments() must be non-null here, as for the Frag_Type read in onCreate's caller.
        ServiceTypeId = getArguments().getInt("Frag_Type");
        getOpertarot();

    }

    /**
     * ID of the spinner's current operator; "0" for the placeholder, empty until the first
     * selection event.
     */
    public String operatorID = "";

    private void getOpertarot() {


        // Placeholder kept at index 0 with all IDs "0", so spinner positions map straight onto
        // operatorArrayBeans and a placeholder selection fails the "0" check.
        GetDashboardResponseBean.DataBean.OperatorArrayBean operatorObj = new GetDashboardResponseBean.DataBean.OperatorArrayBean();
        operatorObj.setID("0");
        operatorObj.setOperatorCode("0");
        operatorObj.setOperatorID("0");
        operatorObj.setOperatorImage("");
        operatorObj.setOperatorName("Select Operator");
        operatorObj.setServiceTypeID("0");
        operatorObj.setServiceTypeName("0");
        operatorArrayBeans = new ArrayList<>();
        operatorArrayBeans.add(operatorObj);

        // Only operators whose service type ID, parsed as an integer, equals ServiceTypeId are
        // added after the placeholder; with no global list, only the placeholder is offered.
        if (AppController.operatorList != null && AppController.operatorList.size() > 0) {

            for (GetDashboardResponseBean.DataBean.OperatorArrayBean operatorArrayBean : AppController.operatorList) {
                if (Integer.parseInt(operatorArrayBean.getServiceTypeID()) == ServiceTypeId) {
                    operatorArrayBeans.add(operatorArrayBean);
                }
            }
        }

        spinOperator.setAdapter(new AdapterOperatorSpinner(getActivity(), R.layout.layout_spinner_dialog, operatorArrayBeans, spinOperator));

        spinOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes the same list given to the adapter, so position 0 yields
                // "0".
                operatorID = operatorArrayBeans.get(position).getOperatorID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        fb_submit.setOnClickListener(view -> {
            // The checks run in order, so only the first problem found (operator, then CA number,
            // then amount) is reported.
            if (operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                if (Utitlity.getInstance().checkEmpty(edNumber)) {

                    if (Utitlity.getInstance().checkEmpty(edtAmt)) {
                        // Sends the trimmed CA number, operator ID, amount, cycle unit and
                        // customer mobile, plus the fetched name and due date, with the remaining
                        // arguments fixed.
                        Utitlity.getInstance().rechargeRequest(getActivity(), edNumber.getText().toString().trim(), operatorID, "16", edtAmt.getText().toString().trim(), st_custname, ed_CycleUnit.getText().toString().trim(), st_duedate, "", "0", "", ed_C_mob.getText().toString().trim(), "");

                    } else {
                        Utitlity.getInstance().showSnackBar("Enter Amount", getActivity());
                    }
                } else {
                    Utitlity.getInstance().showSnackBar("Enter CA Number", getActivity());
                }
            } else {
                Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
            }
        });
    }
}
