/*
 * Builds a FASTag recharge screen with a provider spinner, a vehicle registration field, a
 * customer mobile field and an amount field. The spinner lists only the operators from
 * AppController.operatorList whose service type matches the "Frag_Type" argument, with a
 * placeholder row on top. The bill-fetch text asks Utitlity for the bill and writes the amount,
 * customer name and due date back into the form. The floating button sends a recharge request.
 * Both actions need a real provider and a filled vehicle number, and they read operatorID, which
 * the spinner listener keeps current.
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

public class FASTagFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private Spinner spinOperator;
    private FloatingActionButton fb_submit;
    public EditText edNumber,ed_C_mob;
    /**
     * Service type read from the "Frag_Type" argument in bindView; getOpertarot keeps only
     * operators whose parsed service type equals it.
     */
    private int ServiceTypeId = 0;
    ArrayList<GetDashboardResponseBean.DataBean.OperatorArrayBean> operatorArrayBeans = null;
    /**
     * Stays empty until the spinner reports its first selection, and becomes "0" when the
     * placeholder row is selected; both click handlers reject either value.
     */
    public String operatorID = "";
    public EditText edtAmt;
    EditText tv_due_date,tv_cust_name;

    public FASTagFragment() {
    }

    /**
     * Packs the two strings into the arguments Bundle, and onCreate reads them back; any
     * "Frag_Type" value that bindView reads must be put into the same arguments by the caller.
     */
    public static FASTagFragment newInstance(String param1, String param2) {
        FASTagFragment fragment = new FASTagFragment();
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
        View view = inflater.inflate(R.layout.fragment_fastag, container, false);
        // bindView does more than find views: through getOpertarot it also fills the spinner and
        // wires the submit button, so only the bill-fetch link is left for billFetch.
        bindView(view);
        billFetch(view);
        return view;
    }
    private void billFetch(View view) {
        TextView txtBillFetch = (TextView)view.findViewById(R.id.txtBillFetch);

        txtBillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length check covers the case where no spinner selection has arrived yet; the
                // "0" check rejects the placeholder row that getOpertarot puts at index 0.
                if (operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {

                    // Bill fetch goes ahead only when checkEmpty returns true for the vehicle
                    // number; otherwise the snackbar below asks for it.
                    if (Utitlity.getInstance().checkEmpty(edNumber)) {
                        // The bill fetch sends the operator, the registration number and the
                        // customer mobile. The returned amount, customer name and due date are
                        // written back.
                        Utitlity.getInstance().billFetchRequest(getActivity(),
                                operatorID,
                                edNumber.getText().toString().trim(),
                                "",ed_C_mob.getText().toString().trim(), new BillFetchClickListner() {
                                    @Override
                                    public void onClick(String billAmount, String CustomerName, String Duedate) {
                                        // The fetched amount goes into edtAmt, so a later submit
                                        // sends it unless the user edits it; the name and due-date
                                        // fields are only made visible once a fetch succeeds.
                                        edtAmt.setText(billAmount);
                                        tv_cust_name.setText(CustomerName);
                                        tv_due_date.setText(Duedate);
                                        tv_cust_name.setVisibility(View.VISIBLE);
                                        tv_due_date.setVisibility(View.VISIBLE);


                                    }
                                });
                    } else {
                        Utitlity.getInstance().showSnackBar("Vehicle Registration Number", getActivity());
                    }

                } else {
                    Utitlity.getInstance().showSnackBar("Select FASTag Provider", getActivity());
                }



            }
        });

    }


    private void bindView(View view) {
        spinOperator = (Spinner) view.findViewById(R.id.sp_fastag_provider);
        fb_submit = (FloatingActionButton) view.findViewById(R.id.fb_submit);
        edNumber = (EditText) view.findViewById(R.id.ed_vehicle_reg_number);
        ed_C_mob = (EditText) view.findViewById(R.id.ed_C_mob);
        edtAmt = (EditText) view.findViewById(R.id.edt_amt);
        tv_cust_name = (EditText) view.findViewById(R.id.tv_cust_name);
        tv_due_date = (EditText) view.findViewById(R.id.tv_due_date);
        // Must be read before getOpertarot runs, because the operator filter compares against this
        // value.
        ServiceTypeId = getArguments().getInt("Frag_Type");
        getOpertarot();
    }

    private void getOpertarot() {
        // Placeholder row whose IDs are all "0"; it sits at index 0, so the spinner's default
        // selection makes operatorID "0" and the handlers refuse to proceed.
        GetDashboardResponseBean.DataBean.OperatorArrayBean bean = new GetDashboardResponseBean.DataBean.OperatorArrayBean();
        bean.setID("0");
        bean.setOperatorCode("0");
        bean.setOperatorID("0");
        bean.setOperatorImage("");
        bean.setOperatorName("Select FASTag Provider");
        bean.setServiceTypeID("0");
        bean.setServiceTypeName("0");
        operatorArrayBeans = new ArrayList<>();
        operatorArrayBeans.add(bean);
        if (AppController.operatorList != null && AppController.operatorList.size() > 0) {
            for (GetDashboardResponseBean.DataBean.OperatorArrayBean operator : AppController.operatorList) {
                // Each operator's service type is a string parsed as an int here; a non-numeric
                // value would throw NumberFormatException and stop the list from being built.
                if (Integer.parseInt(operator.getServiceTypeID()) == ServiceTypeId) {
                    operatorArrayBeans.add(operator);
                }
            }
        }


        AdapterOperatorSpinner dashAdp = new AdapterOperatorSpinner(getActivity(), R.layout.layout_spinner_dialog, operatorArrayBeans, spinOperator);
        spinOperator.setAdapter(dashAdp);
        spinOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes operatorArrayBeans directly because the adapter was built
                // from that same list; for example, position 0 yields "0", the placeholder.
                operatorID = operatorArrayBeans.get(i).getOperatorID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        fb_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order, provider first, then vehicle number, then amount,
                // and only the first failing check shows a snackbar.
                if (operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {

                    if (Utitlity.getInstance().checkEmpty(edNumber)) {

                        if (Utitlity.getInstance().checkEmpty(edtAmt)) {
                            // Positional arguments: vehicle number, operator ID, a fixed "16",
                            // amount, and the customer mobile near the end; the remaining slots
                            // are passed as empty strings or "0".
                            Utitlity.getInstance().rechargeRequest(getActivity(),
                                    edNumber.getText().toString().trim(),
                                    operatorID,
                                    "16",
                                    edtAmt.getText().toString().trim(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "0",
                                    "",
                                    ed_C_mob.getText().toString().trim(),
                                    "");
                        } else {
                            Utitlity.getInstance().showSnackBar("Enter Amount", getActivity());
                        }
                    } else {
                        Utitlity.getInstance().showSnackBar("Vehicle Registration Number", getActivity());
                    }

                } else {
                    Utitlity.getInstance().showSnackBar("Select FASTag Provider", getActivity());
                }

            }
        });
    }
}
