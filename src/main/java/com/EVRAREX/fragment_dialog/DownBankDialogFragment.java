/*
 * Takes a login ID and posts a "ForgotPassword" request through the getDownBank call of
 * API_DMR_Service, in a dialog that back press cannot close. bindView finds the views, builds the
 * progress dialog and wires the buttons. Submit checks the field and calls CallAPIForgotPAss,
 * which wraps the request JSON in a one-entry map and enqueues it with Retrofit. A status code of
 * "0" closes the dialog and toasts the server message. Any other code shows the message in a
 * snackbar and keeps the dialog open for another try.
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
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.API_DMR_Service;
import com.EVRAREX.web_service.model.GetDownBankDetailsResponseBean;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownBankDialogFragment extends DialogFragment {
    private String mParam1;
    private String mParam2;
    private Context context;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Button btnSubmit;
    private ImageView imgClose;
    public EditText edt_forgot;
    /**
     * Created in bindView, so CallAPIForgotPAss depends on onCreateView having run first.
     */
    public ProgressDialog progressDialog;

    public static DownBankDialogFragment newInstance(String param1, String param2) {
        DownBankDialogFragment fragment = new DownBankDialogFragment();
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
        // Cancel is off, so only the close icon or a successful response close the dialog.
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
                    // The trim test already covers the empty case. Together the two checks reject
                    // "" and whitespace-only input such as "   ", while " ab " passes and is sent
                    // trimmed as "ab".
                    boolean isEmpty = edt_forgot.getText().toString().isEmpty();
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
            // The reseller number comes from a static field on AppController and is sent with
            // every request.
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
            jsonObject.put("LoginID", edt_forgot.getText().toString().trim());


            HashMap<String, String> map = new HashMap<>();
            // The service receives one entry whose value is the whole JSON text, for example
            // {"ActionName":"ForgotPassword","ResellerMsrNo":…,"LoginID":"ab"}.
            map.put("RequestJson", jsonObject.toString());


            API_DMR_Service service = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            // Shown just before enqueue and hidden first thing in both callbacks, so every outcome
            // that reaches Retrofit's callback clears it.
            progressDialog.show();
            service.getDownBank(map).enqueue(new Callback<GetDownBankDetailsResponseBean>() {
                @Override
                public void onResponse(Call<GetDownBankDetailsResponseBean> call, Response<GetDownBankDetailsResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null) {
                        if (response.body() != null) {
                            // The server signals success with the status string "0", compared
                            // ignoring case.
                            if (response.body().getStatusCode().equalsIgnoreCase("0")) {

                                // dismissAllowingStateLoss avoids the IllegalStateException that
                                // dismiss() throws when the response lands after the activity has
                                // saved its state.
                                dismissAllowingStateLoss();
                                Utitlity.getInstance().showToast(getActivity(), response.body().getMessage());
                            } else {
                                Utitlity.getInstance().showSnacbar_frg(edt_forgot, response.body().getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetDownBankDetailsResponseBean> call, Throwable t) {

                    // A network failure only hides the progress dialog. No message is shown, and
                    // the dialog stays open with the entered ID.
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            // A JSONException from put, or an error while building the service, is only logged. If
            // it happens before show(), no progress dialog appears.
            e.printStackTrace();
        }
    }






}
