/*
 * Builds a landline payment form: bindView finds the fields, reads the "Frag_Type" argument and
 * fills the operator spinner from AppController.operatorList with a "Select Operator" placeholder
 * first, and selecting a row stores its operator ID. Two buttons share that ID and the fields: the
 * bill-fetch text asks Utitlity.billFetchRequest for the bill and writes the returned amount into
 * the amount field, while the submit button sends the payment through Utitlity.rechargeRequest.
 * Both strip one leading zero from the STD code and from the number and join them as
 * "code-number". Neither action can succeed until an operator other than the placeholder is
 * chosen.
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
 * Use the {@link LandLineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LandLineFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Spinner spinOperator;
    private FloatingActionButton fb_submit;
    /**
     * ed_CANumber is the only field not checked before use; its text is passed as typed to both
     * requests.
     */
    public EditText edNumber, ed_STDCode, ed_C_mob, edtAmt, ed_CANumber;
    /**
     * Taken from the "Frag_Type" argument; operators are kept only when their service type ID
     * parses to this number.
     */
    private int ServiceTypeId = 0;
    ArrayList<GetDashboardResponseBean.DataBean.OperatorArrayBean> operatorArrayBeans = null;
    /**
     * Shared by both button handlers; empty before any selection and "0" for the placeholder row,
     * and both handlers reject either value.
     */
    public String operatorID = "";

    public LandLineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LandLineFragment.
     */
    public static LandLineFragment newInstance(String param1, String param2) {
        LandLineFragment fragment = new LandLineFragment();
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
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_landline, container, false);
        // bindView must run first, because the bill-fetch handler reads the EditText fields that
        // bindView assigns.
        bindView(view);
        billFetch(view);
        return view;
    }


    private void bindView(View view) {
        spinOperator = (Spinner) view.findViewById(R.id.sp_operator);
        // Bundle.getInt gives 0 if "Frag_Type" was never put, and the spinner then lists only
        // operators whose service type ID parses to 0.
        ServiceTypeId = getArguments().getInt("Frag_Type");
        fb_submit = (FloatingActionButton) view.findViewById(R.id.fb_submit);
        ed_STDCode = (EditText) view.findViewById(R.id.ed_STDCode);
        edNumber = (EditText) view.findViewById(R.id.ed_number);
        ed_CANumber = (EditText) view.findViewById(R.id.ed_CANumber);
        ed_C_mob = (EditText) view.findViewById(R.id.ed_C_mob);
        edtAmt = (EditText) view.findViewById(R.id.edt_amt);
        getOpertarot();
    }

    private void getOpertarot() {
        // Placeholder at index 0 with operator ID "0", so the initial selection counts as no
        // operator chosen.
        GetDashboardResponseBean.DataBean.OperatorArrayBean operatorArrayBean = new GetDashboardResponseBean.DataBean.OperatorArrayBean();
        operatorArrayBean.setID("0");
        operatorArrayBean.setOperatorCode("0");
        operatorArrayBean.setOperatorID("0");
        operatorArrayBean.setOperatorImage("");
        operatorArrayBean.setOperatorName("Select Operator");
        operatorArrayBean.setServiceTypeID("0");
        operatorArrayBean.setServiceTypeName("0");
        operatorArrayBeans = new ArrayList<GetDashboardResponseBean.DataBean.OperatorArrayBean>();
        operatorArrayBeans.add(operatorArrayBean);
        if (AppController.operatorList != null && AppController.operatorList.size() > 0) {
            for (GetDashboardResponseBean.DataBean.OperatorArrayBean operator : AppController.operatorList) {
                // A non-numeric service type ID makes Integer.parseInt throw
                // NumberFormatException; matching operators keep their order from the shared list.
                if (Integer.parseInt(operator.getServiceTypeID()) == ServiceTypeId) {
                    operatorArrayBeans.add(operator);
                }
            }
        }
        spinOperator.setAdapter(new AdapterOperatorSpinner(getActivity(), R.layout.layout_spinner_dialog, operatorArrayBeans, spinOperator));


        spinOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position maps straight onto operatorArrayBeans, the same list handed
                // to the adapter.
                operatorID = operatorArrayBeans.get(position).getOperatorID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        fb_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and only the first failure is shown; the customer
                // mobile must pass checkMobile, but the CA number is not checked.
                if (operatorID.length() <= 0 || operatorID.equalsIgnoreCase("0")) {
                    Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
                } else if (!Utitlity.getInstance().checkEmpty(edNumber)) {
                    Utitlity.getInstance().showSnackBar("Enter Valid Mobile Number", getActivity());
                } else if (!Utitlity.getInstance().checkEmpty(ed_STDCode)) {
                    Utitlity.getInstance().showSnackBar("Enter Valid STD Code", getActivity());
                } else if (!Utitlity.getInstance().checkMobile(ed_C_mob)) {
                    Utitlity.getInstance().showSnackBar("Enter Mobile", getActivity());
                } else if (!Utitlity.getInstance().checkEmpty(edtAmt)) {
                    Utitlity.getInstance().showSnackBar("Enter Amount", getActivity());
                } else {
                    // Drop a leading zero from the STD code and the number
                    String stdCode = ed_STDCode.getText().toString().trim();
                    String number = edNumber.getText().toString().trim();
                    // charAt(0) throws StringIndexOutOfBoundsException on an empty trimmed string,
                    // so this depends on the checks above rejecting blank fields; at most one zero
                    // is removed, so "0011" becomes "011".
                    if (String.valueOf(stdCode.charAt(0)).equalsIgnoreCase("0")) {
                        stdCode = stdCode.substring(1);
                    }
                    if (String.valueOf(number.charAt(0)).equalsIgnoreCase("0")) {
                        number = number.substring(1);
                    }
                    // STD code "011" and number "023456789" are sent as "11-023456789"; the CA
                    // number fills the sixth slot, and the fixed "16" and "0" match the insurance
                    // form's call.
                    Utitlity.getInstance().rechargeRequest(getActivity(), stdCode + "-" + number, operatorID, "16", edtAmt.getText().toString().trim(), ed_CANumber.getText().toString().trim(), "", "", "", "0", "", ed_C_mob.getText().toString().trim(), "");

                }
            }
        });
    }


    /**
     * Uses a different order from submit (number, customer mobile, then STD code) and needs no
     * amount, since the amount is what the request returns.
     */
    private void billFetch(View view) {
        ((TextView) view.findViewById(R.id.txtBillFetch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operatorID.length() <= 0 || operatorID.equalsIgnoreCase("0")) {
                    Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
                } else if (!Utitlity.getInstance().checkEmpty(edNumber)) {
                    Utitlity.getInstance().showSnackBar("Enter Landline Number", getActivity());
                } else if (!Utitlity.getInstance().checkMobile(ed_C_mob)) {
                    Utitlity.getInstance().showSnackBar("Enter Valid Mobile Number", getActivity());
                } else if (!Utitlity.getInstance().checkEmpty(ed_STDCode)) {
                    Utitlity.getInstance().showSnackBar("Enter Valid STD Code", getActivity());
                } else {
                    String stdCode = ed_STDCode.getText().toString().trim();
                    String number = edNumber.getText().toString().trim();
                    // Same one-zero stripping as submit, so the fetched bill and the later payment
                    // use the same "code-number" text.
                    if (String.valueOf(stdCode.charAt(0)).equalsIgnoreCase("0")) {
                        stdCode = stdCode.substring(1);
                    }
                    if (String.valueOf(number.charAt(0)).equalsIgnoreCase("0")) {
                        number = number.substring(1);
                    }


                    // Only the amount from the callback is used, and it replaces whatever was in
                    // edtAmt; customerName and dueDate are ignored, and paying still needs a tap
                    // on the submit button.
                    Utitlity.getInstance().billFetchRequest(getActivity(), operatorID, stdCode + "-" + number, ed_CANumber.getText().toString().trim(),
                            ed_C_mob.getText().toString().trim(), new BillFetchClickListner() {
                                @Override
                                public void onClick(String amount, String customerName, String dueDate) {
                                    edtAmt.setText(amount);
                                }
                            });
                }
            }
        });
    }
}
