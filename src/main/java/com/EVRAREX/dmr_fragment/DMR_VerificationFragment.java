/*
 * Collects the OTP sent to the remitter's mobile and posts it for validation, together with the
 * "RemittorID" and "RemittorMob" values from the fragment arguments. When validation succeeds, it
 * fetches the remitter details again with actionType 2. If the remitter is verified, it stores the
 * beneficiaries, the remitter and the limits in the static AppController fields, then replaces
 * itself with Remittar_Fragment. Every request is a JSON object that carries AppController.loginId
 * and loginPassword and is sent as one string under "RequestJson". One progressDialog is shared by
 * both requests, and each callback dismisses it.
 */
package com.EVRAREX.dmr_fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.EVRAREX.R;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.GetDMRLoginResponseBean;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.API_DMR_Service;
import com.EVRAREX.web_service.model.GetLoginDetailResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DMR_VerificationFragment extends Fragment  implements  View.OnClickListener{
    private String mParam1;
    private String mParam2;
    private TextInputEditText edt_Password;
    private TextInputLayout input_Password;
    private String password = "";
    private FloatingActionButton btn_Submit;
    private TextView txtOTPMsg, txtResendOTP;
    /**
     * Created in bindView, shown before each request is enqueued and dismissed in that request's
     * onResponse or onFailure.
     */
    public ProgressDialog progressDialog;
    private Context context;

    private PrefManager prefManager;

    public DMR_VerificationFragment(){

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_dmr__verification, container, false);
        bindView(view);
        return view;
    }

    /**
     * Runs from onCreateView before any click can arrive, so onClick and both API methods can rely
     * on these fields being set.
     */
    private void bindView(View view) {
        context=getActivity();
        prefManager=new PrefManager(context);
        progressDialog=Utitlity.getInstance().getProgressDialog(getActivity(),"Please wait");
        edt_Password=(TextInputEditText)view.findViewById(R.id.edt_Password);
        input_Password=(TextInputLayout) view.findViewById(R.id.input_Password);
        btn_Submit=(FloatingActionButton)view.findViewById(R.id.fb_Password);
        txtOTPMsg=(TextView)view.findViewById(R.id.txtOTPMsg);
        txtResendOTP=(TextView)view.findViewById(R.id.txtResendOTP);
        btn_Submit.setOnClickListener(this);
        txtResendOTP.setOnClickListener(this);
        Bundle bundle=getArguments();
        // Without arguments the message keeps its layout text, and later requests send empty
        // remitter id and mobile values.
        if(bundle!=null)
        {
            if(bundle.containsKey("RemittorMob")){
                // For example, an argument of "98xxxxxx10" shows "OTP sent on your mobile :
                // 98xxxxxx10".
                txtOTPMsg.setText("OTP sent on your mobile : "+bundle.getString("RemittorMob"));
            }
        }
    }



    @Override
    public void onClick(View view){
        // Views are compared by identity against the two listeners registered in bindView.
        if(view==btn_Submit)
        {
            // Any error from an earlier attempt is cleared before the input is checked again.
            input_Password.setErrorEnabled(false);
            input_Password.setError("");
            // This gate accepts more than 3 trimmed characters, but callAPISubmitOTP then requires
            // exactly 6. For example, "1234" passes here and ends in the "Enter valid 6 digit OTP"
            // snackbar.
            if(edt_Password.getText()!=null &&  edt_Password.getText().toString().trim().length()>3)
            {
                callAPISubmitOTP();
            }
            else
            {
                input_Password.setErrorEnabled(true);
                input_Password.setError(getActivity().getResources().getString(R.string.enter_6digOtp));
            }
        }
        else if(view==txtResendOTP){
            // With actionType 1 the response only produces a snackbar, and no global state
            // changes.
            callAPISubmitResendOTP(1);
        }

    }

    /**
     * actionType 2 is the follow-up after a successful OTP validation, which stores the remitter
     * data and navigates. Any other value, such as 1 from the resend link, only shows the server
     * message.
     */
    public void callAPISubmitResendOTP(int actionType)
    {
        try {
            Bundle bundle=new Bundle();
            bundle=getArguments();
            String RemittorID="",RemittorMob="";
            // With no arguments, RemittorMob stays "" and is sent as the remitter mobile.
            if(bundle!=null)
            {
                RemittorID=bundle.getString("RemittorID");
                RemittorMob=bundle.getString("RemittorMob");
            }
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName","RemitterDetails");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword",AppController.loginPassword);
            jsonObject.put("RemitterMobile",RemittorMob);
            HashMap<String, String> params = new HashMap<>();
            // The server receives a single form field whose value is the serialized JSON, not
            // separate parameters.
            params.put("RequestJson", jsonObject.toString());
            API_DMR_Service apiDMRService =RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            Call<GetDMRLoginResponseBean> call1 =apiDMRService.getDMRLogin(params);
            call1.enqueue(new Callback<GetDMRLoginResponseBean>() {
                @Override
                public void onResponse(Call<GetDMRLoginResponseBean> call, Response<GetDMRLoginResponseBean> response) {
                    // The dialog is dismissed before the isAdded check, so it closes even when the
                    // fragment has already left its activity.
                    progressDialog.dismiss();
                    // After the fragment is detached, getActivity() is null, and both the snackbar
                    // and the fragment transaction depend on the activity.
                    if(!isAdded())
                    {
                        return;
                    }
                    if(response!=null && response.body()!=null)
                    {
                        // "TXN", compared case-insensitively, is the success status. Any other
                        // status shows the server message.
                        if(response.body().getStatusCode().equalsIgnoreCase("TXN"))
                        {
                            if(actionType==2)
                            {
                                // Only a remitter whose is_verified equals 1 is stored and shown.
                                // Otherwise a generic retry message appears.
                                if(response.body().getData().getRemitter().getIs_verified()==1)
                                {
                                    // Remittar_Fragment reads these static fields when it builds
                                    // its views, so they must be set before the replace below.
                                    AppController.beneficiaryBeanList=response.body().getData().getBeneficiary();
                                    AppController.remitterBean=response.body().getData().getRemitter();
                                    AppController.remitterLimitBeanList=response.body().getData().getRemitter_limit();
                                    if(response.body().getData().getRemitter().getIs_verified()==1)
                                    {
                                        replaceOTPFragment(new Remittar_Fragment());
                                    }
                                }
                                else
                                {
                                    Utitlity.getInstance().showSnackBar("Please Try again after some time",getActivity());
                                }
                            }
                            // This runs for every TXN response, so after actionType 2 the server
                            // message appears as well as any retry snackbar or navigation.
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(),getActivity());
                        }
                        else
                        {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(),getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetDMRLoginResponseBean> call, Throwable t) {
                    // A transport failure only closes the dialog and shows no message.
                    progressDialog.dismiss();
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Validates the typed OTP on the server, then hands off to callAPISubmitResendOTP(2) to load
     * the verified remitter's data.
     */
    private void callAPISubmitOTP() {
        String RemittorID="",RemittorMob="";
        try {
            // The length is checked after trimming, so " 123456 " is accepted and sent as
            // "123456".
            if(edt_Password.getText()!=null && !edt_Password.getText().toString().trim().equalsIgnoreCase("") && edt_Password.getText().toString().trim().length()==6)
            {
                Bundle bundle=new Bundle();
                bundle=getArguments();

                if(bundle!=null)
                {
                    RemittorID=bundle.getString("RemittorID");
                    RemittorMob=bundle.getString("RemittorMob");
                }

                progressDialog.show();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ActionName","RemitterRegistration_Validate");
                jsonObject.put("LoginID", AppController.loginId);
                jsonObject.put("LoginPassword", AppController.loginPassword);
                jsonObject.put("RemitterMobile",RemittorMob);
                jsonObject.put("RemitterId",RemittorID);
                jsonObject.put("OTP",edt_Password.getText().toString().trim());


                HashMap<String, String> stringHashMap = new HashMap<>();
                stringHashMap.put("RequestJson", jsonObject.toString());
                // This request goes through APIService.getLoginDetails, unlike the details
                // request, which uses API_DMR_Service.
                APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
                Call<GetLoginDetailResponseBean> call = apiService.getLoginDetails(stringHashMap);
                call.enqueue(new Callback<GetLoginDetailResponseBean>() {
                    @Override
                    public void onResponse(Call<GetLoginDetailResponseBean> call, Response<GetLoginDetailResponseBean> response) {
                        progressDialog.dismiss();
                        if(!isAdded())
                        {
                            return;
                        }
                        // A null body, as Retrofit gives for non-2xx responses, shows a generic
                        // retry message instead of the server text.
                        if(response.body()==null)
                        {
                            Utitlity.getInstance().showSnackBar("Please Try again after some time",getActivity());
                            return;
                        }
                        if(response.body().getStatusCode().equalsIgnoreCase("TXN"))
                        {
                            if(response.body().getData()!=null)
                            {
                                // The second request shows the shared dialog again, so it stays up
                                // across both calls until the details response arrives.
                                callAPISubmitResendOTP(2);
                            }
                            else
                            {
                                Utitlity.getInstance().showSnackBar(response.body().getMessage(),getActivity());
                            }
                        }
                        else
                        {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(),getActivity());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLoginDetailResponseBean> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            }
            else {
                Utitlity.getInstance().showSnackBar("Enter valid 6 digit OTP",getActivity());
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Swaps the content of container_dmr. The tag is this class's simple name, whatever fragment
     * is passed in. commitAllowingStateLoss lets the commit run after the activity has saved its
     * state without throwing.
     */
    public void replaceOTPFragment(Fragment fragment)
    {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.container_dmr, fragment, getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }
}
