/*
 * Takes the user's login password and sends a "ForgotTPIN" request through
 * APIService.getForgotPass, in a dialog that back press cannot close. The login ID is not typed
 * here. CallAPIForgotPAss reads it from PrefManager under "userID_" and pairs it with the trimmed
 * password. bindView wires the views and the progress dialog, and submit checks for a non-blank
 * password before calling the API. Status "0" dismisses the dialog with a toast of the server
 * message. Any other status shows that message in a snackbar and keeps the dialog open.
 */
package com.EVRAREX.fragment_dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.EVRAREX.R;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetForgotPasswordResponseBean;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotTPINFragment extends DialogFragment {
    private String mParam1;
    private String mParam2;
    private Context context;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Button btnSubmit;
    private ImageView imgClose;
    /**
     * Bound to the edt_Password view, so it holds the login password, not an ID.
     */
    public EditText edt_forgot;
    /**
     * Created in bindView, so CallAPIForgotPAss requires onCreateView to have run.
     */
    public ProgressDialog progressDialog;

    public static ForgotTPINFragment newInstance(String param1, String param2) {
        ForgotTPINFragment fragment = new ForgotTPINFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_layout_forgot_tpin, container, false);

        bindView(v);


        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel is off, so the dialog ends only through the close icon or a successful reply.
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);

    }

    private void bindView(View v) {


        try {
            context = getActivity();
            edt_forgot = v.findViewById(R.id.edt_Password);
            btnSubmit = v.findViewById(R.id.btnSubmitForgot);
            imgClose = (ImageView) v.findViewById(R.id.img_close);
            progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isEmpty = edt_forgot.getText().toString().isEmpty();
                    // The trim check already covers the empty case. Both together refuse "" and
                    // whitespace-only input, and show "Enter Password".
                    boolean trimmed = edt_forgot.getText().toString().trim().length() > 0;
                    if (isEmpty || !trimmed) {
                        Utitlity.getInstance().showSnacbar_frg(edt_forgot, "Enter Password");
                    } else {
                        CallAPIForgotPAss();


                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void CallAPIForgotPAss() {
        try {
            // A new PrefManager is built from the hosting activity on each call to read the stored
            // login ID.
            PrefManager prefManager=new PrefManager(getActivity());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "ForgotTPIN");
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
            // If nothing was stored under "userID_", whatever getString returns is sent as the ID.
            // The password check above does not guard this value.
            jsonObject.put("LoginID", prefManager.getString("userID_"));
            // The password is trimmed before sending, so surrounding spaces such as " pw1 " become
            // "pw1".
            jsonObject.put("LoginPassword", edt_forgot.getText().toString().trim());


            HashMap<String, String> map = new HashMap<>();
            // The server receives the request as one JSON string under "RequestJson".
            map.put("RequestJson", jsonObject.toString());


            APIService service = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            // Shown before enqueue and dismissed first in both callbacks.
            progressDialog.show();
            service.getForgotPass(map).enqueue(new Callback<GetForgotPasswordResponseBean>() {
                @Override
                public void onResponse(Call<GetForgotPasswordResponseBean> call, Response<GetForgotPasswordResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null) {
                        if (response.body() != null) {
                            // A "0" status, compared ignoring case, is the only code treated as
                            // success.
                            if (response.body().getStatusCode().equalsIgnoreCase("0")) {

                                // dismissAllowingStateLoss prevents the IllegalStateException that
                                // dismiss() raises if the reply arrives after the activity saved
                                // its state.
                                dismissAllowingStateLoss();
                                Utitlity.getInstance().showToast(getActivity(), response.body().getMessage());
                            } else {
                                // Failures reported by the server appear as a snackbar on the
                                // password field, leaving the entry in place to retry.
                                Utitlity.getInstance().showSnacbar_frg(edt_forgot, response.body().getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetForgotPasswordResponseBean> call, Throwable t) {

                    // A network failure only clears the progress dialog. The user gets no message
                    // and the dialog stays open.
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            // A JSONException, or an error from PrefManager or while creating the service, is only
            // logged, and no request goes out.
            e.printStackTrace();
        }
    }






}
