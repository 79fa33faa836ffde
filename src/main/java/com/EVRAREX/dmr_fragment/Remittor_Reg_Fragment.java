/*
 * Collects a remitter's name, mobile number, address, state, city and six-digit pincode, checks
 * them, and submits a remitter registration request. When the view is created, the fragment
 * fetches the state list to fill a spinner, and the spinner's selection sets `stateCode`. Each of
 * the three requests puts a JSON object, as a string, under the key `RequestJson` and sends it
 * through the Retrofit `API_DMR_Service`. All three share one progress dialog, which is shown
 * before the call and dismissed in its callbacks. On success, an unverified remitter goes to the
 * verification fragment, while a verified one triggers a details request that stores the remitter
 * data in `AppController` static fields before the next fragment is swapped in.
 */
package com.EVRAREX.dmr_fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.EVRAREX.R;
import com.EVRAREX.activity.DMRActivity;
import com.EVRAREX.adapter.AdapterStateSpinner;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.GetDMRLoginResponseBean;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.API_DMR_Service;
import com.EVRAREX.web_service.model.GetRemittorRegistrationResponseBean;
import com.EVRAREX.web_service.model.GetStateCodeResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosted by `DMRActivity`, whose `R.id.container_dmr` holds the fragments this one switches to.
 */
public class Remittor_Reg_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Set from `getActivity()` in `bindView`; it is used only to build the progress dialog.
     */
    private Context context;
    /**
     * One dialog instance is shared by all requests in this fragment, so each call shows it before
     * enqueueing and each callback dismisses it first.
     */
    public ProgressDialog progressDialog;
    private FloatingActionButton fb_submit;
    public Spinner spinState;
    private TextInputLayout input_firstName, input_LastName, input_Address, input_City, input_Rmobile, input_PINCode;
    private EditText edt_F_name, edt_L_name, edt_Mobileno, edt_Address, edt_City, edt_STDcode;
    /**
     * "0" means no state is chosen: `onClick` rejects it, and the spinner's placeholder row also
     * carries ID "0", so picking that row clears the choice.
     */
    private String stateCode = "0";

    public Remittor_Reg_Fragment() {
        // Required empty public constructor
    }

    /**
     * `bindView` must run before `CallAPIStateCode`, because the request uses `progressDialog` and
     * its callback uses `spinState`. The cast requires the host activity to be a `DMRActivity`,
     * otherwise a `ClassCastException` is thrown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_remittor__reg_, container, false);
        bindView(view);
        ((DMRActivity)getActivity()).setTitleBar("Remitter Registration");
        CallAPIStateCode();
        return view;
    }

    /**
     * Resolves every form view and creates the progress dialog, and registers this fragment as the
     * submit button's click listener.
     */
    private void bindView(View view) {
        context = getActivity();
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        edt_F_name = view.findViewById(R.id.edt_F_name);
        edt_L_name = view.findViewById(R.id.edt_L_name);
        edt_Mobileno = view.findViewById(R.id.edt_Mobileno);
        edt_Address = view.findViewById(R.id.edt_Address);
        edt_City = view.findViewById(R.id.edt_City);
        edt_STDcode = view.findViewById(R.id.edt_STDcode);
        fb_submit = view.findViewById(R.id.fb_submit);
        fb_submit.setOnClickListener(this);
        input_firstName = view.findViewById(R.id.input_firstName);
        input_LastName = view.findViewById(R.id.input_LastName);
        input_Address = view.findViewById(R.id.input_Address);
        input_City = view.findViewById(R.id.input_City);
        input_PINCode = view.findViewById(R.id.input_PINCode);
        input_Rmobile = view.findViewById(R.id.input_Rmobile);
        spinState = view.findViewById(R.id.sp_State);
    }

    /**
     * Error flags from an earlier attempt are cleared first. The checks then run in form order and
     * stop at the first failure, so at most one field shows an error at a time. Only a full pass
     * sends the request.
     */
    @Override
    public void onClick(View view) {
        if (fb_submit == view) {
            input_firstName.setErrorEnabled(false);
            input_LastName.setErrorEnabled(false);
            input_Address.setErrorEnabled(false);
            input_City.setErrorEnabled(false);
            input_PINCode.setErrorEnabled(false);
            input_Rmobile.setErrorEnabled(false);

            if (!Utitlity.getInstance().checkEmpty(edt_F_name)) {
                input_firstName.setErrorEnabled(true);
                input_firstName.setError("Enter First Name");
                ShowSnackBar("Enter First Name");
                return;
            }
            if (!Utitlity.getInstance().checkEmpty(edt_L_name)) {
                input_LastName.setErrorEnabled(true);
                input_LastName.setError("Enter Last Name");
                ShowSnackBar("Enter Last Name");
                return;
            }
            if (!Utitlity.getInstance().checkMobile(edt_Mobileno)) {
                input_Rmobile.setErrorEnabled(true);
                input_Rmobile.setError("Enter Valid Mobile Number");
                ShowSnackBar("Enter Valid Mobile Number");
                return;
            }
            if (!Utitlity.getInstance().checkEmpty(edt_Address)) {
                input_Address.setErrorEnabled(true);
                input_Address.setError("Enter Valid Address");
                ShowSnackBar("Enter Valid Address");
                return;
            }
            // The state has no input layout to mark, so only a snackbar is shown. The value stays
            // "0" until a non-placeholder spinner row is picked.
            if (stateCode == null || stateCode.equalsIgnoreCase("0")) {

                ShowSnackBar("Select State");
                return;
            }
            if (!Utitlity.getInstance().checkEmpty(edt_City)) {
                input_City.setErrorEnabled(true);
                input_City.setError("Enter Valid City");
                ShowSnackBar("Enter Valid City");
                return;
            }
            // The pincode fails if `checkEmpty` returns false or if its trimmed text is not
            // exactly six characters long. For example, "12345" (5) is rejected, while "560001 "
            // trims to "560001" (6) and passes.
            if (!Utitlity.getInstance().checkEmpty(edt_STDcode) || edt_STDcode.getText().toString().trim().length() != 6) {
                input_PINCode.setErrorEnabled(true);
                input_PINCode.setError("Enter Valid Pincode");
                ShowSnackBar("Enter Valid Pincode");
                return;
            }

            CallRemittorRegistrationAPI();

        }
    }


    /**
     * Sends the trimmed form values with the `AppController` login credentials. The server's reply
     * decides whether the next step is verification or a details lookup.
     */
    private void CallRemittorRegistrationAPI() {
        try {
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "RemitterRegistration");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("RemitterMobile", edt_Mobileno.getText().toString().trim());
            jsonObject.put("FirstName",   edt_F_name.getText().toString().trim());
            jsonObject.put("LastName",   edt_L_name.getText().toString().trim());
            jsonObject.put("Address",   edt_Address.getText().toString().trim());
            jsonObject.put("City",   edt_City.getText().toString().trim());
            jsonObject.put("StateCode",  stateCode);
            jsonObject.put("PinCode",  edt_STDcode.getText().toString().trim());


            // The service receives the whole JSON request as a single string value under
            // `RequestJson`, not as separate fields.
            HashMap<String, String> map = new HashMap<>();
            map.put("RequestJson", jsonObject.toString());
            API_DMR_Service instance = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            Call<GetRemittorRegistrationResponseBean> responseBeanCall = instance.getRemittorRegistration(map);
            responseBeanCall.enqueue(new Callback<GetRemittorRegistrationResponseBean>() {
                @Override
                public void onResponse(Call<GetRemittorRegistrationResponseBean> call, Response<GetRemittorRegistrationResponseBean> response) {
                    progressDialog.dismiss();
                    // The dialog is dismissed even if the fragment has left its activity in the
                    // meantime. The callback then returns before touching views or
                    // `getActivity()`, which would fail while the fragment is detached.
                    if (!isAdded()) {
                        return;
                    }
                    if (response != null && response.body() != null) {
                        // "TXN" marks success for this call. An `is_verified` of 0 opens
                        // verification with the remitter ID and mobile number, 1 starts the
                        // details request, and any other value does neither.
                        if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {

                            if(response.body().getData().getRemitter().getIs_verified()==0){
                                Bundle bundle = new Bundle();
                                bundle.putString("RemittorID", response.body().getData().getRemitter().getId());
                                bundle.putString("RemittorMob", edt_Mobileno.getText().toString().trim());
                                replaceRemittorFragment(new DMR_VerificationFragment(), bundle);
                                getActivity().setTitle("DMR Verification");
                            }else if(response.body().getData().getRemitter().getIs_verified()==1){
                                CallAPIRemittorLogin(response.body().getData().getRemitter().getId());
                            }
                        }
                        // The server message is shown for any status, including right after a
                        // replacement. The transaction is only scheduled at that point, so
                        // `getActivity()` is still this fragment's host.
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                    }
                }

                // This callback has no `isAdded()` guard, unlike `onResponse`.
                @Override
                public void onFailure(Call<GetRemittorRegistrationResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request names the remitter by the mobile number typed in the form. The reply decides
     * whether the user reaches the remitter screen, verification, or a fresh registration form.
     */
    private void CallAPIRemittorLogin(String remittorID) {
        try {
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "RemitterDetails");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("RemitterMobile", edt_Mobileno.getText().toString().trim());

            HashMap<String, String> map = new HashMap<>();
            map.put("RequestJson", jsonObject.toString());
            API_DMR_Service instance = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            Call<GetDMRLoginResponseBean> responseBeanCall = instance.getDMRLogin(map);
            responseBeanCall.enqueue(new Callback<GetDMRLoginResponseBean>() {
                @Override
                public void onResponse(Call<GetDMRLoginResponseBean> call, Response<GetDMRLoginResponseBean> response) {
                    progressDialog.dismiss();
                    if (!isAdded()) {
                        return;
                    }
                    if (response != null && response.body() != null) {
                        // On "TXN", any status message is shown after navigation. A non-"TXN"
                        // status only shows the message and leaves this screen in place.
                        if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {
                            Bundle bundle=new Bundle();
                            if (response.body().getData() != null) {
                                // These static fields keep the beneficiary list, the remitter, and
                                // the remitter limits where later fragments can read them after
                                // this one is replaced.
                                AppController.beneficiaryBeanList = response.body().getData().getBeneficiary();
                                AppController.remitterBean = response.body().getData().getRemitter();
                                AppController.remitterLimitBeanList = response.body().getData().getRemitter_limit();

                                // A verified remitter goes to `Remittar_Fragment` with an empty
                                // bundle. Any other value goes to verification with the remitter
                                // ID and mobile number.
                                if(response.body().getData().getRemitter().getIs_verified()==1){
                                    replaceRemittorFragment(new Remittar_Fragment(), bundle);
                                }else {
                                    bundle.putString("RemittorID", response.body().getData().getRemitter().getId());
                                    bundle.putString("RemittorMob", edt_Mobileno.getText().toString().trim());
                                    replaceRemittorFragment(new DMR_VerificationFragment(), bundle);
                                    getActivity().setTitle("DMR Verification");
                                }
                            } else {
                                // With no data in the reply, a new registration fragment replaces
                                // this one with an empty bundle, which resets the form.
                                replaceRemittorFragment(new Remittor_Reg_Fragment(), bundle);
                                getActivity().setTitle("DMR Remittor Registration");

                            }


                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());

                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        }

                    }
                }

                // A failed details request only closes the dialog and shows no message.
                @Override
                public void onFailure(Call<GetDMRLoginResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchors the snackbar to the submit button, unlike the activity-based `showSnackBar` used in
     * the registration callbacks.
     */
    private void ShowSnackBar(String message) {
        Utitlity.getInstance().showSnacbar_frg(fb_submit, message);
    }

    /**
     * Loads the state choices for the spinner. This endpoint signals success with status "0"
     * rather than "TXN".
     */
    private void CallAPIStateCode() {
        try {
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetStateCode");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);

            HashMap<String, String> map = new HashMap<>();
            map.put("RequestJson", jsonObject.toString());
            API_DMR_Service instance = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            Call<GetStateCodeResponseBean> responseBeanCall = instance.getStateCode(map);
            responseBeanCall.enqueue(new Callback<GetStateCodeResponseBean>() {
                @Override
                public void onResponse(Call<GetStateCodeResponseBean> call, Response<GetStateCodeResponseBean> response) {
                    progressDialog.dismiss();
                    if (!isAdded()) {
                        return;
                    }
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            // A placeholder with ID "0" is put at index 0 ahead of the server's
                            // states, so spinner positions match list indices. Position 0 gives
                            // "0", which `onClick` rejects, and position 3 gives the ID of the
                            // third server state.
                            final ArrayList<GetStateCodeResponseBean.DataBean> dataBeanArrayList = new ArrayList<>();
                            GetStateCodeResponseBean.DataBean bean = new GetStateCodeResponseBean.DataBean();
                            bean.setID("0");
                            bean.setStateName("Select State");
                            dataBeanArrayList.add(bean);
                            dataBeanArrayList.addAll(response.body().getData());

                            // The spinner's initial selection at position 0 reports the
                            // placeholder, so `stateCode` stays "0" until the user picks a row.
                            spinState.setAdapter(new AdapterStateSpinner(getActivity(),R.layout.layout_spinner_dialog,dataBeanArrayList,spinState));
                            spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                                    // Reads from the final list captured when the adapter was
                                    // built, so every position the spinner reports resolves
                                    // against that same list.
                                    stateCode= dataBeanArrayList.get(pos).getID();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                        } else {
                            // A non-success status leaves the spinner without an adapter, so no
                            // state can be chosen and submission stops at the state check.
                            ShowSnackBar(response.body().getMessage());
                        }

                    }
                }

                @Override
                public void onFailure(Call<GetStateCodeResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    ShowSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arguments are attached before the transaction so the new fragment can read them when it is
     * created. The replacement is not added to the back stack, and its tag is this class's simple
     * name, not the new fragment's name. `commitAllowingStateLoss` still commits after the
     * activity has saved its state, at the cost that the change may be dropped on restore.
     */
    public void replaceRemittorFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_dmr, fragment, getClass().getSimpleName());
        fragmentTransaction.commitAllowingStateLoss();
    }

}
