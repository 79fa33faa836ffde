/*
 * Handles the second login step: it collects an OTP and resends the login with it as a
 * ValidateOTPMemberLogin request. The user ID and password arrive in the fragment arguments from
 * MobileVerifyFragment. The submit button passes through the length check in onClick and then the
 * exact-length check in callAPISubmitOTP before the request is sent. A success response with
 * member data saves the session in PrefManager, updates AppController.resellerMsrNo and opens
 * MainActivity in place of the host activity.
 */
package com.EVRAREX.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.EVRAREX.R;
import com.EVRAREX.activity.MainActivity;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetLoginDetailResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Filled from the arguments on each submit; password is overwritten only when the "Password"
     * key is present.
     */
    String loginID = "";
    public String password = "";

    private String mParam1;
    private String mParam2;
    public Context context;
    private FloatingActionButton btn_Submit;
    private TextInputEditText edt_Password;
    private TextInputLayout input_Password;
    public ProgressDialog progressDialog;
    public PrefManager prefManager;

    public OTPFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments under "param1" and "param2", and onCreate copies them
     * into mParam1 and mParam2.
     */
    public static OTPFragment newInstance(String param1, String param2) {
        OTPFragment fragment = new OTPFragment();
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
        View view = inflater.inflate(R.layout.fragment_otp, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        context = getActivity();
        // prefManager and progressDialog are created here and used later by callAPISubmitOTP, so
        // the view must be bound before any submit.
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(getActivity(), "Please wait");
        edt_Password = view.findViewById(R.id.edt_Password);
        input_Password = view.findViewById(R.id.input_Password);
        btn_Submit = view.findViewById(R.id.fb_Password);
        btn_Submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == btn_Submit) {
            input_Password.setErrorEnabled(false);
            // The error is cleared first so an earlier message disappears once the entry changes.
            input_Password.setError("");
            // This first check only needs more than three characters after trimming, while
            // callAPISubmitOTP then requires exactly six. For example, "1234" passes here but is
            // stopped there with a snackbar instead of a field error.
            if (edt_Password.getText() == null || edt_Password.getText().toString().trim().length() <= 3) {
                input_Password.setErrorEnabled(true);
                input_Password.setError(getActivity().getResources().getString(R.string.enter_6digOtp));
            } else {
                callAPISubmitOTP();
            }
        }
    }

    private void callAPISubmitOTP() {
        try {
            if (edt_Password.getText() == null
                    || edt_Password.getText().toString().trim().equalsIgnoreCase("")
                    || edt_Password.getText().toString().trim().length() != 6) {
                Utitlity.getInstance().showSnackBar("Enter valid 6 ditg. OTP", getActivity());
            } else {
                // The arguments must be present; MobileVerifyFragment.replaceOTPFragment puts the
                // trimmed user ID and password under these keys.
                Bundle bundle = getArguments();
                // loginID is reset so that an ID from an earlier submit is not reused when the key
                // is missing.
                loginID = "";
                if (bundle.containsKey("UserID")) {
                    loginID = bundle.getString("UserID");
                }
                if (bundle.containsKey("Password")) {
                    password = bundle.getString("Password");
                }
                // The dialog is shown before the request is built and is dismissed in both
                // callback paths.
                progressDialog.show();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ActionName", "ValidateOTPMemberLogin");
                jsonObject.put("LoginID", loginID);
                jsonObject.put("LoginPassword", password);
                jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
                jsonObject.put("LoginIP", Utitlity.getLocalIpAddress());
                jsonObject.put("LoginOTP", edt_Password.getText().toString().trim());
                jsonObject.put("DeviceToken", prefManager.getDeviceToken());
                // A new random key is generated for each attempt, saved and read back, so
                // PrefManager holds the key sent with this request.
                prefManager.setRandomKey(Utitlity.getRandomKey());
                jsonObject.put("RandomKey", prefManager.getRandomKey());
                HashMap<String, String> map = new HashMap<>();
                map.put("RequestJson", jsonObject.toString());
                RetrofitBuilder.getRetrofitInstance().create(APIService.class)
                        .getLoginDetails(map)
                        .enqueue(new Callback<GetLoginDetailResponseBean>() {
                            @Override
                            public void onResponse(Call<GetLoginDetailResponseBean> call,
                                                   Response<GetLoginDetailResponseBean> response) {
                                progressDialog.dismiss();

                                // A null body gets a generic message, and a status other than "0"
                                // shows the server's message; in both cases the user stays here to
                                // try again.
                                if (response.body() == null) {
                                    Utitlity.getInstance().showSnackBar("Please Try again after some time", getActivity());
                                } else if (!response.body().getStatusCode().equalsIgnoreCase("0")) {
                                    Utitlity.getInstance().showSnackBar
                                            (response.body().getMessage(), getActivity());
                                } else {
                                    if (response.body().getData() != null) {
                                        GetLoginDetailResponseBean.DataBean item = response.body().getData().get(0);
                                        // The saved credentials come from the arguments, not from
                                        // anything typed on this screen, and the final true marks
                                        // the session as logged in.
                                        prefManager.setLoginDetail(loginID, password, item.getMsrNo(),
                                                item.getMemberID(), item.getFirstName(), item.getLastName(),
                                                item.getEmailID(), item.getMobile(), new Gson().toJson(item), item.getMemberImage(),item.getP_Address() ,true);
                                        // The parent reseller number from the response replaces
                                        // the one sent in the request for later calls.
                                        AppController.resellerMsrNo = String.valueOf(response.body().getData().get(0).getParentResellerMsrNo());
                                        Intent intent = new Intent(context, MainActivity.class);
                                        startActivity(intent);
                                        // Finishing the host activity drops the login screens, so
                                        // Back from MainActivity does not return to them.
                                        getActivity().finish();
                                    }else{
                                        Utitlity.getInstance().showSnackBar
                                                (response.body().getMessage(), getActivity());
                                        // Success without data clears the login flag and keeps the
                                        // user on this screen, whereas MobileVerifyFragment moves
                                        // on to this fragment in that case.
                                        prefManager.setIsLogin(false);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<GetLoginDetailResponseBean> call, Throwable t) {
                                // A failed call only closes the dialog, and the entered OTP stays
                                // in place for another try.
                                progressDialog.dismiss();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void replaceOTPFragment() {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Swaps container_main for a fresh OTPFragment tagged "NewFragmentTag" and adds the change
        // to the back stack; the new instance is created without arguments.
        transaction.replace(R.id.container_main, new OTPFragment(), "NewFragmentTag");
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
