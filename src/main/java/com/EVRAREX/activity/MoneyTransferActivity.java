/*
 * Sends money from the current remitter to one beneficiary and shows the wallet balance. The
 * beneficiary arrives as JSON in the intent, and the remitter, login and cached balance come from
 * static AppController fields. onCreate binds the views, shows the cached balance in the action
 * bar, then fetches a fresh balance. The user picks IMPS or NEFT (IMPS by default) and enters an
 * amount. Submit posts one request, and on success hands the whole response to
 * DMT_TransactionStatusActivity and closes this screen.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.EVRAREX.R;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.GetDMRLoginResponseBean;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.API_DMR_Service;
import com.EVRAREX.web_service.model.GetBalanceResponseBean;
import com.EVRAREX.web_service.model.GetMoneyTransferResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the chosen transfer mode in transferMode, which callAPIMoneyTransfer reads only at submit
 * time, so the last IMPS/NEFT tap wins.
 */
public class MoneyTransferActivity extends AppCompatActivity implements View.OnClickListener {

    private TextInputEditText edt_Amt, edt_Mobile, edt_Remark;
    private FloatingActionButton fb_submit;
    private TextInputLayout input_Amt, input_MobileNo, input_Remark;
    private Context context;
    public PrefManager prefManager;
    public ProgressDialog progressDialog;
    private TextView txt_Name_To, txt_Name_From;
    private TextView txtToAcNumber, txtToIFSC, txtIMPS, txtNEFT, txtbal;
    TextView txtBLTL = null, txtTitle = null;
    String bal;
    GetDMRLoginResponseBean.DataBean.BeneficiaryBean beneficiaryBean;
    String transferMode = "IMPS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        // bindView must run first: it sets txtBLTL, prefManager, progressDialog and
        // beneficiaryBean, which the two balance steps and later clicks use.
        bindView();
        updateBalance();
        CallAPIGetBalance();
    }

    private void updateBalance() {
        try {
            // The text shown is the rs string resource followed by AppController.balance, so it
            // shows whatever balance was cached before this screen opened; the second setText is
            // what stays on screen.
            String strBL = getResources().getString(R.string.rs) + AppController.balance;
            txtBLTL.setText(bal);
            txtBLTL.setText(strBL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindView() {

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_dmr_actionbar);
        txtBLTL = getSupportActionBar().getCustomView().findViewById(R.id.txt_BL_TL);
        txtTitle = getSupportActionBar().getCustomView().findViewById(R.id.txt_dmr_title);
        txtTitle.setText("Send Money");

        context = MoneyTransferActivity.this;
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

        // Precondition: the caller must put the extra BeneficiryDetail holding a BeneficiaryBean
        // as JSON; Gson returns null for a null string, and the setText calls at the end of this
        // method read the bean.
        String Beneficiry = getIntent().getStringExtra("BeneficiryDetail");
        beneficiaryBean = new Gson().fromJson(Beneficiry, GetDMRLoginResponseBean.DataBean.BeneficiaryBean.class);

        txtToAcNumber = (TextView) findViewById(R.id.txtToAcNumber);
        txtToIFSC = (TextView) findViewById(R.id.txtToIFSC);
        txt_Name_To = (TextView) findViewById(R.id.txt_Name_To);
        txt_Name_From = (TextView) findViewById(R.id.txt_Name_From);

        input_Amt = (TextInputLayout) findViewById(R.id.input_Amt);
        input_MobileNo = (TextInputLayout) findViewById(R.id.input_MobileNo);
        input_Remark = (TextInputLayout) findViewById(R.id.input_Remark);

        edt_Amt = (TextInputEditText) findViewById(R.id.edt_Amt);
        edt_Mobile = (TextInputEditText) findViewById(R.id.edt_Mobile);
        edt_Remark = (TextInputEditText) findViewById(R.id.edt_Remark);
        fb_submit = (FloatingActionButton) findViewById(R.id.fb_submit);

        txtIMPS = (TextView) findViewById(R.id.txtIMPS);
        txtNEFT = (TextView) findViewById(R.id.txtNEFT);
        txtbal = (TextView) findViewById(R.id.txtgetbal);

        fb_submit.setOnClickListener(this);
        txtIMPS.setOnClickListener(this);
        txtNEFT.setOnClickListener(this);

        txtToAcNumber.setText(beneficiaryBean.getAccount());
        txtToIFSC.setText(beneficiaryBean.getIfsc());
        txt_Name_To.setText(beneficiaryBean.getName());
        // AppController.remitterBean must already be set before this screen starts; the sender
        // name and the RemitterMobile sent later both come from it.
        txt_Name_From.setText(AppController.remitterBean.getName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check if the clicked item is the home button (back arrow) in the action bar
        int id = item.getItemId();
        // Treats the action-bar arrow like the system back button; returning true marks the item
        // as handled.
        if (id == android.R.id.home) {
            // Handle action bar item
            super.onBackPressed(); // Return to the previous activity
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onClick(View v) {
        if (v == fb_submit) {
            input_Amt.setErrorEnabled(false);
            // Rejects blank input after trimming, so "   " shows the error, while " 500 " passes
            // and is sent as "500". Nothing here checks that the text is numeric or positive, so
            // the server decides that.
            if (edt_Amt.getText().toString().isEmpty() || edt_Amt.getText().toString().trim().length() <= 0) {
                input_Amt.setErrorEnabled(true);
                input_Amt.setError("Enter Amount");
                return;
            }

            callAPIMoneyTransfer();
        }

        // The filled button style marks the selected mode and the bordered style the other; the
        // two branches mirror each other, so both buttons always show one consistent choice.
        if (v == txtNEFT) {
            txtNEFT.setBackground(ContextCompat.getDrawable(this, R.drawable.colorprimary_button));
            txtNEFT.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));

            txtIMPS.setBackground(ContextCompat.getDrawable(this, R.drawable.colorprimary_border_button));
            txtIMPS.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

            transferMode = "NEFT";
        }
        if (v == txtIMPS) {
            txtNEFT.setBackground(ContextCompat.getDrawable(this, R.drawable.colorprimary_border_button));
            txtNEFT.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

            txtIMPS.setBackground(ContextCompat.getDrawable(this, R.drawable.colorprimary_button));
            txtIMPS.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));

            transferMode = "IMPS";
        }
    }

    private void callAPIMoneyTransfer() {
        try {
            // The dialog is shown before anything can fail, and every exit path (response, failure
            // and the catch) dismisses it.
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "MoneyTransfer");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
            jsonObject.put("RemitterMobile", AppController.remitterBean.getMobile());
            jsonObject.put("BeneficiaryId", beneficiaryBean.getId());
            jsonObject.put("BeneficiaryName", beneficiaryBean.getName());
            jsonObject.put("AccountNumber", beneficiaryBean.getAccount());
            jsonObject.put("BankName", beneficiaryBean.getBank());
            // BankCode is always sent as an empty string; the bank is identified only by name and
            // IFSC.
            jsonObject.put("BankCode", "");
            jsonObject.put("IFSC", beneficiaryBean.getIfsc());
            jsonObject.put("Amount", edt_Amt.getText().toString().trim());
            jsonObject.put("TransferMode", transferMode);
            // A new GUID is made on every submit, so two taps send two requests with different
            // GUIDs.
            jsonObject.put("GUID", Utitlity.getInstance().guidNubmer());

            HashMap<String, String> mapParam = new HashMap<>();
            // The service takes the whole request as one JSON string under the key RequestJson,
            // not as separate fields.
            mapParam.put("RequestJson", jsonObject.toString());

            API_DMR_Service request = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            request.getMoneyTransfer(mapParam).enqueue(new Callback<GetMoneyTransferResponseBean>() {
                @Override
                public void onResponse(Call<GetMoneyTransferResponseBean> call, Response<GetMoneyTransferResponseBean> response) {
                    progressDialog.dismiss();
                    // With no body, the dialog closes and nothing is shown, and the user stays on
                    // this screen.
                    if (response == null || response.body() == null) {
                        return;
                    }
                    // A null data part means the transfer was refused; the server message is shown
                    // and the form stays open for another try.
                    if (response.body().getData() == null) {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), MoneyTransferActivity.this);
                        return;
                    }
                    // The full response is re-serialized and passed as the Frag_Type extra, so the
                    // status screen gets every field without extra arguments.
                    String strTemp = new Gson().toJson(response.body(), GetMoneyTransferResponseBean.class);
                    Intent intent = new Intent(MoneyTransferActivity.this, DMT_TransactionStatusActivity.class);
                    intent.putExtra("Frag_Type", strTemp);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing status activity in the task and
                    // removes the activities above it; finish() then drops this form so Back
                    // cannot return to a submitted transfer.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(Call<GetMoneyTransferResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    Utitlity.getInstance().showSnackBar(t.getMessage(), MoneyTransferActivity.this);
                }
            });

        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }


    private void CallAPIGetBalance() {
        try {
            progressDialog.show();
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String, String> mapParam = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetBalance");
            // Credentials here come from PrefManager keys password_ and userID_, not from
            // AppController as in the transfer call.
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("LoginID", prefManager.getString("userID_"));
            mapParam.put("RequestJson", jsonObject.toString());
            Call<GetBalanceResponseBean> call = apiService.getBalance(mapParam);
            call.enqueue(new Callback<GetBalanceResponseBean>() {
                @Override
                public void onResponse(Call<GetBalanceResponseBean> call, Response<GetBalanceResponseBean> response) {
                    progressDialog.dismiss();
                    if (response == null || response.body() == null) {
                        return;
                    }
                    // A status code of "0" is success; only the first Data element is read. For
                    // example, a balance of "1500.00" shows "Available wallet balance: Rs.
                    // 1500.00".
                    if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                        // Storing the balance in AppController.balance updates the value that
                        // updateBalance reads.
                        AppController.balance = response.body().getData().get(0).getBalance();
                        String getbalance = response.body().getData().get(0).getBalance();
                        txtbal.setText("Available wallet balance: Rs. " + getbalance);
                        Log.e("balance ", response.body().getData().get(0).getBalance());
                    }
                }

                @Override
                public void onFailure(Call<GetBalanceResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
