/*
 * Hosts the mobile recharge screen: the user enters a number and amount, picks an operator from a
 * spinner, and submits a recharge or a postpaid bill fetch. onCreateView wires the bill-fetch
 * link, then bindView reads the service type from the arguments, sets prepaid or postpaid mode and
 * calls setOperator, which builds the spinner list and the submit handler for that type. Listeners
 * share and overwrite operatorID, operatorName, circleID, opType and ServiceTypeId. A
 * ten-character number triggers an operator lookup that selects the matching spinner entry.
 * onActivityResult fills the number from a picked contact, or the amount from the plan and offer
 * screens.
 */
package com.EVRAREX.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.activity.BrowsePlanActivity;
import com.EVRAREX.activity.DialogClickListner;
import com.EVRAREX.activity.ROfferActivity;
import com.EVRAREX.adapter.AdapterOperatorSpinner;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.BillFetchClickListner;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetDashboardResponseBean;
import com.EVRAREX.web_service.model.GetOperatorFetchResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileFragment extends Fragment {

    private FloatingActionButton fb_submit;
    private TextView txtBrowsePlan;
    public TextView txt_R_Offer, txtFillFetch, txt_cust_info;
    public Spinner spinOperator;
    public EditText edtMobile, edtAmt;
    /**
     * Set from the "Frag_Type" argument in bindView and changed by the prepaid/postpaid radio
     * buttons; setOperator keeps only operators whose service type id equals this value.
     */
    public int ServiceTypeId = 0;
    /**
     * Stays empty until a successful operator lookup finds a matching operator; it is only sent to
     * the plan browser.
     */
    public String circleID = "";
    private String circleName = "";
    /**
     * Holds "Prepaid" or "Postpaid" once a mode is chosen; it is sent as "Type" both in the
     * operator lookup and to the plan browser.
     */
    public String opType = "";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public TextInputLayout input_number;
    public ImageView img_bbps;

    private String mParam1;
    private String mParam2;
    private RadioGroup rb_recharge;
    public ProgressDialog progressDialog;
    /**
     * Remains null until setOperator runs; the spinner adapter and the lookup callback both index
     * into this same list, so spinner positions match list positions.
     */
    ArrayList<GetDashboardResponseBean.DataBean.OperatorArrayBean> operatorArrayBeans = null;

    /**
     * Starts empty and becomes "0" when the placeholder is selected; every action checks for both
     * values and asks the user to select an operator.
     */
    public String operatorID = "", operatorName = "";

    /**
     * Stores only the two param strings; bindView reads "Frag_Type" from the same arguments, so a
     * caller must add that key itself, or getInt yields 0.
     */
    public static MobileFragment newInstance(String param1, String param2) {
        MobileFragment fragment = new MobileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MobileFragment() {
        // Required empty public constructor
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

        View view = inflater.inflate(R.layout.fragment_mobile, container, false);
        // Must run before bindView, because bindView sets the visibility of txtFillFetch; if that
        // field were still null, the exception would abort the rest of bindView's wiring.
        billFetch(view);
        bindView(view);
        return view;
    }

    /**
     * Wires the bill-fetch link, which sends the operator and the trimmed number and writes only
     * the returned amount into the amount field.
     */
    private void billFetch(View view) {
        txtFillFetch = view.findViewById(R.id.txtBillFetch);
        txtFillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects both the unset state (empty) and the placeholder entry ("0") before
                // anything is checked about the number.
                if (operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                    if (Utitlity.getInstance().checkEmpty(edtMobile)) {
                        // The two empty strings are passed through unchanged; the callback ignores
                        // the customer name and due date it receives.
                        Utitlity.getInstance().billFetchRequest(getActivity(),
                                operatorID, edtMobile.getText().toString().trim(), "", "", new BillFetchClickListner() {
                                    @Override
                                    public void onClick(String strAmount, String customerName, String dueDate) {
                                        edtAmt.setText(strAmount);
                                    }
                                });
                    } else {
                        Utitlity.getInstance().showSnackBar("Enter Mobile Number", getActivity());
                    }
                } else {
                    Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
                }
            }
        });
    }

    /**
     * Rebuilds the operator list for the current ServiceTypeId and attaches a new adapter,
     * selection listener and submit handler each time it is called. A NumberFormatException from a
     * non-numeric service type id lands in the catch below and skips the remaining steps.
     */
    public void setOperator() {
        try {
            // The placeholder always sits at index 0, so a spinner showing its first entry sets
            // operatorID to "0", which every click handler rejects.
            GetDashboardResponseBean.DataBean.OperatorArrayBean operatorArrayBean = new GetDashboardResponseBean.DataBean.OperatorArrayBean();
            operatorArrayBean.setID("0");
            operatorArrayBean.setOperatorCode("0");
            operatorArrayBean.setOperatorID("0");
            operatorArrayBean.setOperatorImage("");
            operatorArrayBean.setOperatorName("Select Operator");
            operatorArrayBean.setServiceTypeID("0");
            operatorArrayBean.setServiceTypeName("0");

            operatorArrayBeans = new ArrayList<>();
            operatorArrayBeans.add(operatorArrayBean);

            if (AppController.operatorList != null) {
                if (AppController.operatorList.size() > 0) {
                    for (GetDashboardResponseBean.DataBean.OperatorArrayBean operatorBean : AppController.operatorList) {
                        // Example: with ServiceTypeId 2, operators whose type ids are "2", "3" and
                        // "2" leave the list as [placeholder, first, third].
                        if (Integer.parseInt(operatorBean.getServiceTypeID()) == ServiceTypeId) {
                            operatorArrayBeans.add(operatorBean);
                        }
                    }
                }
            }


            AdapterOperatorSpinner initOperator = new AdapterOperatorSpinner(getActivity(),
                    R.layout.layout_spinner_dialog, operatorArrayBeans, spinOperator);
            spinOperator.setAdapter(initOperator);

            spinOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // The position is an index into operatorArrayBeans, the list passed to the
                    // adapter, so name and id come from the same entry.
                    operatorID = operatorArrayBeans.get(position).getOperatorID();
                    operatorName = operatorArrayBeans.get(position).getOperatorName();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Assigned again on each setOperator call; setOnClickListener replaces the earlier
            // handler, so only one submit handler is active.
            fb_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order (operator, then mobile format, then amount), and only
                    // the first failure is shown as a snackbar.
                    if (operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                        if (Utitlity.getInstance().checkMobile(edtMobile)) {
                            if (Utitlity.getInstance().checkEmpty(edtAmt)) {
                                Utitlity.getInstance().rechargeRequest(getActivity(), edtMobile.getText().toString().trim(),
                                        operatorID, "16", edtAmt.getText().toString().trim(), "",
                                        "", "", "", "0", "", edtMobile.getText().toString().trim(), "");

                            } else {
                                Utitlity.getInstance().showSnackBar("Enter Amount", getActivity());
                            }
                        } else {
                            Utitlity.getInstance().showSnackBar("Enter Valid Mobile Number", getActivity());
                        }
                    } else {
                        Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindView(View view) {
        try {
            spinOperator = view.findViewById(R.id.sp_operator);
            // If the fragment has no arguments, getArguments() is null and the catch below skips
            // every binding after this line.
            ServiceTypeId = getArguments().getInt("Frag_Type");
            edtAmt = view.findViewById(R.id.edt_amt);
            edtMobile = view.findViewById(R.id.ed_number);
            fb_submit = view.findViewById(R.id.fb_submit);
            txtBrowsePlan = view.findViewById(R.id.txtBrosePlan);
            txt_R_Offer = view.findViewById(R.id.txt_R_Offer);


            // Created once here and reused by every operator lookup, which shows and dismisses the
            // same dialog.
            progressDialog = Utitlity.getInstance().getProgressDialog(getActivity(), "Please wait");


            input_number = view.findViewById(R.id.input_number);
            img_bbps = view.findViewById(R.id.img_bbps);

            RadioButton rb_prepaid = view.findViewById(R.id.rb_prepaid);
            final RadioButton rb_postpaid = view.findViewById(R.id.rb_postpaid);

            // Tapping the right-hand drawable opens the contact picker
            edtMobile.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger-up event at or past the start of the right drawable counts;
                    // returning true consumes it so the field does not also handle the tap. The
                    // layout must supply a right drawable, or index 2 is null.
                    if (event.getAction() == MotionEvent.ACTION_UP &&
                            event.getRawX() >= (edtMobile.getRight()
                                    - edtMobile.getCompoundDrawables()[2].getBounds().width())) {
                        drawableClickListner();
                        return true;
                    }
                    return false;
                }
            });

            /* CURRENT UIUPDATE DYNAMICALLY*/

            if (ServiceTypeId == Constants.MobileRechare) {
                rb_postpaid.setChecked(false);
                rb_prepaid.setChecked(true);
                input_number.setHint(getString(R.string.enterMobile));
                opType = "Prepaid";
                txt_R_Offer.setVisibility(View.VISIBLE);
                txtFillFetch.setVisibility(View.GONE);
                img_bbps.setVisibility(View.GONE);

            } else if (ServiceTypeId == Constants.MobileRecharePostPaid) {
                rb_postpaid.setChecked(true);
                rb_prepaid.setChecked(false);
                input_number.setHint(getString(R.string.enterMobilePostpaid));
                opType = "Postpaid";
                txt_R_Offer.setVisibility(View.GONE);
                txtFillFetch.setVisibility(View.VISIBLE);
                img_bbps.setVisibility(View.VISIBLE);
            }
            // Runs after ServiceTypeId and opType are set so that the list is filtered for the
            // chosen mode; a type matching neither constant leaves the radio buttons and
            // visibilities as inflated.
            setOperator();


            rb_recharge = view.findViewById(R.id.rg_mb_recharge);
            // Each switch sets ServiceTypeId before calling setOperator, so the spinner is rebuilt
            // with the operators of the newly chosen mode.
            rb_recharge.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_prepaid:
                            input_number.setHint(getString(R.string.enterMobile));
                            ServiceTypeId = Constants.MobileRechare;
                            opType = "Prepaid";
                            // Cleared because an amount entered or chosen for one mode is not
                            // carried over to the other.
                            edtAmt.setText("");
                            txt_R_Offer.setVisibility(View.VISIBLE);
                            txtFillFetch.setVisibility(View.GONE);
                            img_bbps.setVisibility(View.GONE);

                            setOperator();

                            break;
                        case R.id.rb_postpaid:
                            input_number.setHint(getString(R.string.enterMobilePostpaid));
                            ServiceTypeId = Constants.MobileRecharePostPaid;
                            opType = "Postpaid";
                            edtAmt.setText("");
                            txt_R_Offer.setVisibility(View.GONE);
                            txtFillFetch.setVisibility(View.VISIBLE);
                            img_bbps.setVisibility(View.VISIBLE);

                            setOperator();

                            break;

                    }
                }
            });

            edtMobile.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires on each edit whose trimmed text is exactly 10 characters: typing the
                    // tenth digit triggers a lookup, an eleventh does not, and deleting back to 10
                    // triggers another.
                    if (s.toString().trim().length() == 10) {
                        callAPIOperatorFetch();
                    }
                }
            });

            txtBrowsePlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Opens the plan browser only with a real operator and a valid number;
                    // circleID may still be empty if no lookup has matched.
                    if (!operatorID.equalsIgnoreCase("") && operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {


                        if (Utitlity.getInstance().checkMobile(edtMobile)) {
                            Intent intent = new Intent(getActivity(), BrowsePlanActivity.class);
                            intent.putExtra("OperatorID", operatorID);
                            intent.putExtra("operatorName", operatorName);
                            intent.putExtra("CircleID", circleID);
                            intent.putExtra("MobileNumber", edtMobile.getText().toString().trim());
                            intent.putExtra("Type", opType);
                            intent.putExtra("Frag_Type", ServiceTypeId);

                            // Uses request code 0; the chosen amount comes back under RESULT_OK
                            // and is handled in onActivityResult by result code.
                            startActivityForResult(intent, 0);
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

                    if (!operatorID.equalsIgnoreCase("") && operatorID.length() > 0 && !operatorID.equalsIgnoreCase("0")) {
                        if (Utitlity.getInstance().checkMobile(edtMobile)) {
                            Intent intent = new Intent(getActivity(), ROfferActivity.class);
                            intent.putExtra("OperatorID", operatorID);
                            intent.putExtra("operatorName", operatorName);
                            intent.putExtra("MobileNumber", edtMobile.getText().toString().trim());
                            // Also uses request code 0; this screen's amount comes back with
                            // result code 2 under a different key, which is how onActivityResult
                            // tells it apart from the plan browser.
                            startActivityForResult(intent, 0);
                        } else {
                            Utitlity.getInstance().showSnackBar("Enter Mobile Number", getActivity());
                        }
                    } else {
                        Utitlity.getInstance().showSnackBar("Select Operator", getActivity());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void callAPIOperatorFetch() {
        try {
            // Shown before the request is built and dismissed in both callbacks; if building the
            // request throws, the catch below leaves it showing.
            progressDialog.show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "OperatorFetch");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("RechargeNumber", edtMobile.getText().toString().trim());
            jsonObject.put("Type", opType);

            HashMap<String, String> hashMap = new HashMap<>();

            // The whole JSON request, including the stored login credentials, travels as one
            // string under the single form field "RequestJson".
            hashMap.put("RequestJson", jsonObject.toString());

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            Call<GetOperatorFetchResponseBean> call = apiService.getOperatorFetch(hashMap);

            call.enqueue(new Callback<GetOperatorFetchResponseBean>() {
                @Override
                public void onResponse(Call<GetOperatorFetchResponseBean> call, Response<GetOperatorFetchResponseBean> response) {
                    progressDialog.dismiss();
                    // A response without a body only closes the dialog; no message is shown and
                    // the spinner is left unchanged.
                    if (response.body() == null) {
                        return;
                    }
                    // Status "0" counts as success; any other status shows the server's message
                    // instead.
                    if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                        int index = 0;

                        // Example: list [placeholder "0", "5", "7"] and response id "7" selects
                        // index 2. With no match, nothing changes and circleID keeps its earlier
                        // value.
                        for (GetDashboardResponseBean.DataBean.OperatorArrayBean operatorArrayBean : operatorArrayBeans) {
                            if (operatorArrayBean.getOperatorID().equalsIgnoreCase(response.body().getData().getOperatorID())) {
                                spinOperator.setSelection(index);
                                operatorID = response.body().getData().getOperatorID();
                                // Both ids are written here directly; operatorName is updated only
                                // when the new selection reaches the spinner's selection listener.
                                circleID = response.body().getData().getCircleID();
                            }
                            index++;
                        }
                    } else {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                    }
                }

                @Override
                public void onFailure(Call<GetOperatorFetchResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    // The throwable's message is shown as is, and may be null.
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawableClickListner() {
        try {
            // The request goes through the fragment's requestPermissions, so the answer arrives in
            // this fragment's onRequestPermissionsResult with code 0.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            } else {
                callIntentContactBook();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callIntentContactBook() {
        try {
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // The pick result arrives in onActivityResult with request code 12, which is checked
            // before any result-code branch.
            startActivityForResult(contactPickerIntent, PICK_CONTACT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String cNumber;

    static final int PICK_CONTACT = 12;



    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A contact pick that is cancelled matches this branch and does nothing; it never reaches
        // the amount branches below, which handle only the plan and offer screens.
        if (reqCode == PICK_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri contactData = data.getData();
                    // The picked contact's URI returns one row with the contact's own columns,
                    // read from the first row only.
                    Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {

                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));

                        // The value "1" marks a contact that has at least one phone number; other
                        // contacts leave the number field unchanged.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getActivity().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            phones.moveToFirst();
                            // "data1" is the column name of the phone number in the phone data
                            // table; only the contact's first phone row is read.
                            cNumber = phones.getString(phones.getColumnIndex("data1"));
                            Log.d("number", cNumber);
                            // Example: "098765 43210" loses the leading 0 and then its spaces,
                            // giving "9876543210"; "+12 34567 89012" loses its first three
                            // characters, giving "3456789012" once spaces are removed.
                            if (cNumber.startsWith("0")) {
                                cNumber = cNumber.substring(1);
                                cNumber = cNumber.replaceAll(" ", "");

                            } else if (cNumber.startsWith("+")) {
                                cNumber = cNumber.substring(3);
                                Log.d("numbercontacut", cNumber);
                            }
                            cNumber = cNumber.replaceAll(" ", "");
                            System.out.println("number is:" + cNumber);
                            // Setting the text runs the TextWatcher, so a 10-character result also
                            // starts an operator lookup.
                            edtMobile.setText(cNumber);
                        }

                        c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (Activity.RESULT_OK == resultCode) {
            try {
                Bundle bundle = new Bundle();
                bundle = data.getExtras();

                if (bundle != null) {
                    // Reached for any request other than the contact pick that returns RESULT_OK;
                    // the plan browser's amount is read from "rechAmt" when present.
                    if (bundle.containsKey("rechAmt")) {
                        edtAmt.setText(bundle.getString("rechAmt"));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (2 == resultCode) {
            try {
                Bundle bundle = new Bundle();
                bundle = data.getExtras();
                if (bundle != null) {
                    // Result code 2 carries the offer screen's amount under "ROfferrechAmt", and
                    // it replaces whatever amount was entered.
                    if (bundle.containsKey("ROfferrechAmt")) {
                        edtAmt.setText(bundle.getString("ROfferrechAmt"));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 0 matches the READ_CONTACTS request made when the number field's right drawable
            // is tapped.
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    callIntentContactBook();

                } else {
                    // On denial the user only sees an alert whose button does nothing; tapping the
                    // drawable again asks for the permission again.
                    Utitlity.getInstance().ShowDialogNoCancable(getActivity(), "Alert..!", "Ok",
                            "Please allow permission after choose contact. \n Thank Your...!",
                            new DialogClickListner() {
                                @Override
                                public void onDialogClick(boolean flag) {
                                }
                            });
                }
                return;
            }
        }
    }

}
