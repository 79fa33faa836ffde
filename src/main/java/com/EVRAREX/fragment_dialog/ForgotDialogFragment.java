/*
 * Takes a login ID and sends a "ForgotPassword" request through APIService.getForgotPass, in a
 * dialog that back press cannot close. onCreateView inflates the layout and bindView wires the
 * close icon and submit button and creates the progress dialog. A non-blank ID leads to
 * CallAPIForgotPAss, which builds the JSON request, wraps it under "RequestJson" and enqueues it.
 * Status "0" dismisses the dialog and toasts the server message. Other codes keep it open and show
 * the message in a snackbar under the field.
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
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetForgotPasswordResponseBean;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotDialogFragment extends DialogFragment {

    private String mParam1;
    private String mParam2;
    private Context context;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Button btnSubmit;
    private ImageView imgClose;
    public EditText edt_forgot;

    /**
     * Built in bindView, so the network call must not run before onCreateView.
     */
    public ProgressDialog progressDialog;

    public static ForgotDialogFragment newInstance(String param1, String param2) {
        ForgotDialogFragment fragment = new ForgotDialogFragment();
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
        View v = inflater.inflate(R.layout.fragment_layout_forgot, container, false);

        bindView(v);


        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With cancel turned off, the dialog closes only through the close icon or a successful
        // reply.
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);

    }

    private void bindView(View v) {


        try {
            context = getActivity();
            edt_forgot = v.findViewById(R.id.edt_userID);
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
                    // The empty check is already covered by the trim check. Together they refuse
                    // "" and input such as "  \t", and accept anything with one non-space
                    // character.
                    boolean trimmed = edt_forgot.getText().toString().trim().length() > 0;
                    if (isEmpty || !trimmed) {
                        Utitlity.getInstance().showSnacbar_frg(edt_forgot, "Enter Valid LoginID");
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "ForgotPassword");
            // The reseller number is read from AppController's static field when the request is
            // built.
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
            // The ID is trimmed again here, so " user1 " is sent as "user1".
            jsonObject.put("LoginID", edt_forgot.getText().toString().trim());

            HashMap<String, String> map = new HashMap<>();
            // The whole request travels as one string value under "RequestJson", not as separate
            // fields.
            map.put("RequestJson", jsonObject.toString());

            APIService service = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            // Shown before enqueue and dismissed at the top of both callbacks, so neither path
            // leaves it on screen.
            progressDialog.show();
            service.getForgotPass(map).enqueue(new Callback<GetForgotPasswordResponseBean>() {
                @Override
                public void onResponse(Call<GetForgotPasswordResponseBean> call, Response<GetForgotPasswordResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null) {
                        if (response.body() != null) {
                            // "0" is the success code from the server; anything else counts as a
                            // refusal whose message is shown to the user.
                            if (response.body().getStatusCode().equalsIgnoreCase("0")) {

                                // dismissAllowingStateLoss keeps a late response from throwing
                                // IllegalStateException after the activity has saved its state,
                                // which plain dismiss() would do.
                                dismissAllowingStateLoss();
                                Utitlity.getInstance().showToast(getActivity(), response.body().getMessage());
                            } else {
                                // The snackbar is anchored to the input field, so the dialog
                                // remains for a corrected ID.
                                Utitlity.getInstance().showSnacbar_frg(edt_forgot, response.body().getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetForgotPasswordResponseBean> call, Throwable t) {

                    // A transport failure shows nothing to the user beyond hiding the progress
                    // dialog.
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            // A JSONException or a service-creation error is only logged, and no request is sent.
            e.printStackTrace();
        }
    }






}
