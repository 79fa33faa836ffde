/*
 * Second domestic money transfer entry screen, hosted by DMRTwoActivity and inflating its own
 * layout, with the same request and routing as the first: a ten-character mobile check, a
 * RemitterDetails lookup carrying the AppController login, and replacement of container_dmr with
 * the remitter, verification or registration fragment. The registration card here starts
 * WebViewActivity with Constants.DMR_webview, so on this screen Remittor_Reg_Fragment appears only
 * when a TXN reply has no data. The history, terms, charge and profit cards behave exactly as on
 * the first screen. The view fields are set in bindView, so onClick relies on onCreateView having
 * run.
 */
package com.EVRAREX.dmr_fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.EVRAREX.R;
import com.EVRAREX.activity.DMRTwoActivity;
import com.EVRAREX.activity.HistoryActivity;
import com.EVRAREX.activity.WebViewActivity;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.GetDMRLoginResponseBean;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.API_DMR_Service;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second money transfer screen; it has the same layout roles as the first, but registration opens
 * a web page.
 */
public class DMR_Two_Login_Fragment extends Fragment implements View.OnClickListener {
    FloatingActionButton fb_DMRLogin;
    EditText edt_Remittor;
    public ProgressDialog progressDialog;
    TextInputLayout input_remittorLogin ;
    private Context context;
    private CardView ll_registration;

    CardView ll_View_History,ll_Terms_cond ,ll_charge_slab,ll_DMT_profit ;
    private CardView ll_ViewDownlineBank,ll_View_Downline_his ;

    public DMR_Two_Login_Fragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment manager adds the returned view itself;
        // the next call casts the host to DMRTwoActivity, so this fragment expects that activity
        // as its host.
        View view = inflater.inflate(R.layout.fragment_dmr_two__login_, container, false);
        bindView(view);
        ((DMRTwoActivity) getActivity()).setTitleBar("Domestic Money Transfer(2)");
        return view;
    }


    private void bindView(View view) {
        context = getActivity();
        // One dialog per view, reused for every lookup; it is shown before the request and
        // dismissed by either callback.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

        context = getActivity();

        fb_DMRLogin = view.findViewById(R.id.fb_submit);
        edt_Remittor = view.findViewById(R.id.edt_r_mobileNo);
        // The error message for a bad number is shown through this TextInputLayout rather than on
        // the EditText itself.
        input_remittorLogin = view.findViewById(R.id.input_R_mNo);

        fb_DMRLogin.setOnClickListener(this);

        ll_registration = view.findViewById(R.id.ll_remater_reg);
        ll_registration.setOnClickListener(this);

        ll_View_History = view.findViewById(R.id.ll_View_History);
        ll_Terms_cond = view.findViewById(R.id.ll_Terms_cond);
        ll_ViewDownlineBank = view.findViewById(R.id.ll_ViewDownlineBank);
        ll_View_Downline_his = view.findViewById(R.id.ll_View_Downline_his);
        ll_charge_slab =  view.findViewById(R.id.ll_charge_slab);
        ll_DMT_profit =  view.findViewById(R.id.ll_DMT_profit);

        ll_View_History.setOnClickListener(this);
        ll_ViewDownlineBank.setOnClickListener(this);
        ll_View_Downline_his.setOnClickListener(this);
        ll_Terms_cond.setOnClickListener(this);
        ll_charge_slab.setOnClickListener(this);
        ll_DMT_profit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view identity against the fields assigned in bindView, in this
        // order of checks.
        if (v == fb_DMRLogin) {
            if (checkValidate()) {
                callAPIRemittorLogin(edt_Remittor.getText().toString().trim());
            } else {
                errorNoti();
            }
        } else if (v == ll_registration) {
            // Unlike the first screen, this card never opens the registration fragment directly.
            CallIntentWebView3(Constants.DMR_webview);
        }else if (v == ll_View_History) {
            historyIntent(Constants.DMTHistFragment);
        }else if (v == ll_ViewDownlineBank) {
            historyIntent(Constants.DownBankListFragment);
        }else if (v == ll_View_Downline_his) {
            historyIntent(Constants.DMTHistFragmentDownline);
        }else if (v == ll_Terms_cond) {
            CallIntentWebView3(Constants.DMT_Terms_webView);
        }else if (v == ll_charge_slab) {
            CallIntentWebView3(Constants.ll_charge_slab_webView);
        }else if (v == ll_DMT_profit) {
            CallIntentWebView3(Constants.ll_DMT_profit_webView);
        }
    }

    /**
     * Same remitter lookup as the first screen, sent by the submit button.
     */
    private void callAPIRemittorLogin(String mobileNo) {

        try {
            // Shown first so the user sees progress while the request is built and sent.
            progressDialog.show();

            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "RemitterDetails");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("RemitterMobile", mobileNo);

            HashMap<String, String> param = new HashMap<>();
            // The whole JSON travels as one string under the RequestJson key.
            param.put("RequestJson", jsonObject.toString());
            API_DMR_Service getResponse = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            Call<GetDMRLoginResponseBean> call = getResponse.getDMRLogin(param);

            // Retrofit on Android delivers these callbacks on the main thread, so views and
            // fragment transactions can be used inside them.
            call.enqueue(new Callback<GetDMRLoginResponseBean>() {
                @Override
                public void onResponse(Call<GetDMRLoginResponseBean> call, Response<GetDMRLoginResponseBean> response) {
                    progressDialog.dismiss();
                    // Guards against the reply arriving after the fragment left its activity, when
                    // getActivity() would be null.
                    if (!isAdded()) {
                        return;
                    }
                    if (response != null && response.body() != null) {
                        // Any status other than TXN, including an empty one, only shows the server
                        // message and stays on this screen.
                        if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {
                            Bundle bundle = new Bundle();
                            if (response.body().getData() != null) {
                                // These writes replace whatever an earlier lookup left in
                                // AppController, so the following screens see only this remitter.
                                AppController.beneficiaryBeanList = response.body().getData().getBeneficiary();
                                AppController.remitterBean = response.body().getData().getRemitter();
                                AppController.remitterLimitBeanList = response.body().getData().getRemitter_limit();

                                // A value of exactly 1 counts as verified; every other value, for
                                // example 0, sends the remitter id and the number typed here to
                                // verification.
                                if (response.body().getData().getRemitter().getIs_verified() == 1) {

                                    replaceRemittorFragment(new Remittar_Fragment(), bundle);
                                    getActivity().setTitle("Remitter Details");
                                } else {

                                    bundle.putString("RemittorID", response.body().getData().getRemitter().getId());
                                    bundle.putString("RemittorMob", edt_Remittor.getText().toString().trim());
                                    replaceRemittorFragment(new DMR_VerificationFragment(), bundle);
                                    getActivity().setTitle("DMR Verification");
                                }
                            } else {
                                // Success without data is routed to registration instead of the
                                // remitter screen.
                                replaceRemittorFragment(new Remittor_Reg_Fragment(), bundle);
                                getActivity().setTitle("DMR Remittor Registration");
                            }

                            // The server message is shown on every TXN path after the fragment
                            // swap has been committed.
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetDMRLoginResponseBean> call, Throwable t) {
                    // A failed call only closes the dialog; no message reaches the user.
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            // Needed because JSONObject.put declares the checked JSONException; the error is only
            // logged.
            e.printStackTrace();
        }
    }

    public void replaceRemittorFragment(Fragment Frag, Bundle b){
        Frag.setArguments(b);
        FragmentManager fm= getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Tagged with this fragment's class name, so the tag does not identify the fragment being
        // added.
        fragmentTransaction.replace(R.id.container_dmr, Frag, getClass().getSimpleName());
        // The back stack entry lets Back restore this login form.
        fragmentTransaction.addToBackStack(null);
        // Allows the commit from an asynchronous callback even after the activity saved its state,
        // where a plain commit would throw IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }


    private void errorNoti() {
        input_remittorLogin.setErrorEnabled(true);
        input_remittorLogin.setError("Enter Valid Remittor Number");
    }

    private boolean checkValidate() {
        boolean userB = false;

        // Resets the error state so a stale message disappears when the input is now valid.
        input_remittorLogin.setErrorEnabled(false);
        input_remittorLogin.setError("");

        // True only when the trimmed text is exactly ten characters long; " 0123456789 " passes,
        // while "012345678" with nine characters fails. The null, empty and blank checks are
        // already covered by the length test.
        if (edt_Remittor.getText().toString().trim() != null && !edt_Remittor.getText().toString().trim().isEmpty() && !edt_Remittor.getText().toString().trim().equalsIgnoreCase("") && edt_Remittor.getText().toString().trim().length() == 10) {
            userB = true;
        }

        if (!userB) {
            return false;
        }

        return true;
    }

    public void historyIntent(int i) {
        Intent intent = new Intent(context, HistoryActivity.class);
        // Puts the integer code under the Frag_Type extra for HistoryActivity.
        intent.putExtra("Frag_Type", i);
        startActivity(intent);
    }
    private void CallIntentWebView3(int i) {
        // Same Frag_Type extra convention as historyIntent, aimed at WebViewActivity; the
        // registration card uses it too.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Frag_Type", i);
        startActivity(intent);
    }
}
