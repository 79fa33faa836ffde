/*
 * Drives the login screen: it collects a user ID and password, requires a terms checkbox and
 * submits a ValidateMemberLogin request through Retrofit. bindView wires the views, stores the
 * Firebase device token in PrefManager and builds the clickable terms text. A tap on the login
 * button then runs through onClick, checkConnection and verifyLogin in that order. A success
 * response with member data saves the login in PrefManager, updates AppController.resellerMsrNo
 * and opens MainActivity; a success status with no data hands the entered credentials to
 * OTPFragment for a second step. The sign-up, forgot-password and terms links all cast the host to
 * LoginActivity.
 */
package com.EVRAREX.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.EVRAREX.R;
import com.EVRAREX.activity.LoginActivity;
import com.EVRAREX.activity.MainActivity;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetLoginDetailResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileVerifyFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in bindView from the host activity and used later for the offline dialog and the
     * MainActivity intent.
     */
    public Context context;
    private String mParam1;
    private String mParam2;
    public TextInputEditText edt_UserID;
    public TextInputEditText edt_password;
    private TextInputLayout input_userId, input_userPassword;
    private FloatingActionButton btn_login;
    /**
     * Created once in bindView, shown by verifyLogin and dismissed in both onResponse and
     * onFailure.
     */
    public ProgressDialog progressDialog;
    public PrefManager prefManager;
    private TextView signup, iagreetv;
    private AppCompatCheckBox checkbox;
    private TextInputEditText getEdt_UserID;

    TextView txtForgotPass;

    /**
     * Stores both strings in the arguments under "param1" and "param2", where onCreate reads them
     * back into mParam1 and mParam2.
     */
    public static MobileVerifyFragment newInstance(String param1, String param2) {
        MobileVerifyFragment fragment = new MobileVerifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, so
     * arguments are passed through newInstance instead.
     */
    public MobileVerifyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mobile_email, container, false);
        // bindView has to run before the view is returned, because it sets the fields that onClick
        // and verifyLogin read later.
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        // The context, progress dialog and PrefManager are all tied to the host activity, so they
        // are set up here while the fragment is attached.
        context = getActivity();
        edt_UserID = view.findViewById(R.id.edt_loginID);
        edt_password = view.findViewById(R.id.edt_loginPssword);
        input_userPassword = view.findViewById(R.id.input_LoginPasswod);
        input_userId = view.findViewById(R.id.input_loginID);
        btn_login = view.findViewById(R.id.fb_VerifyLoginID);
        iagreetv = view.findViewById(R.id.iagreetv);
        signup = view.findViewById(R.id.signup);
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the host is LoginActivity; any other host makes this click
                // throw ClassCastException.
                LoginActivity loginActivity = (LoginActivity) MobileVerifyFragment.this.getActivity();
                loginActivity.OpenWebview(Constants.Signup_webView);
            }
        });
        checkbox = view.findViewById(R.id.checkbox);
        // Only the login button uses this fragment's own onClick; the other links get anonymous
        // listeners.
        btn_login.setOnClickListener(this);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        prefManager = new PrefManager(context);

        txtForgotPass=view.findViewById(R.id.txtForgotPass);
        txtForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity loginActivity = (LoginActivity) MobileVerifyFragment.this.getActivity();
                loginActivity.OpenWebview(Constants.Forgot_webView);
            }
        });
        // The current Firebase token is stored on every bind so verifyLogin can send it as
        // DeviceToken; getToken may return null if Firebase has not yet issued one.
        String newToken = FirebaseInstanceId.getInstance().getToken();
        prefManager.setDeviceToken(newToken);
        // The company name comes from the first entry of the "Data" array in the stored company
        // detail JSON; if parsing fails it stays empty and the label only gains a trailing space.
        String companyname="";
        try {
            JSONObject jsonObject=new JSONObject(prefManager.getCompanyDetail());
            JSONArray jsonArray=jsonObject.getJSONArray("Data");
            JSONObject object=jsonArray.getJSONObject(0);
            companyname=object.getString("CompanyName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SpannableString ss = new SpannableString(iagreetv.getText().toString() + " " + companyname);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                LoginActivity loginActivity = (LoginActivity) MobileVerifyFragment.this.getActivity();
                loginActivity.OpenWebview(Constants.PartnerTermsAndConditions_webView);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        // The link covers the fixed character range from 8 up to, but not including, 26 of the
        // combined text, whatever the label and company name contain.
        ss.setSpan(clickableSpan, 8, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        iagreetv.setText(ss);
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight hides the selection colour when the link is pressed.
        iagreetv.setMovementMethod(LinkMovementMethod.getInstance());
        iagreetv.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == btn_login) {
                // Both errors are cleared first so an earlier failure message does not linger
                // after the user corrects the input.
                input_userId.setErrorEnabled(false);
                input_userId.setError("");
                input_userPassword.setErrorEnabled(false);
                input_userPassword.setError("");
                // isEmpty catches a null or zero-length ID; the trim check below then rejects an
                // ID made only of spaces, and in that case the click ends without showing any
                // error.
                if (!TextUtils.isEmpty(edt_UserID.getText())) {
                    if (!edt_UserID.getText().toString().trim().equalsIgnoreCase("")) {
                        // The checks run in a fixed order: password, then the terms checkbox, then
                        // the network. The first failing check shows its message and stops the
                        // login.
                        if (edt_password.getText() == null || edt_password.getText().toString()
                                .trim().equalsIgnoreCase("")) {
                            input_userPassword.setErrorEnabled(true);
                            input_userPassword.setError(getActivity().getResources()
                                    .getString(R.string.error_password));
                            return;
                        }
                        if (!checkbox.isChecked()) {
                            Utitlity.getInstance().showSnackBar("Please check Terms & Conditions", getActivity());
                            return;
                        }
                        checkConnection();
                    }
                } else {
                    input_userId.setErrorEnabled(true);
                    input_userId.setError(getActivity().getResources()
                            .getString(R.string.error_verifyMobile));
                }
            }
            if (view == iagreetv) {
                LoginActivity loginActivity = (LoginActivity) getActivity();
                loginActivity.OpenWebview(Constants.PartnerTermsAndConditions_webView);
            }
        } catch (Exception e) {
            // Any exception raised while validating is caught and only logged, leaving the screen
            // as it was.
            e.printStackTrace();
        }
    }

    public void verifyLogin() {
        try {
            // The dialog is shown before the request is built and is dismissed in both callback
            // paths.
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "ValidateMemberLogin");
            jsonObject.put("LoginID", edt_UserID.getText().toString().trim());
            jsonObject.put("LoginPassword", edt_password.getText().toString().trim());
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
            jsonObject.put("LoginIP", Utitlity.getLocalIpAddress());
            jsonObject.put("DeviceToken", prefManager.getDeviceToken());
            // A fresh random key is generated for every attempt and saved in PrefManager before
            // being read back, so the stored key matches the one sent with this request.
            prefManager.setRandomKey(Utitlity.getRandomKey());
            jsonObject.put("RandomKey", prefManager.getRandomKey());
            HashMap<String, String> map = new HashMap<>();
            // The whole request travels as a single JSON string under the key RequestJson.
            map.put("RequestJson", jsonObject.toString());
            RetrofitBuilder.getRetrofitInstance().create(APIService.class)
                    .getLoginDetails(map)
                    .enqueue(new Callback<GetLoginDetailResponseBean>() {
                        @Override
                        public void onResponse(Call<GetLoginDetailResponseBean> call,
                                               Response<GetLoginDetailResponseBean> response) {
                            progressDialog.dismiss();
                            // Retrofit gives a null body for a non-2xx reply or one it cannot
                            // convert, and that case gets a generic retry message.
                            if (response.body() == null) {
                                Utitlity.getInstance().showSnackBar("Please Try again after some time", getActivity());
                            } else if (!response.body().getStatusCode().equalsIgnoreCase("0")) {
                                Utitlity.getInstance().showSnackBar
                                        (response.body().getMessage(), getActivity());
                            } else {
                                // Success with a data list logs the user in from its first entry,
                                // while success without data is treated as the signal that an OTP
                                // step is needed.
                                if (response.body().getData() != null) {
                                    GetLoginDetailResponseBean.DataBean item = response.body().getData().get(0);
                                    // The trimmed credentials are saved along with the member
                                    // fields and the whole entry serialised by Gson; the final
                                    // true marks the session as logged in.
                                    prefManager.setLoginDetail(edt_UserID.getText().toString().trim(),
                                            edt_password.getText().toString().trim(), item.getMsrNo(),
                                            item.getMemberID(), item.getFirstName(), item.getLastName(),
                                            item.getEmailID(), item.getMobile(), new Gson().toJson(item), item.getMemberImage(),item.getP_Address(), true);
                                    // Later requests read the reseller number from AppController,
                                    // so the parent reseller number from the response replaces the
                                    // value sent in this request.
                                    AppController.resellerMsrNo = String.valueOf(response.body().getData().get(0).getParentResellerMsrNo());
                                    startActivity(new Intent(context, MainActivity.class));
                                    // Finishing the host activity takes the login screen off the
                                    // back stack, so Back from MainActivity does not return here.
                                    getActivity().finish();
                                }else{
                                    Utitlity.getInstance().showSnackBar
                                            (response.body().getMessage(), getActivity());
                                    // The login flag is cleared before switching to OTPFragment,
                                    // which repeats the login with the OTP and saves the session
                                    // itself.
                                    prefManager.setIsLogin(false);
                                    replaceOTPFragment();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetailResponseBean> call, Throwable t) {
                            // On a network failure only the dialog is closed, so the user can tap
                            // login again.
                            progressDialog.dismiss();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkConnection() {
        // With a connection the login starts at once; without one, an offline dialog offers retry
        // or cancel.
        if (Utitlity.CheckNetworkConnection(context)) {
            verifyLogin();
        } else {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.offline_dialog);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Both flags are false, so the dialog can be closed only through its two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            TextView retryTv = dialog.findViewById(R.id.retryTv);
            TextView cancelTv = dialog.findViewById(R.id.cancelTv);
            retryTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Retry dismisses this dialog and calls checkConnection again, which either
                    // starts the login or shows a new dialog.
                    checkConnection();
                }
            });
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Cancel finishes the host activity, which closes the whole login screen.
                    getActivity().finish();
                }
            });
        }
    }

    public void replaceOTPFragment() {
        Fragment fragment = new OTPFragment();

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        if (!fragment.isAdded()) {
            try {
                Bundle bundle = new Bundle();
                // The credentials travel in the arguments under "UserID" and "Password", the keys
                // OTPFragment.callAPISubmitOTP reads back.
                bundle.putString("UserID", edt_UserID.getText().toString().trim());
                bundle.putString("Password", edt_password.getText().toString().trim());
                getFragmentManager().beginTransaction();
                fragment.setArguments(bundle);
                // Replacing container_main and adding the change to the back stack lets Back
                // return to this login form.
                transaction.replace(R.id.container_main, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            } catch (Exception exp) {
            }
        } else {
            transaction.show(fragment);
        }
    }
}
