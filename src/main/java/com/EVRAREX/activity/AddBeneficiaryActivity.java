/*
 * Lets the user register a new payee bank account for the current remitter. On creation it loads
 * the bank list and the verification-charge remark, then waits for taps. Picking a bank in the
 * spinner fills the IFSC field or unlocks it for typing. The account-name link sends the account
 * number and IFSC for verification and writes the returned holder name into the name field. The
 * submit button checks all three fields before sending the registration. Every request is a JSON
 * string sent under the single form key "RequestJson", carries the login ID and password from
 * AppController, and shares one progress dialog; the charge remark is kept in a field for the
 * options menu.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.EVRAREX.R;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.fragment.Dialog_Bni_AC_varificationChargesFragment;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.API_DMR_Service;
import com.EVRAREX.web_service.model.GetAccountVarificationCharges;
import com.EVRAREX.web_service.model.GetBeneficiryReg_ResponeBean;
import com.EVRAREX.web_service.model.GetBeneficryACValidateResponseBean;
import com.EVRAREX.web_service.model.GetDownBankDetailsResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBeneficiaryActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText edt_be_name, edt_be_ifsc, edt_be_ac_number;
    private FloatingActionButton fb_submit;
    private Context context;
    public ProgressDialog progressDialog;
    private TextView txt_getname;
    private TextInputLayout input_firstName, input_Be_ifsc, input_Be_AcNumber;
    public Spinner spinBank;
    /**
     * Only the value 103 hides the charges menu item in onCreateOptionsMenu; any other value,
     * including the initial 0, leaves it visible.
     */
    private int fragmentType = 0;
    /**
     * Banks behind the spinner, kept index-aligned with the adapter's labels. Element 0 is a
     * placeholder with an empty IFSC, followed by the banks the server reports as not down. The
     * list is replaced on each successful bank-list response.
     */
    ArrayList<GetDownBankDetailsResponseBean.DataBean> dataBeans = new ArrayList<>();
    private MenuItem itemToHide;
    /**
     * Remark from the verification-charges response. It stays null until that response succeeds
     * and is passed to the charges dialog as it is.
     */
    String messge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_beneficiary);
        // bindView has to run before the two requests, since callAPI shows progressDialog and its
        // callback fills spinBank, both assigned in bindView. The two requests are sent without
        // waiting for each other, so their responses can arrive in either order.
        bindView();
        callAPI();
        CallAPIGetAccountVerificationCharges();
    }

    private void bindView() {
        // Relies on the activity theme providing an action bar; with none, getSupportActionBar
        // returns null and the next line throws.
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("Add New Beneficiary");
        context = this;
        // One dialog is shared by every request on this screen; each show is paired with a dismiss
        // in the matching callback or catch block.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        input_firstName = (TextInputLayout) findViewById(R.id.input_firstName);
        input_Be_ifsc = (TextInputLayout) findViewById(R.id.input_Be_ifsc);
        input_Be_AcNumber = (TextInputLayout) findViewById(R.id.input_Be_AcNumber);
        txt_getname = (TextView) findViewById(R.id.txt_getname);
        edt_be_name = (EditText) findViewById(R.id.edt_be_name);
        edt_be_ifsc = (EditText) findViewById(R.id.edt_be_ifsc);
        edt_be_ac_number = (EditText) findViewById(R.id.edt_be_ac_number);
        fb_submit = (FloatingActionButton) findViewById(R.id.fb_submit);
        spinBank = (Spinner) findViewById(R.id.sp_bank);
        txt_getname.setOnClickListener(this);
        fb_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Verification needs only the account number and IFSC; the name is not checked because a
        // successful verification fills it in.
        if (v == txt_getname) {
            input_Be_AcNumber.setErrorEnabled(false);
            input_Be_ifsc.setErrorEnabled(false);
            input_firstName.setErrorEnabled(false);
            if (!Utitlity.getInstance().checkEmpty(edt_be_ac_number)) {
                input_Be_AcNumber.setErrorEnabled(true);
                input_Be_AcNumber.setError("Enter Valid Account Number");
                return;
            }
            if (!Utitlity.getInstance().checkEmpty(edt_be_ifsc)) {
                input_Be_ifsc.setErrorEnabled(true);
                input_Be_ifsc.setError("Enter Valid IFSC Code");
                return;
            }
            CallAPIValidateAc();
        }
        // Registration also requires the name, whether the user typed it or verification filled
        // it.
        if (v == fb_submit) {
            input_Be_AcNumber.setErrorEnabled(false);
            input_Be_ifsc.setErrorEnabled(false);
            input_firstName.setErrorEnabled(false);
            if (!Utitlity.getInstance().checkEmpty(edt_be_ac_number)) {
                input_Be_AcNumber.setErrorEnabled(true);
                input_Be_AcNumber.setError("Enter Valid Account Number");
                return;
            }
            if (!Utitlity.getInstance().checkEmpty(edt_be_ifsc)) {
                input_Be_ifsc.setErrorEnabled(true);
                input_Be_ifsc.setError("Enter Valid IFSC Code");
                return;
            }
            if (!Utitlity.getInstance().checkEmpty(edt_be_name)) {
                input_firstName.setErrorEnabled(true);
                input_firstName.setError("Enter Valid Name");
                return;
            }
            callAPIBeneficiryRegistration();
        }
    }

    /**
     * Fetches the bank list with "BeneficiaryAccountNumber" set to "ALL" and rebuilds the spinner
     * from the response. An exception while building or sending the request is caught and ignored.
     */
    public void callAPI() {
        try {
            final HashMap<String, String> param = new HashMap<>();
            JSONObject objParam = new JSONObject();
            objParam.put("ActionName", "GetDownBankDetails");
            objParam.put("LoginPassword", AppController.loginPassword);
            objParam.put("LoginID", AppController.loginId);
            objParam.put("BeneficiaryAccountNumber", "ALL");
            param.put("RequestJson", objParam.toString());
            Log.d("Reequset", objParam.optString("ActionName"));
            progressDialog.show();
            Call<GetDownBankDetailsResponseBean> getPostApi = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class).getDownBank(param);
            getPostApi.enqueue(new Callback<GetDownBankDetailsResponseBean>() {
                @Override
                public void onResponse(Call<GetDownBankDetailsResponseBean> call, Response<GetDownBankDetailsResponseBean> response) {
                    // The dialog is dismissed before the body is examined, so it closes even when
                    // the body is null. A null body leaves the spinner unchanged and shows no
                    // message.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // Only the status "TXN" (compared case-insensitively) counts as success;
                        // any other status shows the server's message in a snackbar.
                        if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {
                            dataBeans = new ArrayList<>();
                            dataBeans.clear();
                            // The placeholder at index 0 has an empty IFSC, so the spinner starts
                            // on "Select Bank" and choosing it clears and unlocks the IFSC field.
                            GetDownBankDetailsResponseBean.DataBean dataBean = new GetDownBankDetailsResponseBean.DataBean();
                            dataBean.setBranch_ifsc("");
                            dataBean.setBank_name("Select Bank");
                            dataBeans.add(dataBean);
                            for (GetDownBankDetailsResponseBean.DataBean downBean : response.body().getData()) {
                                // Only banks whose is_down flag is "0" are kept. For example,
                                // three banks flagged "0", "1" and "0" yield four spinner entries:
                                // the placeholder plus the two banks flagged "0".
                                if (downBean.getIs_down().equalsIgnoreCase("0")) {
                                    dataBeans.add(downBean);
                                }
                            }
                            List<String> SpinnerArrayOptions = new ArrayList<>();
                            // Labels are added in the same order as dataBeans, so spinner position
                            // i maps to dataBeans.get(i) in the selection listener.
                            for (int i = 0; i < dataBeans.size(); i++) {
                                SpinnerArrayOptions.add(dataBeans.get(i).getBank_name());
                            }
                            spinBank.setAdapter(new ArrayAdapter(AddBeneficiaryActivity.this, R.layout.spinner_bnk_layout, SpinnerArrayOptions));
                            spinBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                               @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // A bank with an IFSC fills the field and disables it, so the
                                    // branch code comes only from the list. A bank with an empty
                                    // IFSC, including the placeholder, clears the field and lets
                                    // the user type one. In both cases the label shown for the
                                    // selection is grayed.
                                    if (TextUtils.isEmpty(dataBeans.get(i).getBranch_ifsc())) {
                                        edt_be_ifsc.setText("");
                                        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.GRAY);
                                        edt_be_ifsc.setEnabled(true);
                                    } else {
                                        edt_be_ifsc.setText(dataBeans.get(i).getBranch_ifsc());
                                        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.GRAY);
                                        edt_be_ifsc.setEnabled(false);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), AddBeneficiaryActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetDownBankDetailsResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Sends the trimmed name, IFSC and account number, with an empty bank code and the remitter
     * mobile and ID from AppController.remitterBean. That bean must already be set, or building
     * the request throws inside the try block. On "TXN" it confirms and closes the screen;
     * otherwise it shows the server's message.
     */
    private void callAPIBeneficiryRegistration() {
        try {
            progressDialog.show();
            JSONObject objParam = new JSONObject();
            objParam.put("ActionName", "BeneficiaryRegistration");
            objParam.put("LoginID", AppController.loginId);
            objParam.put("LoginPassword", AppController.loginPassword);
            objParam.put("RemitterMobile", AppController.remitterBean.getMobile());
            objParam.put("RemitterId", AppController.remitterBean.getId());
            objParam.put("BeneficiaryName", edt_be_name.getText().toString().trim());
            objParam.put("BeneficiaryIFSC", edt_be_ifsc.getText().toString().trim());
            objParam.put("BeneficiaryBankCode", "");
            objParam.put("BeneficiaryAccountNumber", edt_be_ac_number.getText().toString().trim());
            final HashMap<String, String> param = new HashMap<>();
            param.put("RequestJson", objParam.toString());
            Call<GetBeneficiryReg_ResponeBean> getPostApi = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class).getBeneficiryReg(param);
            getPostApi.enqueue(new Callback<GetBeneficiryReg_ResponeBean>() {
                @Override
                public void onResponse(Call<GetBeneficiryReg_ResponeBean> call, Response<GetBeneficiryReg_ResponeBean> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {
                            Utitlity.getInstance().showSnackBar("Beneficiary Added Successfully", AddBeneficiaryActivity.this);
                            // Finishing right after the snackbar returns the user to the previous
                            // screen once the beneficiary is registered.
                            finish();
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), AddBeneficiaryActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetBeneficiryReg_ResponeBean> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            // Dismisses the dialog shown at the top of the method, so an error while building or
            // sending the request does not leave it on screen.
            progressDialog.dismiss();
            ex.printStackTrace();
        }
    }

    /**
     * Builds the same registration request. On "TXN", instead of closing the screen, it asks in a
     * non-cancelable Yes/No dialog whether to verify the account. CallAPIValidateAc runs only on
     * the positive answer.
     */
    private void callAPIBeneficiryRegistrationOld() {
        try {
            progressDialog.show();
            JSONObject objParam = new JSONObject();
            objParam.put("ActionName", "BeneficiaryRegistration");
            objParam.put("LoginID", AppController.loginId);
            objParam.put("LoginPassword", AppController.loginPassword);
            objParam.put("RemitterMobile", AppController.remitterBean.getMobile());
            objParam.put("RemitterId", AppController.remitterBean.getId());
            objParam.put("BeneficiaryName", edt_be_name.getText().toString().trim());
            objParam.put("BeneficiaryIFSC", edt_be_ifsc.getText().toString().trim());
            objParam.put("BeneficiaryBankCode", "");
            objParam.put("BeneficiaryAccountNumber", edt_be_ac_number.getText().toString().trim());
            final HashMap<String, String> para = new HashMap<>();
            para.put("RequestJson", objParam.toString());
            Call<GetBeneficiryReg_ResponeBean> getPostApi = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class).getBeneficiryReg(para);
            getPostApi.enqueue(new Callback<GetBeneficiryReg_ResponeBean>() {
                @Override
                public void onResponse(Call<GetBeneficiryReg_ResponeBean> call, Response<GetBeneficiryReg_ResponeBean> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {
                            Utitlity.getInstance().ShowDialogNoCancable(context, "Are You Sure ?", "No", "Yes",
                                    "Do you want to validate your account ?", new DialogClickListner() {
                                        @Override
                                        public void onDialogClick(boolean isPositive) {
                                            if (isPositive) {
                                                CallAPIValidateAc();
                                            }
                                        }
                                    });
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), AddBeneficiaryActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetBeneficiryReg_ResponeBean> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            progressDialog.dismiss();
            ex.printStackTrace();
        }
    }

    /**
     * Unlike registration, this request adds ResellerMsrNo and a GUID and leaves out the
     * beneficiary name. On "TXN" the returned APIMessage is taken as the account holder's name: it
     * is written into the name field and shown in a non-cancelable dialog whose single button's
     * handler does nothing.
     */
    private void CallAPIValidateAc() {
        try {
            JSONObject objParam = new JSONObject();
            objParam.put("ActionName", "BeneficiaryAccount_Verification");
            objParam.put("LoginID", AppController.loginId);
            objParam.put("LoginPassword", AppController.loginPassword);
            objParam.put("RemitterMobile", AppController.remitterBean.getMobile());
            objParam.put("RemitterId", AppController.remitterBean.getId());
            objParam.put("BeneficiaryIFSC", edt_be_ifsc.getText().toString().trim());
            objParam.put("BeneficiaryBankCode", "");
            objParam.put("BeneficiaryAccountNumber", edt_be_ac_number.getText().toString().trim());
            objParam.put("ResellerMsrNo", AppController.resellerMsrNo);
            // The GUID is taken from Utitlity.guidNubmer() each time this request is built.
            objParam.put("GUID",  Utitlity.getInstance().guidNubmer());
            final HashMap<String, String> params = new HashMap<>();
            params.put("RequestJson", objParam.toString());
            // The dialog is shown only after the request JSON is built; the catch below still
            // dismisses it if building fails.
            progressDialog.show();
            Call<GetBeneficryACValidateResponseBean> getPostApi = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class).getBeneficiryACValidate(params);
            getPostApi.enqueue(new Callback<GetBeneficryACValidateResponseBean>() {
                @Override
                public void onResponse(Call<GetBeneficryACValidateResponseBean> call, final Response<GetBeneficryACValidateResponseBean> response) {
                    progressDialog.dismiss();
                    // With a null body the dialog is already dismissed and nothing else is shown.
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {
                        String msg = "Account Holder Name : " + response.body().getData().getAPIMessage();
                        // Filling the name here satisfies the name check that the submit button
                        // needs before registering.
                        edt_be_name.setText(response.body().getData().getAPIMessage());
                        Utitlity.getInstance().ShowDialogNoCancable(context, "Verification Successful!", "Ok", msg,
                                new DialogClickListner() {
                                    @Override
                                    public void onDialogClick(boolean isPositive) {
                                    }
                                });
                    } else {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), AddBeneficiaryActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetBeneficryACValidateResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            progressDialog.dismiss();
            ex.printStackTrace();
        }
    }

    /**
     * Runs without the progress dialog, so it does not block the screen. Success here is the
     * status "0", unlike the "TXN" checked by the other requests. The remark is stored in messge
     * for the charges menu item, and network failures are ignored.
     */
    private void CallAPIGetAccountVerificationCharges() {
        try {
            JSONObject objparam = new JSONObject();
            objparam.put("ActionName", "GetAccountVerificationCharges");
            objparam.put("LoginID", AppController.loginId);
            objparam.put("LoginPassword", AppController.loginPassword);
            final HashMap<String, String> param = new HashMap<>();
            param.put("RequestJson", objparam.toString());
            Call<GetAccountVarificationCharges> getPostApi = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class).getAccountVarificationCharges(param);
            getPostApi.enqueue(new Callback<GetAccountVarificationCharges>() {
                @Override
                public void onResponse(Call<GetAccountVarificationCharges> call, retrofit2.Response<GetAccountVarificationCharges> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                        messge = response.body().getData().getRemark();
                        Log.d("message",messge);
                    } else {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), AddBeneficiaryActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetAccountVarificationCharges> call, Throwable t) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inflates the menu and keeps a reference to the charges item so it can be hidden when
     * fragmentType is 103.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_profile_setting, menu);
        itemToHide = menu.findItem(R.id.action_showNotification);
        if (fragmentType == 103) {
            itemToHide.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        if (id == R.id.action_showNotification) {
            Dialog_Bni_AC_varificationChargesFragment alert = new Dialog_Bni_AC_varificationChargesFragment(messge);
            Bundle bundle_ = new Bundle();
            alert.setArguments(bundle_);
            alert.show(getSupportFragmentManager(), "showDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
