/*
 * Lets the user change either the login password or the TPIN from one three-field screen, with the
 * mode taken from the int "Frag_Type" in the fragment arguments. bindView finds the views, reads
 * the mode and relabels the fields. A tap on the submit button runs the validator for that mode,
 * which checks the old, new and confirm fields in order. Only when all three pass does it call the
 * matching submit method. The submit method wraps a JSON request in one form field and sends it
 * through Retrofit; on status "0" a non-cancelable dialog closes the host activity.
 */
package com.EVRAREX.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.activity.DialogClickListner;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetChangePasswordResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener of the submit button only, so onClick serves that one
 * view.
 */
public class ChangePasswordFragment extends Fragment implements View.OnClickListener {

    private FloatingActionButton fb_subit ;
    private EditText edtOld;
    private EditText edtNew;
    private EditText edtCon;
    /**
     * Stays 0 until bindView reads it; it selects both the labels shown and which validator and
     * request a submit uses.
     */
    private int fragmentType =0;
    /**
     * Assigned from getActivity() in bindView and then used for resources, the progress dialog and
     * the success dialog.
     */
    public Context context;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private TextInputLayout input_oldPass;
    private TextInputLayout input_newPass;
    private TextInputLayout input_ConPass;
    private TextView txtHintPassword;


    public ChangePasswordFragment() {
        // Required empty public constructor
    }


    public static ChangePasswordFragment newInstance(String param1, String param2) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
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
        View view =  inflater.inflate(R.layout.fragment_change_password, container, false);
        bindView(view);
        return view;
    }

    /**
     * Needs a non-null arguments bundle, because getArguments() is dereferenced directly here.
     */
    private void bindView(View view) {

        context = getActivity();

        edtCon = (EditText) view.findViewById(R.id.edt_ConPass);
        edtNew = (EditText) view.findViewById(R.id.edt_NewPass);
        edtOld = (EditText) view.findViewById(R.id.edt_oldPass);

        fb_subit = (FloatingActionButton)view.findViewById(R.id.fb_submit);
        fb_subit.setOnClickListener(this);

        // Bundle.getInt returns 0 when "Frag_Type" is absent; if the value matches neither
        // constant, the layout's own hints stay and submit does nothing.
        fragmentType = getArguments().getInt("Frag_Type");

        input_oldPass = (TextInputLayout) view.findViewById(R.id.input_Old_pass);
        input_newPass = (TextInputLayout) view.findViewById(R.id.input_New_pass);
        input_ConPass = (TextInputLayout) view.findViewById(R.id.input_Cons_pass);
        txtHintPassword = (TextView) view.findViewById(R.id.hint_password);

        // Runs last because it needs context, the three layouts and the hint view already
        // assigned.
        handleChangeUI();

    }

    private void handleChangeUI() {

        if(fragmentType == Constants.ChangePassword){

            input_oldPass.setHint("Old Password");
            input_newPass.setHint("New Password");
            input_ConPass.setHint("Confirm New Password");
            txtHintPassword.setText(context.getResources().getString(R.string.pass_terms));

        } else if(fragmentType == Constants.ChangePin){

            input_oldPass.setHint("Old PIN");
            input_newPass.setHint("New PIN");
            input_ConPass.setHint("Confirm New PIN");
            txtHintPassword.setText(context.getResources().getString(R.string.pin_terms));
        }

    }


    @Override
    public void onClick(View view) {
        // Dispatches on the mode read at bind time, so a fragment handles only one kind of change.
        if(view == fb_subit){
            if(fragmentType == Constants.ChangePassword){
                chekcValid();
            }else if(fragmentType == Constants.ChangePin){
                chekcValidPin();
            }
        }
    }

    /**
     * Checks the old, new and confirm fields in that order and stops at the first failure, giving
     * that field focus and an error. Each trimmed value must be at least 6 characters: "abc12"
     * fails and "  abcdef  " passes as "abcdef".
     */
    private void chekcValid(){

        // The && short-circuits, so the length is read only after checkEmpty has found non-blank
        // text.
        if(checkEmpty(edtOld) && edtOld.getText().toString().trim().length() >= 6){
            if(checkEmpty(edtNew) && edtNew.getText().toString().trim().length() >= 6){

                if(checkEmpty(edtCon) && edtCon.getText().toString().trim().length() >= 6){

                    // Both sides are trimmed, so "secret1 " matches "secret1"; the trimmed values
                    // are also what gets sent.
                    if(edtCon.getText().toString().trim().equals(edtNew.getText().toString().trim())){
                        CallSubmitAPI(edtOld.getText().toString().trim(),
                                edtNew.getText().toString().trim());
                    }else{

                        Utitlity.getInstance().showSnackBar("Password Not Matched...",getActivity());
                    }

                }else{
                    edtCon.requestFocus();
                    edtCon.setError("Enter Valid New Password");
                }

            }else{
                edtNew.requestFocus();
                edtNew.setError("Enter Valid New Password");
            }

        }else{
            edtOld.requestFocus();
            edtOld.setError("Enter Old Password");
        }
    }

    /**
     * Same ordered checks as the password path, but each trimmed value must be exactly 4
     * characters: "123" and "12345" fail and "1234" passes.
     */
    private void chekcValidPin(){

        if(checkEmpty(edtOld) && edtOld.getText().toString().trim().length() ==4){
            if(checkEmpty(edtNew) && edtNew.getText().toString().trim().length() == 4){

                if(checkEmpty(edtCon) && edtCon.getText().toString().trim().length() == 4){

                    if(edtCon.getText().toString().trim().equals(edtNew.getText().toString().trim())){
                        CallSubmitAPIPIN(edtOld.getText().toString().trim(),
                                edtNew.getText().toString().trim());
                    }else{

                        Utitlity.getInstance().showSnackBar("TPIN Not Matched...",getActivity());
                    }

                }else{
                    edtCon.requestFocus();
                    edtCon.setError("Enter Valid New TPIN");
                }

            }else{
                edtNew.requestFocus();
                edtNew.setError("Enter Valid New TPIN");
            }

        }else{
            edtOld.requestFocus();
            edtOld.setError("Enter Old TPIN");
        }
    }

    /**
     * Shows a progress dialog before sending; both callbacks dismiss it. The catch covers the
     * checked JSONException that JSONObject.put declares. If an exception is thrown after show(),
     * the dialog is not dismissed here.
     */
    private void CallSubmitAPI(final String oldPassword,final String newPassword) {
        try {

            final ProgressDialog progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
            progressDialog.show();

            // Builds a fresh service proxy from the shared Retrofit instance on each submit.
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);

            HashMap<String, String> hashMap = new HashMap<String, String>();

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("ActionName","ChangePassword");
            // The stored login id and current login password are sent along with the old and new
            // values.
            jsonObject.put("LoginID",AppController.loginId);
            jsonObject.put("LoginPassword",AppController.loginPassword);
            jsonObject.put("NewPassword",newPassword);
            jsonObject.put("OldPassword",oldPassword);

            // The server receives the whole payload as one string under the single key
            // "RequestJson".
            hashMap.put("RequestJson", jsonObject.toString());

            // enqueue returns at once; on Android, Retrofit delivers the callbacks on the main
            // thread, so they can touch views and dialogs.
            apiService.getChangePassword(hashMap).enqueue(new Callback<GetChangePasswordResponseBean>() {
                @Override
                public void onResponse(Call<GetChangePasswordResponseBean> call, Response<GetChangePasswordResponseBean> response) {
                    progressDialog.dismiss();
                    // A non-2xx reply has a null body, so it only dismisses the progress dialog
                    // and shows no message.
                    if (response != null && response.body() != null) {
                        // This code treats status code "0" as success; any other code shows the
                        // server's message in a snackbar.
                        if (response.body().getStatusCode().equals("0")) {

                            // The new password is saved in memory and in preferences before the
                            // dialog opens. Later requests that read AppController.loginPassword
                            // then send the new value.
                            AppController.loginPassword =newPassword;
                            new PrefManager(getActivity()).putStrring("password_", newPassword);

                            Utitlity.getInstance().ShowDialogNoCancable(context, "Change Success", "Ok",
                                    response.body().getMessage(), new DialogClickListner() {

                                @Override
                                public void onDialogClick(boolean positiveClick) {
                                    // Finishing the host activity is the only way out of the
                                    // success dialog, because the dialog cannot be cancelled.
                                    getActivity().finish();
                                }
                            });
                        }
                        else{

                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        }
                    } }

                @Override
                public void onFailure(Call<GetChangePasswordResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    // On a transport failure, the throwable's message is shown as the snackbar
                    // text.
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors CallSubmitAPI but uses action "ChangeTPIN" with the keys "NewTPIN" and "OldTPIN". It
     * goes through the same getChangePassword endpoint, and the parameters carry PIN values
     * despite their names.
     */
    private void CallSubmitAPIPIN(final String oldPassword, final String newPassword) {
        try {

            final ProgressDialog progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
            progressDialog.show();

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);

            HashMap<String, String> hashMap = new HashMap<String, String>();

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("ActionName","ChangeTPIN");
            jsonObject.put("LoginID",AppController.loginId);
            // The current login password is sent only to identify the user; this request does not
            // change it.
            jsonObject.put("LoginPassword",
                    AppController.loginPassword);
            jsonObject.put("NewTPIN",newPassword);
            jsonObject.put("OldTPIN",oldPassword);

            hashMap.put("RequestJson", jsonObject.toString());

            apiService.getChangePassword(hashMap).enqueue(new Callback<GetChangePasswordResponseBean>() {
                @Override
                public void onResponse(Call<GetChangePasswordResponseBean> call, Response<GetChangePasswordResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equals("0")) {

                            // The login password is unchanged by a TPIN change
                            Utitlity.getInstance().ShowDialogNoCancable(context, "Change Success", "Ok",
                                    response.body().getMessage(), new DialogClickListner() {

                                @Override
                                public void onDialogClick(boolean positiveClick) {
                                    getActivity().finish();
                                }
                            });
                        }
                        else{

                            // On a non-zero status, the server's message is shown in a snackbar
                            // and the screen stays open so the user can retry.
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetChangePasswordResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    // On a transport failure, the throwable's message is shown as the snackbar
                    // text.
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Returns true only for non-null text that is non-blank after trimming; "   " gives false and
     * " 1 " gives true.
     */
    private boolean checkEmpty(EditText text){
        if(text.getText() != null && text.getText().toString().trim().length() > 0){
            return true;
        }
        return false;
    }
}
