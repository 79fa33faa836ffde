/*
 * Entry screen for domestic money transfer: it checks that the remitter mobile entered is ten
 * characters, sends a RemitterDetails request through Retrofit, and routes to the next screen from
 * the reply. The request carries the login ID and password held in AppController, and a successful
 * reply writes the remitter, limit and beneficiary data back into AppController before one of
 * three fragments replaces this one in container_dmr. The other cards start HistoryActivity or
 * WebViewActivity with an integer Frag_Type code from Constants. bindView, called from
 * onCreateView, must run before any click, because it assigns every view that onClick compares
 * against.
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
import com.EVRAREX.activity.DMRActivity;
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

public class DMR_Login_Fragment extends Fragment implements View.OnClickListener {
    FloatingActionButton fb_DMRLogin;
    EditText edt_Remittor;
    public ProgressDialog progressDialog;
    TextInputLayout input_remittorLogin ;
    private Context context;
    private CardView ll_registration;

    CardView ll_View_History,ll_Terms_cond ,ll_charge_slab,ll_DMT_profit ;
    private CardView ll_ViewDownlineBank,ll_View_Downline_his ;

    public DMR_Login_Fragment() {

    }

     @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment manager adds the returned view itself;
        // the host is then cast to DMRActivity to set the title, so this fragment expects that
        // activity as its host.
        View view = inflater.inflate(R.layout.fragment_dmr__login_, container, false);
        bindView(view);
        ((DMRActivity) getActivity()).setTitleBar("Domestic Money Transfer(1)");
        return view;
    }


    private void bindView(View view) {
        context = getActivity();
        // The dialog is created once per view and is shown and dismissed around each lookup
        // request.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

        context = getActivity();

        fb_DMRLogin = view.findViewById(R.id.fb_submit);
        edt_Remittor = view.findViewById(R.id.edt_r_mobileNo);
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

        // Views are compared by identity, so each branch fires only for the exact instance found
        // in bindView.
        if (v == fb_DMRLogin) {
            if (checkValidate()) {
                callAPIRemittorLogin(edt_Remittor.getText().toString().trim());
            } else {
                errorNoti();
            }
        } else if (v == ll_registration) {

            // An empty bundle is passed so the registration fragment receives a non-null arguments
            // object.
            Bundle bundle = new Bundle();
            replaceRemittorFragment(new Remittor_Reg_Fragment(), bundle);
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

    private void callAPIRemittorLogin(String mobileNo) {

        try {
            // Shown before the request is built; both Retrofit callbacks dismiss it.
            progressDialog.show();

            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "RemitterDetails");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("RemitterMobile", mobileNo);

            // The JSON is sent as one string under the single RequestJson key rather than as
            // separate fields.
            HashMap<String, String> param = new HashMap<>();
            param.put("RequestJson", jsonObject.toString());

            API_DMR_Service getResponse = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            Call<GetDMRLoginResponseBean> call = getResponse.getDMRLogin(param);

            // enqueue runs the call off the main thread and, on Android, delivers the callbacks on
            // the main thread, which is why they can touch views directly.
            call.enqueue(new Callback<GetDMRLoginResponseBean>() {
                @Override
                public void onResponse(Call<GetDMRLoginResponseBean> call, Response<GetDMRLoginResponseBean> response) {
                    progressDialog.dismiss();
                    // The fragment may have been detached while the request was in flight; without
                    // this check getActivity() below would return null.
                    if (!isAdded()) {
                        return;
                    }
                    if (response != null && response.body() != null) {

                        // Only a TXN status counts as success; any other status just shows the
                        // server message.
                        if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {

                            Bundle bundle = new Bundle();
                            if (response.body().getData() != null) {
                                // Overwrites the shared AppController state that the next screens
                                // read.
                                AppController.beneficiaryBeanList = response.body().getData().getBeneficiary();
                                AppController.remitterBean = response.body().getData().getRemitter();
                                AppController.remitterLimitBeanList = response.body().getData().getRemitter_limit();

                                // An is_verified of 1 goes straight to the remitter screen; any
                                // other value, such as 0, opens verification with the remitter id
                                // and the entered number as arguments.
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
                                // A TXN reply without data is treated as an unknown remitter and
                                // opens registration.
                                replaceRemittorFragment(new Remittor_Reg_Fragment(), bundle);
                                getActivity().setTitle("DMR Remittor Registration");
                            }
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());

                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetDMRLoginResponseBean> call, Throwable t) {
                    // On a network or parsing failure only the dialog is closed; the user gets no
                    // message.
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            // JSONObject.put declares the checked JSONException, which this catch absorbs by
            // logging the stack trace.
            e.printStackTrace();
        }
    }

    public void replaceRemittorFragment(Fragment Frag, Bundle b){
        Frag.setArguments(b);
        FragmentManager fm= getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The tag is this login fragment's class name, not the new fragment's.
        fragmentTransaction.replace(R.id.container_dmr, Frag, getClass().getSimpleName());
        // Adding to the back stack lets Back return to the login form.
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws when the
        // response arrives after the activity has saved its state.
        fragmentTransaction.commitAllowingStateLoss();
    }


    private void errorNoti() {
        input_remittorLogin.setErrorEnabled(true);
        input_remittorLogin.setError("Enter Valid Remittor Number");
    }

    private boolean checkValidate() {
        boolean userB = false;

        // Clears any error from an earlier attempt before the input is rechecked.
        input_remittorLogin.setErrorEnabled(false);
        input_remittorLogin.setError("");

        // Passes only when the trimmed text has exactly ten characters; for example " 0123456789 "
        // trims to ten and passes, while "01234" fails. The other conditions are implied by that
        // length.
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
        // The integer code travels under the Frag_Type extra for HistoryActivity to read.
        intent.putExtra("Frag_Type", i);
        startActivity(intent);
    }
    private void CallIntentWebView3(int i) {
        // Uses the same Frag_Type extra as historyIntent, with WebViewActivity as the target.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Frag_Type", i);
        startActivity(intent);
    }
}
