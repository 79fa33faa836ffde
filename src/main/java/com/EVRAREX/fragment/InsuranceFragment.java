/*
 * Builds an insurance payment form: the layout is inflated, a date-picker callback is created,
 * then the fields are bound and an operator spinner is filled from the shared
 * AppController.operatorList, filtered by the "Frag_Type" argument, with a placeholder first row.
 * Choosing a spinner row stores that row's operator ID in operatorID. The submit button checks
 * operator, number, date and amount in that order and hands the values to
 * Utitlity.rechargeRequest. myCalendar is shared by the picker callback and the dialog, so the
 * dialog reopens on the last picked date.
 */
package com.EVRAREX.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterOperatorSpinner;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.model.GetDashboardResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InsuranceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InsuranceFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Spinner spinOperator;
    private FloatingActionButton fb_submit;
    public EditText edNumber, ed_DOB, ed_C_mob, edtAmt;
    /**
     * Set from the "Frag_Type" argument in bindView; only operators whose service type ID parses
     * to this number are offered in the spinner.
     */
    private int ServiceTypeId = 0;
    DatePickerDialog.OnDateSetListener date = null;
    /**
     * Starts at the current date and is overwritten on each pick, so the dialog opened from ed_DOB
     * starts on the last chosen date.
     */
    final Calendar myCalendar = Calendar.getInstance();
    ArrayList<GetDashboardResponseBean.DataBean.OperatorArrayBean> operatorArrayBeans = null;
    /**
     * Empty until the spinner reports a selection and "0" while the placeholder row is selected;
     * the submit check refuses both.
     */
    public String operatorID = "";

    public InsuranceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment InsuranceFragment.
     */
    public static InsuranceFragment newInstance(String param1, String param2) {
        // Only param1 and param2 are stored here; bindView also reads an int under "Frag_Type",
        // and Bundle.getInt yields 0 when that key was never put.
        InsuranceFragment fragment = new InsuranceFragment();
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
        View view = inflater.inflate(R.layout.fragment_insurance, container, false);
        // Runs before bindView so that the date callback exists before the ed_DOB click handler
        // can hand it to a dialog.
        setCalance();
        bindView(view);
        return view;
    }

    private void setCalance() {
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1 in the label: picking 5 March 1990 gives
                // monthOfYear 2 and the text "5-3-1990", which updateLabel formats before it is
                // shown in ed_DOB.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                ed_DOB.setText(Utitlity.getInstance().updateLabel((String.valueOf(dayOfMonth) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(year))));

            }

        };
    }

    private void bindView(View view) {
        spinOperator = (Spinner) view.findViewById(R.id.sp_operator);
        fb_submit = (FloatingActionButton) view.findViewById(R.id.fb_submit);
        edNumber = (EditText) view.findViewById(R.id.ed_number);
        ed_DOB = (EditText) view.findViewById(R.id.ed_DOB);
        ed_C_mob = (EditText) view.findViewById(R.id.ed_C_mob);
        edtAmt = (EditText) view.findViewById(R.id.edt_amt);
        // Read before getOpertarot, because the operator filtering compares against this value.
        ServiceTypeId = getArguments().getInt("Frag_Type");
        getOpertarot();

        ed_DOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    private void getOpertarot() {
        // Placeholder with operator ID "0" kept at index 0, so the spinner starts on "Select
        // Operator" and the submit check treats that row as no choice made.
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
                // Integer.parseInt throws NumberFormatException if an operator's service type ID
                // is not numeric; with ServiceTypeId 5, every operator whose ID is "5" is appended
                // after the placeholder, in list order.
                if (Integer.parseInt(operator.getServiceTypeID()) == ServiceTypeId) {
                    operatorArrayBeans.add(operator);
                }
            }
        }
        spinOperator.setAdapter(new AdapterOperatorSpinner(getActivity(), R.layout.layout_spinner_dialog, operatorArrayBeans, spinOperator));


        spinOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes operatorArrayBeans directly, which holds only because the
                // adapter was given this same list in the same order.
                operatorID = operatorArrayBeans.get(position).getOperatorID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        fb_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and the first one that fails shows its message and
                // stops, so only one problem is reported per tap.
                if (operatorID.length() <= 0 || operatorID.equalsIgnoreCase("0")) {
                    Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
                } else if (!Utitlity.getInstance().checkEmpty(edNumber)) {
                    Utitlity.getInstance().showSnackBar("Enter Valid Insurance Number", getActivity());
                } else if (!Utitlity.getInstance().checkEmpty(ed_DOB)) {
                    Utitlity.getInstance().showSnackBar("Please Select DOB", getActivity());
                } else if (!Utitlity.getInstance().checkEmpty(edtAmt)) {
                    Utitlity.getInstance().showSnackBar("Enter Amount", getActivity());
                } else {
                    // The insurance number, operator, fixed "16", amount, date text in the eighth
                    // slot, "0" and customer mobile are passed; the customer mobile goes through
                    // as typed, with no check in this form.
                    Utitlity.getInstance().rechargeRequest(getActivity(), edNumber.getText().toString().trim(), operatorID, "16", edtAmt.getText().toString().trim(), "", "", ed_DOB.getText().toString().trim(), "", "0", "", ed_C_mob.getText().toString().trim(), "");

                }
            }
        });
    }

}
