/*
 * Fund-request form. When its view is created it fills the parent-bank and payment-mode spinners
 * and shows the credit balance, each from its own server call. The user then picks a bank and a
 * mode and enters transaction or cheque details, and the submit button validates the form before
 * posting it. The spinner listeners write parentBankName and paymentModeName, and checkEmpty and
 * callSubmitAPI read them. All requests share one ProgressDialog and send the same envelope: a
 * JSON string with an ActionName and the login credentials from AppController, placed under the
 * "RequestJson" key. view() must run before any request, because it creates the dialog and the
 * widgets that the callbacks write to.
 */
package com.EVRAREX.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.activity.DialogClickListner;
import com.EVRAREX.adapter.AdapterParentBankNameSpinner;
import com.EVRAREX.adapter.AdapterPaymentModeSpinner;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetFundRequestResponseBean;
import com.EVRAREX.web_service.model.GetLockedBalanceResponseBean;
import com.EVRAREX.web_service.model.GetParentBankResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFundRequestFragment extends Fragment implements View.OnClickListener {
    /**
     * Empty until the bank spinner reports a selection; it holds the placeholder text while the
     * first row is selected. checkEmpty rejects both states.
     */
    public String parentBankName = "";
    /**
     * Same rule as parentBankName, for the payment mode. Its value also decides whether the cheque
     * or the transaction keys are filled on submit.
     */
    public String paymentModeName = "";
    /**
     * Created in view(). Both startup calls show it, so the first of their responses to arrive
     * dismisses it for both.
     */
    public ProgressDialog progressDialog;
    public EditText ed_TransDate;
    public TextInputLayout input_TrDate, inpu_transId, input_Remarrk;
    public Context context;
    /**
     * Replaced with a new listener each time the date field is tapped.
     */
    DatePickerDialog.OnDateSetListener date = null;
    /**
     * Starts at the current date and keeps the last picked date, so the picker reopens on it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private TextView txtAvailBalace, txtBalanceTitle;
    private EditText edt_amt;
    private TextInputLayout input_AcNameNumber;
    private EditText ed_AcNameNumber;
    private TextInputLayout input_amt;
    private EditText ed_Remart, ed_RegisterMobNumber;
    private TextInputLayout input_RegistredMobNumber;
    private EditText ed_TransId;
    private Spinner sp_ParentBank, sp_PaymentMode;
    private FloatingActionButton fb_submit;
    private TextView txtCraditBalanceTitle, txtLockedBalance, txtAddMsg;

    public AddFundRequestFragment() {
        // Required empty public constructor
    }


    /**
     * The two parameters are not read; the fragment gets an empty arguments Bundle.
     */
    public static AddFundRequestFragment newInstance(String param1, String param2) {
        AddFundRequestFragment fragment = new AddFundRequestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No argument is read, so the branch does nothing.
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_fund_request, container, false);
        // Must come before the calls below, since callAPIParentBank shows progressDialog at once
        // and the callbacks use widgets bound here.
        view(view);
        // Both requests are queued at once, and their responses can arrive in either order.
        callAPIParentBank();
        callAPILockedBalanc();
        return view;
    }


    /**
     * Loads the parent banks and payment modes in one request. On status "0" only the first
     * element of Data is read. Any other status shows the server message in a snackbar. A null
     * response body returns without a message.
     */
    private void callAPIParentBank() {
        try {
            progressDialog.show();
            APIService service = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            JSONObject jGroup = new JSONObject();
            jGroup.put("ActionName", "GetParentBankDetails");
            jGroup.put("LoginID", AppController.loginId);
            jGroup.put("LoginPassword", AppController.loginPassword);

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("RequestJson", jGroup.toString());


            service.getParentBankNameCode(map).enqueue(new Callback<GetParentBankResponseBean>() {
                @Override
                public void onResponse(Call<GetParentBankResponseBean> call, Response<GetParentBankResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            // Each spinner is filled only when its array is non-empty. Otherwise
                            // its name field stays "", and submitting stops at the matching
                            // "Select ..." snackbar.
                            if (response.body().getData().get(0).getParentBankArray() != null && response.body().getData().get(0).getParentBankArray().size() > 0) {
                                setSpinParentBank(response.body().getData().get(0).getParentBankArray());
                            }

                            if (response.body().getData().get(0).getPaymentModeArray() != null && response.body().getData().get(0).getPaymentModeArray().size() > 0) {
                                setBankMode(response.body().getData().get(0).getPaymentModeArray());
                            }
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        }

                    }
                }

                @Override
                public void onFailure(Call<GetParentBankResponseBean> call, Throwable t) {
                    // A network failure only dismisses the dialog; the spinners stay empty.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * A placeholder row with ID "0" is put at index 0, so server items start at index 1 and the
     * listener's position indexes this combined list directly.
     */
    public void setBankMode(List<GetParentBankResponseBean.DataBean.PaymentModeArrayBean> dataBeans) {
        final ArrayList<GetParentBankResponseBean.DataBean.PaymentModeArrayBean> paymentModeArrayMain = new ArrayList<>();
        GetParentBankResponseBean.DataBean.PaymentModeArrayBean dataBean = new GetParentBankResponseBean.DataBean.PaymentModeArrayBean();
        dataBean.setID("0");
        dataBean.setModeName("Select Bank Mode");
        paymentModeArrayMain.add(dataBean);

        paymentModeArrayMain.addAll(dataBeans);
        sp_PaymentMode.setAdapter(new AdapterPaymentModeSpinner(context, R.layout.layout_spinner_dialog, paymentModeArrayMain, sp_PaymentMode));
        sp_PaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder row stores "Select Bank Mode", which checkEmpty treats as no
                // choice.
                paymentModeName = paymentModeArrayMain.get(i).getModeName();
                // A case-insensitive "cheque" relabels the shared ID and date fields as cheque
                // fields. callSubmitAPI makes the same test to choose the JSON keys, so the labels
                // and the payload stay in step.
                if (paymentModeArrayMain.get(i).getModeName().equalsIgnoreCase("cheque")) {
                    input_TrDate.setHint("Cheque Date");
                    inpu_transId.setHint("Cheque No");
                } else {
                    input_TrDate.setHint("Transaction Date");
                    inpu_transId.setHint("Transaction ID");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same placeholder scheme as setBankMode. The placeholder's account fields and ID are set to
     * "0".
     */
    public void setSpinParentBank(List<GetParentBankResponseBean.DataBean.ParentBankArrayBean> parentBankArrayBeans) {
        final ArrayList<GetParentBankResponseBean.DataBean.ParentBankArrayBean> parentBankArrayBeansMain = new ArrayList<>();

        GetParentBankResponseBean.DataBean.ParentBankArrayBean parentBankArrayBean = new GetParentBankResponseBean.DataBean.ParentBankArrayBean();
        parentBankArrayBean.setBankName("Select Parent Bank");
        parentBankArrayBean.setAccountName("0");
        parentBankArrayBean.setAccountNumber("0");
        parentBankArrayBean.setID("0");
        parentBankArrayBeansMain.add(parentBankArrayBean);


        parentBankArrayBeansMain.addAll(parentBankArrayBeans);
        sp_ParentBank.setAdapter(new AdapterParentBankNameSpinner(context, R.layout.layout_spinner_dialog, parentBankArrayBeansMain, sp_ParentBank));
        sp_ParentBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the bank name is kept; the bank's ID and account fields are not sent on
                // submit.
                parentBankName = parentBankArrayBeansMain.get(i).getBankName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void view(View v) {
        // Uses the hosting activity as the context for resources, dialogs and adapters.
        context = getActivity();
        txtBalanceTitle = (TextView) v.findViewById(R.id.txtBalanceTitle);
        txtAvailBalace = (TextView) v.findViewById(R.id.txtAvailBalace);
        txtCraditBalanceTitle = (TextView) v.findViewById(R.id.txtCraditBalanceTitle);
        txtLockedBalance = (TextView) v.findViewById(R.id.txtLockedBalance);
        txtCraditBalanceTitle.setText("Credit Balance");
        txtBalanceTitle.setText("Available Balance");
        // Shows the cached AppController.balance after the rs string resource; this value is not
        // fetched again here.
        txtAvailBalace.setText(context.getResources().getString(R.string.rs) + AppController.balance);
        sp_ParentBank = v.findViewById(R.id.sp_ParentBank);
        sp_PaymentMode = v.findViewById(R.id.sp_PaymentMode);
        inpu_transId = v.findViewById(R.id.input_TransId);
        input_TrDate = v.findViewById(R.id.input_TrDate);
        input_amt = v.findViewById(R.id.input_amt);
        input_AcNameNumber = v.findViewById(R.id.input_AcNameNumber);
        input_RegistredMobNumber = v.findViewById(R.id.input_RegistredMobNumber);
        input_Remarrk = v.findViewById(R.id.input_Remarrk);
        fb_submit = v.findViewById(R.id.fb_submit);
        fb_submit.setOnClickListener(this);
        ed_Remart = v.findViewById(R.id.ed_Remart);
        ed_RegisterMobNumber = v.findViewById(R.id.ed_RegisterMobNumber);
        ed_AcNameNumber = v.findViewById(R.id.ed_AcNameNumber);
        edt_amt = v.findViewById(R.id.edt_amt);
        ed_TransDate = v.findViewById(R.id.ed_TransDate);
        ed_TransId = v.findViewById(R.id.ed_TransId);
        // The dialog must exist before callAPIParentBank and callAPILockedBalanc run.
        progressDialog = Utitlity.getInstance().getProgressDialog(getActivity(), "Please wait");
        txtAddMsg = v.findViewById(R.id.txtAddMSG);
        ed_TransDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // DatePicker months start at 0, hence the +1; for example dayOfMonth 5 and
                        // monthOfYear 2 give "5-3-" followed by the year, with no zero padding.
                        // The text shown is whatever updateLabel returns for that string.
                        String myFormat = String.valueOf(dayOfMonth) + "-" + String.valueOf(monthOfYear + 1) + "-" + year;
                        ed_TransDate.setText(Utitlity.getInstance().updateLabel(myFormat));
                    }

                };

                // Opens the picker on the date held in myCalendar.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        txtAddMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remark field is only revealed here. Its text is still sent on submit when it
                // is hidden, empty if nothing was typed.
                input_Remarrk.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is handled here; the date field and the message link have their
        // own listeners.
        if (view == fb_submit) {
            checkEmpty();
        }
    }

    /**
     * Errors from an earlier attempt are cleared first. The checks then run in order: bank, mode,
     * transaction ID, date, amount and account, and only the first one that fails is reported. The
     * mobile number and remark are not required.
     */
    private void checkEmpty() {

        input_RegistredMobNumber.setError("");
        input_RegistredMobNumber.setErrorEnabled(false);
        input_AcNameNumber.setError("");
        input_AcNameNumber.setErrorEnabled(false);
        input_amt.setError("");
        input_amt.setErrorEnabled(false);
        input_TrDate.setError("");
        input_TrDate.setErrorEnabled(false);
        inpu_transId.setError("");
        inpu_transId.setErrorEnabled(false);

        // Rejects both the placeholder row and "", which remains when no selection was ever
        // reported.
        if (parentBankName.equalsIgnoreCase("Select Parent Bank") || parentBankName.equals("")) {
            Utitlity.getInstance().showSnackBar("Select Parent Bank", getActivity());
        } else if (paymentModeName.equalsIgnoreCase("Select Bank Mode") || paymentModeName.equals("")) {
            Utitlity.getInstance().showSnackBar("Select Payment Mode", getActivity());
        } else if (!Utitlity.getInstance().checkEmpty(ed_TransId)) {
            inpu_transId.setError("Enter Transaction ID");
        } else if (!Utitlity.getInstance().checkEmpty(ed_TransDate)) {
            input_TrDate.setError("Select Transaction Date");
        } else if (!Utitlity.getInstance().checkEmpty(edt_amt)) {
            input_amt.setError("Enter Amount");
        } else if (!Utitlity.getInstance().checkEmpty(ed_AcNameNumber)) {
            input_AcNameNumber.setError("Enter Account Name");
        } else {
            callSubmitAPI();
        }
    }

    /**
     * Sends the form. Every key is present in each request: in cheque mode the ID and date go
     * under the Cheque keys and the Transaction keys are "", and in any other mode the reverse.
     * Amount and the other fields are sent as trimmed text, not parsed.
     */
    private void callSubmitAPI() {
        try {
            APIService service = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "MakeFundRequest");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("ParentBankName", parentBankName);
            jsonObject.put("PaymentMode", paymentModeName);
            if (paymentModeName.equalsIgnoreCase("Cheque")) {
                jsonObject.put("ChequeNumber", ed_TransId.getText().toString().trim());
                jsonObject.put("ChequeDate", ed_TransDate.getText().toString().trim());
                jsonObject.put("TransactionID", "");
                jsonObject.put("TransactionDate", "");
            } else {
                jsonObject.put("ChequeNumber", "");
                jsonObject.put("ChequeDate", "");
                jsonObject.put("TransactionID", ed_TransId.getText().toString().trim());
                jsonObject.put("TransactionDate", ed_TransDate.getText().toString().trim());
            }

            jsonObject.put("Amount", edt_amt.getText().toString().trim());
            jsonObject.put("MyAccountDetails", ed_AcNameNumber.getText().toString().trim());
            jsonObject.put("RegistredMobileNumber", ed_RegisterMobNumber.getText().toString().trim());
            jsonObject.put("Remark", ed_Remart.getText().toString().trim());
            // Each request carries a fresh value from guidNubmer.
            jsonObject.put("GUID", Utitlity.getInstance().guidNubmer());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("RequestJson", jsonObject.toString());

            // The dialog is shown only after the JSON is built, so a build error never leaves it
            // showing.
            progressDialog.show();
            service.getFundRequest(map).enqueue(new Callback<GetFundRequestResponseBean>() {
                @Override
                public void onResponse(Call<GetFundRequestResponseBean> call, Response<GetFundRequestResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        // On status "0" a dialog that cannot be cancelled shows the server
                        // message, and pressing Ok closes the whole hosting activity, not just
                        // this fragment.
                        if (response.body().getStatusCode().equals("0")) {
                            Utitlity.getInstance().ShowDialogNoCancable(context, "Status", "Ok", response.body().getMessage(), new DialogClickListner() {
                                @Override
                                public void onDialogClick(boolean isClick) {

                                    getActivity().finish();
                                }
                            });
                        } else {

                            // Any other status keeps the form open with its values, so the user
                            // can correct them and submit again.
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetFundRequestResponseBean> call, Throwable t) {
                    // A network failure only dismisses the dialog, with no message.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Fetches the credit balance with action GetCreditBalance and shows the first Data element's
     * value in txtLockedBalance, the field titled "Credit Balance".
     */
    private void callAPILockedBalanc() {
        try {
            progressDialog.show();

            HashMap<String, String> request = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetCreditBalance");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);

            request.put("RequestJson", jsonObject.toString());

            RetrofitBuilder.getRetrofitInstance().create(APIService.class).getGetLockedBalance(request).enqueue(new Callback<GetLockedBalanceResponseBean>() {
                @Override
                public void onResponse(Call<GetLockedBalanceResponseBean> call, Response<GetLockedBalanceResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            // With an empty or null Data list the balance text is left as it is.
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                txtLockedBalance.setText(context.getResources().getString(R.string.rs) + response.body().getData().get(0).getCreditBalance());
                            }
                        } else {
                            // An exception from showing the snackbar is only printed and not
                            // passed on.
                            try {
                                Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetLockedBalanceResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    // On failure the throwable's message is shown in the snackbar.
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
