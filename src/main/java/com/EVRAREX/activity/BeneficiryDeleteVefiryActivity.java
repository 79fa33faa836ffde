/*
 * Asks for the OTP that confirms deleting a beneficiary and sends it to the DMR service. onClick
 * makes a first length check, and callAPISubmitOTP then requires exactly six characters. The
 * request JSON is built from the shared AppController login and remitter data plus the
 * BeneficiaryId intent extra. A "TXN" status closes the screen, any other status shows the
 * server's message, and a network failure only hides the progress dialog.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.EVRAREX.R;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.API_DMR_Service;
import com.EVRAREX.web_service.model.GetBeneficryDeleteValidateResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiryDeleteVefiryActivity extends AppCompatActivity implements View.OnClickListener {
    private String mParam1;
    private String mParam2;
    public PrefManager prefManager;
    public ProgressDialog progressDialog;
    public Context context;
    private TextInputLayout input_Password;
    private TextInputEditText edt_Password;
    private FloatingActionButton btn_Submit;
    String loginID = "";
    public String password = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiry_delete_vefiry);

        bindView();
    }

    //TODO for bind view
    private void bindView() {
        context = this;
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

        edt_Password = (TextInputEditText) findViewById(R.id.edt_Password);
        input_Password = (TextInputLayout) findViewById(R.id.input_Password);
        btn_Submit = (FloatingActionButton) findViewById(R.id.fb_Password);
        btn_Submit.setOnClickListener(this);
    }


    //TODO for on click listener
    @Override
    public void onClick(View view) {
        if (view == btn_Submit) {

            // The error is cleared first so that a message from an earlier tap does not linger
            // after a valid entry.
            input_Password.setErrorEnabled(false);
            input_Password.setError("");
            // Trimmed text of three or fewer characters shows the OTP error. For example, "12345"
            // has five characters, so it passes here but is then rejected with a snackbar by the
            // six-character check in callAPISubmitOTP.
            if (edt_Password.getText() == null || edt_Password.getText().toString().trim().length() <= 3) {
                input_Password.setErrorEnabled(true);
                input_Password.setError(context.getResources().getString(R.string.enter_6digOtp));
            } else {
                callAPISubmitOTP();
            }
        }

    }

    //TODO call api submit otp
    private void callAPISubmitOTP() {
        try {
            // This is the stricter check: the trimmed text must be exactly six characters. The
            // earlier onClick check only rules out three or fewer.
            if (edt_Password.getText() == null || edt_Password.getText().toString().trim().equalsIgnoreCase("") ||
                    edt_Password.getText().toString().trim().length() != 6) {
                Utitlity.getInstance().showSnackBar("Enter valid 6 ditg. OTP", this);
                return;
            } else {


                // The dialog is shown only after validation passes, so the early return above has
                // nothing to dismiss.
                progressDialog.show();

                JSONObject dataObject = new JSONObject();
                //for request json
                dataObject.put("ActionName", "BeneficiaryDelete_Validate");
                // The login and remitter details come from static AppController fields, so
                // remitterBean must be set before this screen opens. If it is null, the exception
                // is caught below and the dialog is dismissed.
                dataObject.put("LoginID", AppController.loginId);
                dataObject.put("LoginPassword", AppController.loginPassword);
                dataObject.put("RemitterMobile", AppController.remitterBean.getMobile());
                dataObject.put("RemitterId",AppController.remitterBean.getId());
                // The beneficiary id is read from the launching intent. If the extra is absent,
                // getStringExtra returns null, and org.json's put with a null value leaves the key
                // out.
                dataObject.put("BeneficiaryId", getIntent().getStringExtra("BeneficiaryId"));
                dataObject.put("OTP", edt_Password.getText().toString().trim());

                //put for header json
                HashMap<String, String> headerMap = new HashMap<>();
                // The whole request travels as one JSON string in the RequestJson header, the same
                // pattern the AePS balance call uses.
                headerMap.put("RequestJson", dataObject.toString());

                API_DMR_Service RestApi = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
                Call<GetBeneficryDeleteValidateResponseBean> call = RestApi.getBeneficiryDeleteValidate(headerMap);

                call.enqueue(new Callback<GetBeneficryDeleteValidateResponseBean>() {
                    @Override
                    public void onResponse(Call<GetBeneficryDeleteValidateResponseBean> call, Response<GetBeneficryDeleteValidateResponseBean> response) {
                        progressDialog.dismiss();
                        if (response != null && response.body() != null) {
                            // A status of "TXN", compared ignoring case, counts as success and
                            // closes the screen, returning the user to the previous one.
                            if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {
                                finish();
                            } else {
                                // Any other status keeps the screen open and shows the server's
                                // message, so the user can correct the OTP and submit again.
                                Utitlity.getInstance().showToast(context, response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetBeneficryDeleteValidateResponseBean> call, Throwable t) {
                        // On failure only the dialog closes. No message is shown, and the user can
                        // tap submit again.
                        progressDialog.dismiss();
                    }
                });

            }
        } catch (Exception e) {
            // This dismiss covers a failure after show(), such as an error building the JSON or
            // reading the remitter. The screen stays open.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

}
