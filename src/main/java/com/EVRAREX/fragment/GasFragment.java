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
 * The gas bill-payment form (RechargeActivity, Frag_Type 7): an operator of the service type
 * given in "Frag_Type", the CA number, the customer's mobile and email, a bill fetch that fills
 * the amount, and the payment.
 */
public class GasFragment extends Fragment {
    private Spinner spinOperator;
    private int ServiceTypeId = 0;
    private FloatingActionButton fb_submit;
    ArrayList<GetDashboardResponseBean.DataBean.OperatorArrayBean> operatorArrayBeans = null;
    public EditText edNumber, ed_Email, ed_C_mob,edtAmt;
    public String operatorID = "";

    public GasFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gas, container, false);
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
                if (operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                    if (Utitlity.getInstance().checkEmpty(edNumber)) {
                        Utitlity.getInstance().billFetchRequest(getActivity(), operatorID, edNumber.getText().toString().trim(), "", ed_C_mob.getText().toString().trim(), new BillFetchClickListner() {
                            @Override
                            public void onClick(String amount, String extra1, String extra2) {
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
        GetDashboardResponseBean.DataBean.OperatorArrayBean operatorArrayBean1 = new GetDashboardResponseBean.DataBean.OperatorArrayBean();
        operatorArrayBean1.setID("0");
        operatorArrayBean1.setOperatorCode("0");
        operatorArrayBean1.setOperatorID("0");
        operatorArrayBean1.setOperatorImage("");
        operatorArrayBean1.setOperatorName("Select Operator");
        operatorArrayBean1.setServiceTypeID("0");
        operatorArrayBean1.setServiceTypeName("0");
        operatorArrayBeans = new ArrayList<>();
        operatorArrayBeans.add(operatorArrayBean1);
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                operatorID = operatorArrayBeans.get(i).getOperatorID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        fb_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                    if (!Utitlity.getInstance().checkEmpty(edNumber)) {
                        Utitlity.getInstance().showSnackBar("Enter CA Number", getActivity());
                    } else if (!Utitlity.getInstance().checkMobile(ed_C_mob)) {
                        Utitlity.getInstance().showSnackBar("Enter Valid Mobile Number", getActivity());
                    } else if (Utitlity.getInstance().checkEmpty(edtAmt)) {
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
