/*
 * Fragment screen for paying data card, DTH, data card postpaid and broadband bills, where the
 * "Frag_Type" argument picks the number hint, the visible links and the operators in the spinner.
 * onCreateView binds the views, wires the bill-fetch and customer-info links, applies the type,
 * then wires the recharge button and the Browse Plan and R-Offer links. Choosing an operator
 * writes operatorID and operatorName, and every click handler checks them first: an empty id or
 * "0" means no operator is chosen. Plan screens send an amount back through onActivityResult,
 * which writes it into the amount field.
 */
package com.EVRAREX.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.activity.BrowsePlanActivity;
import com.EVRAREX.activity.ROfferActivity;
import com.EVRAREX.adapter.AdapterOperatorSpinner;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.BillFetchClickListner;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.CustomerInfoClickListner;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.model.CustomerInfoResponse;
import com.EVRAREX.web_service.model.GetDashboardResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class CommanBillFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Context context;
    public EditText ed_amt;
    public EditText ed_number;
    private FloatingActionButton fb_recharge;
    private Spinner spinOperator;
    private int ServiceTypeId = 0;
    public EditText edCustomerNo;
    private TextView txtBrowsePlan, txt_R_Offer;
    /**
     * Sent as "CircleID" to both plan screens; it starts empty.
     */
    public String circleID = "";
    private String circleName = "";
    private TextInputLayout inputCaNumber;
    private int frag_type=0;
    private ImageView img_bbps;
    /**
     * Sent as "Type" to both plan screens; it starts empty.
     */
    public String opType="";
    TextView txtFillFetch,txt_cust_info;
    /**
     * Positions in this list match spinner positions, so onItemSelected can index it directly;
     * index 0 is always the "Select Operator" placeholder.
     */
    ArrayList<GetDashboardResponseBean.DataBean.OperatorArrayBean> operatorArrayBeans = new ArrayList<>();
    public String operatorID = "";
    public String operatorName = "";

    /**
     * Android recreates fragments through this no-argument constructor, so setup values must come
     * from the arguments bundle rather than constructor parameters.
     */
    public CommanBillFragment() {
        // Required empty public constructor
    }


    /**
     * Creates a new instance of this fragment with an empty arguments bundle.
     * The parameters are not used.
     *
     * @return A new instance of fragment CommanBillFragment.
     */
    public static CommanBillFragment newInstance(String param1, String param2) {
        // The bundle has no "Frag_Type", so onCreate leaves frag_type at 0 and bindView's getInt
        // also returns 0 for ServiceTypeId.
        CommanBillFragment fragment = new CommanBillFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // frag_type stays 0 unless the caller put "Frag_Type" into the arguments.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if(bundle.containsKey("Frag_Type")) {
                frag_type = bundle.getInt("Frag_Type");
            }
        }
    }

    /**
     * Wires the fetch link so that a successful lookup replaces the amount field with the due
     * amount; the consumer name and due date passed to the callback are not used.
     */
    private void billFetch(View view) {
        txtFillFetch =view.findViewById(R.id.txtBillFetch);
        txtFillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The placeholder row has OperatorID "0", so this check rejects both an unset id
                // and the untouched default selection.
                if (operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                    if (Utitlity.getInstance().checkEmpty(ed_number)) {
                        // Sends the trimmed account number and the optional customer mobile, with
                        // an empty string in the slot between them.
                        Utitlity.getInstance().billFetchRequest(getActivity(), operatorID, ed_number.getText().toString().trim(),
                              "", edCustomerNo.getText().toString().trim(), new BillFetchClickListner() {
                                    @Override
                                    public void onClick(String amt_due, String consumer_name, String due_date) {
                                        ed_amt.setText(amt_due);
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
    /**
     * Same checks and order as billFetch, but the message asks for a DTH number because
     * handleFragType shows this link only for DTH.
     */
    private void Customer_Info(View view) {
        txt_cust_info =view.findViewById(R.id.txt_cust_info);
        txt_cust_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                    if (Utitlity.getInstance().checkEmpty(ed_number)) {
                        // The response callback below has an empty body, so nothing on this screen
                        // changes when the request returns.
                        Utitlity.getInstance().CustomerInfoRequest(getActivity(), operatorID, ed_number.getText().toString().trim(),
                                "", edCustomerNo.getText().toString().trim(), new CustomerInfoClickListner() {
                                    @Override
                                    public void onClick(List<CustomerInfoResponse.Datum> Response) {
                                    }
                                });
                    } else {
                        Utitlity.getInstance().showSnackBar("Enter DTH Number", getActivity());
                    }
                } else {
                    Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
                }
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_comman_bill, container, false);
        // Order matters: bindView sets context and the views, and billFetch and Customer_Info look
        // up txtFillFetch and txt_cust_info, all before handleFragType changes their visibility
        // and hint.
        bindView(view);
        billFetch(view);
        Customer_Info(view);
        handleFragType();
        // Registers the fragment itself as listener; onClick below filters by view identity.
        fb_recharge.setOnClickListener(this);
        txtBrowsePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plan screen needs an operator and a number, so both are checked before the
                // intent is built, and each failure shows its own message.
                if (!operatorID.equalsIgnoreCase("") && operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                    if (Utitlity.getInstance().checkEmpty(ed_number)) {
                        Intent intent = new Intent(getActivity(), BrowsePlanActivity.class);
                        intent.putExtra("OperatorID", operatorID);
                        intent.putExtra("operatorName", operatorName);
                        intent.putExtra("CircleID", circleID);
                        intent.putExtra("MobileNumber", ed_number.getText().toString().trim());
                        intent.putExtra("Type", opType);
                        // Browse Plan uses request code 12 and R-Offer 0; onActivityResult reads
                        // each one's amount under its own key.
                        startActivityForResult(intent, 12);
                    } else {
                        Utitlity.getInstance().showSnackBar("Enter Valid Mobile", getActivity());
                    }
                } else {
                    Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
                }
            }
        });
        txt_R_Offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same checks and extras as Browse Plan, but it launches ROfferActivity, whose
                // result is handled under request code 0.
                if (!operatorID.equalsIgnoreCase("") && operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                    if (Utitlity.getInstance().checkEmpty(ed_number)) {
                        Intent intent = new Intent(getActivity(), ROfferActivity.class);
                        intent.putExtra("OperatorID", operatorID);
                        intent.putExtra("operatorName", operatorName);
                        intent.putExtra("CircleID", circleID);
                        intent.putExtra("MobileNumber", ed_number.getText().toString().trim());
                        intent.putExtra("Type", opType);
                        startActivityForResult(intent, 0);
                    } else {
                        Utitlity.getInstance().showSnackBar("Enter Valid Mobile", getActivity());
                    }
                } else {
                    Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
                }
            }
        });
        return view;
    }

    /**
     * Each known type sets the input hint, shows or hides the links and BBPS image, and loads
     * operators. Broadband leaves Browse Plan visibility as the layout sets it. For any other
     * value no branch runs, so the spinner gets no adapter and operatorID stays empty.
     */
    private void handleFragType() {
        // Data card shows only Browse Plan among the links.
        if(frag_type == Constants.DataCard){
            inputCaNumber.setHint(context.getResources().getString(R.string.dataCardNumber));
            txtBrowsePlan.setVisibility(View.VISIBLE);
            txtFillFetch.setVisibility(View.GONE);
            txt_R_Offer.setVisibility(View.GONE);
            txt_cust_info.setVisibility(View.GONE);
            img_bbps.setVisibility(View.GONE);
            getOpertarot(Constants.DataCard);
        }else  if(frag_type == Constants.DTH){
            inputCaNumber.setHint(context.getResources().getString(R.string.dth_number));
            getOpertarot(Constants.DTH);
            txtBrowsePlan.setVisibility(View.VISIBLE);
            txt_R_Offer.setVisibility(View.VISIBLE);
            txt_cust_info.setVisibility(View.VISIBLE);
            txtFillFetch.setVisibility(View.GONE);
            img_bbps.setVisibility(View.GONE);
        }else  if(frag_type == Constants.DataCardPostpaid){
            inputCaNumber.setHint(context.getResources().getString(R.string.dataCardNumber));
            getOpertarot(Constants.DataCardPostpaid);
            txtBrowsePlan.setVisibility(View.VISIBLE);
            txtFillFetch.setVisibility(View.GONE);
            txt_R_Offer.setVisibility(View.GONE);
            txt_cust_info.setVisibility(View.GONE);
            img_bbps.setVisibility(View.GONE);
        }else  if(frag_type == Constants.Broadband){
            inputCaNumber.setHint(context.getResources().getString(R.string.ac_knumber));
            getOpertarot(Constants.Broadband);
            txtFillFetch.setVisibility(View.VISIBLE);
            txt_R_Offer.setVisibility(View.GONE);
            txt_cust_info.setVisibility(View.GONE);
            img_bbps.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the operator list from scratch: the placeholder first, then every entry in
     * AppController.operatorList whose service type id equals ServiceTypeId. The type argument is
     * not read; filtering uses ServiceTypeId, which bindView reads from the same "Frag_Type" key.
     */
    private void getOpertarot(int type) {
        GetDashboardResponseBean.DataBean.OperatorArrayBean placeholder = new GetDashboardResponseBean.DataBean.OperatorArrayBean();
        placeholder.setID("0");
        placeholder.setOperatorCode("0");
        placeholder.setOperatorID("0");
        placeholder.setOperatorImage("");
        placeholder.setOperatorName("Select Operator");
        placeholder.setServiceTypeID("0");
        placeholder.setServiceTypeName("0");
        // A fresh list on each call keeps old operators from staying behind the new placeholder.
        operatorArrayBeans = new ArrayList<>();
        operatorArrayBeans.add(placeholder);
        if (AppController.operatorList != null && AppController.operatorList.size() > 0) {
            for (GetDashboardResponseBean.DataBean.OperatorArrayBean arrayBean : AppController.operatorList) {
                // Each operator's service type id must parse as an integer; a non-numeric one
                // makes parseInt throw NumberFormatException. For example, with ServiceTypeId 3,
                // only entries with ID "3" are added.
                if (Integer.parseInt(arrayBean.getServiceTypeID()) == ServiceTypeId) {
                    operatorArrayBeans.add(arrayBean);
                }
            }
        }
        spinOperator.setAdapter(new AdapterOperatorSpinner(getActivity(), R.layout.layout_spinner_dialog, operatorArrayBeans, spinOperator));
        spinOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting the adapter selects position 0, so operatorID first becomes "0" from the
                // placeholder until the user picks a real operator.
                operatorID = operatorArrayBeans.get(i).getOperatorID();
                operatorName = operatorArrayBeans.get(i).getOperatorName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Must run before handleFragType, which reads context, inputCaNumber, txtBrowsePlan,
     * txt_R_Offer and img_bbps.
     */
    private void bindView(View view) {
        context = getActivity();
        spinOperator = (Spinner) view.findViewById(R.id.sp_operator);
        ed_amt = (EditText) view.findViewById(R.id.edt_amt);
        ed_number = (EditText) view.findViewById(R.id.ed_number);
        fb_recharge = (FloatingActionButton) view.findViewById(R.id.fb_recharge);
        // Uses getArguments() directly, so this relies on an arguments bundle being present, as
        // newInstance provides.
        ServiceTypeId = getArguments().getInt("Frag_Type");
        edCustomerNo = view.findViewById(R.id.ed_Cusmobile);
        inputCaNumber = view.findViewById(R.id.inputCANumber);
        txtBrowsePlan = view.findViewById(R.id.txtBrosePlan);
        txt_R_Offer = view.findViewById(R.id.txt_R_Offer);
        img_bbps = view.findViewById(R.id.img_bbps);
    }

    @Override
    public void onClick(View view) {
        // Only fb_recharge is registered with this listener, so other views never reach this
        // method.
        if (view == fb_recharge) {
            CallAPIRechargeRq();
        }
    }

    /**
     * Checks run in this order: the optional customer mobile, then the operator, the account
     * number and the amount. The first failure shows its message and nothing is sent.
     */
    private void CallAPIRechargeRq() {
        //Validate Customer Number
        if (edCustomerNo.getText().toString().trim().length() > 0 && !Utitlity.getInstance().checkMobile(edCustomerNo)) {
            Utitlity.getInstance().showSnackBar("Enter Valid Mobile Number", getActivity());
        }else if (operatorID.length()>0 && !operatorID.equalsIgnoreCase("0")) {
            if (Utitlity.getInstance().checkEmpty(ed_number)) {
                if (Utitlity.getInstance().checkEmpty(ed_amt)) {
                    // The account number, operator id, amount and customer mobile are all trimmed
                    // before the request is sent.
                    Utitlity.getInstance().rechargeRequest(getActivity(),ed_number.getText().toString().trim(), operatorID, "16", ed_amt.getText().toString().trim(), "","","","","0","",
                            edCustomerNo.getText().toString().trim(),"");
                }else {
                    Utitlity.getInstance().showSnackBar("Enter Amount", getActivity());
                }
            }else {
                // Only data card and DTH have a message here; for other types an empty number
                // fails without any feedback.
                if (frag_type == Constants.DataCard) {

                  Utitlity.getInstance().showSnackBar("Enter Valid DataCard Number", getActivity());
                }else if (frag_type == Constants.DTH) {
                    Utitlity.getInstance().showSnackBar("Enter Valid DTH Number", getActivity());
                }
            }
        } else {
            Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
        }
    }

    /**
     * Returns true only when the trimmed text parses as an int greater than zero. "0", "12.5" or
     * "abc" give false, because the parse failure is caught and printed.
     */
    private boolean checkemptyAmmt(EditText edt) {
        try {
            // The length check uses the untrimmed text, and trimming happens only before parsing,
            // so "  " passes the length check and then fails the parse.
            if (edt.getText() != null && edt.getText().toString().length() > 0 && Integer.parseInt(edt.getText().toString().trim()) > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Any non-empty text counts, including text made only of spaces; any exception is printed and
     * gives false.
     */
    private boolean checkempty(EditText edt) {
        try {
            if (edt.getText() != null && edt.getText().toString().length() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // R-Offer reports success with result code 2, not RESULT_OK, so a RESULT_OK from
                // that screen is ignored.
                if(2 == resultCode){
                    Bundle bundle = new Bundle();
                    bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("ROfferrechAmt")) {
                        ed_amt.setText(bundle.getString("ROfferrechAmt"));
                    }
                }
                break;
            case 12:
                // Any exception while reading this result is printed, and the amount field keeps
                // its previous value.
                if (Activity.RESULT_OK == resultCode) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle = data.getExtras();
                            // A result without "rechAmt" leaves the amount field unchanged.
                            if (bundle != null && bundle.containsKey("rechAmt")) {
                                ed_amt.setText(bundle.getString("rechAmt"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
                break;
        }
    }
}
