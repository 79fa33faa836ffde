/*
 * Lets the user raise a dispute on a transaction by picking a service type, entering a transaction
 * ID and a remark, and posting them to the server. onCreateView binds the views, then asks the
 * server for the active services and fills the spinner with them. Choosing a spinner entry stores
 * that service's ID in ServiceType. Pressing the submit button runs checkEmpty, which reads
 * ServiceType and the two text fields and only calls callAPISubmitRemark once all three are
 * filled. A success reply shows a dialog that must be acknowledged and then closes the host
 * activity.
 */
package com.EVRAREX.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.activity.DialogClickListner;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetRaiseDisputResponseBean;
import com.EVRAREX.web_service.model.GetServiceTypeResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RaiseDisputeFragment extends Fragment implements View.OnClickListener {


    public Context context;
    public ProgressDialog progressDialog;
    public PrefManager prefManager;

    public TextInputLayout input_remark;
    public TextInputLayout inpu_transId;
    private FloatingActionButton fb_submit;

    private EditText ed_Remart, ed_TransId;

    public String service_name;

    public Spinner sp_service;

    DatePickerDialog.OnDateSetListener date = null;

    /**
     * The two parameters are never put into the Bundle, so getArguments() later returns an empty
     * Bundle rather than null.
     */
    public static RaiseDisputeFragment newInstance(String param1, String param2) {
        RaiseDisputeFragment fragment = new RaiseDisputeFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public RaiseDisputeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_raise_dispute, container, false);
        // view() must run first: the service request reads prefManager, and its callback uses
        // context and sp_service, all of which view() assigns.
        view(view);

        CallAPIActiveService();

        return view;
    }

    private void view(View view) {
        context = getActivity();
        prefManager = new PrefManager(context);

        inpu_transId = view.findViewById(R.id.input_TransId);
        input_remark = view.findViewById(R.id.input_Remarrk);
        fb_submit = view.findViewById(R.id.fb_submit);

        ed_Remart = view.findViewById(R.id.ed_Remart);
        ed_TransId = view.findViewById(R.id.ed_TransId);
        // One dialog is built per view and reused, so each submit shows and dismisses the same
        // instance.
        progressDialog = Utitlity.getInstance().getProgressDialog(getActivity(), "Please wait");
        sp_service = view.findViewById(R.id.sp_service);


        fb_submit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (v == fb_submit) {
            checkEmpty();
        }
    }

    /**
     * Old errors are cleared first so a field fixed since the last press loses its message. The
     * checks run in order (service, transaction ID, remark) and only the first failure is
     * reported.
     */
    private void checkEmpty() {
        input_remark.setError("");
        input_remark.setErrorEnabled(false);

        inpu_transId.setError("");
        inpu_transId.setErrorEnabled(false);

        // ServiceType stays empty until a non-placeholder spinner entry is chosen, so the empty
        // check catches a submit made before any choice.
        if (ServiceType.equalsIgnoreCase("Select Service Type") || ServiceType.equals("")) {
            Utitlity.getInstance().showSnackBar("Select Service Type", getActivity());
        } else if (!Utitlity.getInstance().checkEmpty(ed_TransId)) {
            inpu_transId.setError("Enter Transaction ID");
        } else if (!Utitlity.getInstance().checkEmpty(ed_Remart)) {
            input_remark.setError("Enter Remark");
        } else {
            callAPISubmitRemark(ServiceType);
        }
    }

    /**
     * serviceName is the service type ID taken from the spinner, not the name shown to the user.
     * Login ID and password come from AppController here, not from PrefManager as in
     * CallAPIActiveService.
     */
    public void callAPISubmitRemark(String serviceName) {
        try {
            JSONObject json = new JSONObject();
            json.put("ActionName", "RaiseDispute");
            json.put("LoginPassword", AppController.loginPassword);
            json.put("LoginID", AppController.loginId);
            json.put("ServiceType", serviceName);
            json.put("TransID", ed_TransId.getText().toString());
            json.put("Remark", ed_Remart.getText().toString());

            // The server expects the whole JSON object as a string under the single form key
            // RequestJson.
            HashMap<String, String> requestJson = new HashMap<>();
            requestJson.put("RequestJson", json.toString());

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            // The dialog is shown only after the request is built. Both callbacks and the catch
            // block dismiss it, so it does not stay on screen after a reply or an error.
            progressDialog.show();
            apiService.getRaiseDisput(requestJson).enqueue(new Callback<GetRaiseDisputResponseBean>() {
                @Override
                public void onResponse(Call<GetRaiseDisputResponseBean> call, Response<GetRaiseDisputResponseBean> response) {
                    progressDialog.dismiss();
                    // The dialog is dismissed before this check so it closes even when the
                    // fragment has already left its activity. After that nothing else touches the
                    // UI.
                    if (!isAdded()) {
                        return;
                    }

                    if (response != null && response.body() != null) {
                        // Status code "0" means the dispute was accepted; any other code is
                        // treated as a rejection, and the server's message is shown.
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            Utitlity.getInstance().ShowDialogNoCancable(context, "Dispute Status", "Ok", response.body().getMessage(), new DialogClickListner() {
                                @Override
                                public void onDialogClick(boolean flag) {
                                    // Leaving the screen only after the user taps Ok keeps the
                                    // server's message readable.
                                    getActivity().finish();
                                }
                            });
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetRaiseDisputResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });
        } catch (Exception e) {
            // Catches failures while building the JSON or enqueuing the call and makes sure the
            // progress dialog does not stay open.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    public String ServiceType = "";

    /**
     * Fills the spinner asynchronously. Until a successful reply arrives, the spinner has no
     * adapter and ServiceType stays empty.
     */
    private void CallAPIActiveService() {

        try {

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String, String> requestJson = new HashMap<>();
            JSONObject json = new JSONObject();
            json.put("ActionName", "GetActiveServices");
            // Credentials here are read from PrefManager under the keys password_ and userID_.
            json.put("LoginPassword", prefManager.getString("password_"));
            json.put("LoginID", prefManager.getString("userID_"));
            json.put("ResellerMsrNo", AppController.resellerMsrNo);
            requestJson.put("RequestJson", json.toString());

            apiService.getServiceType(requestJson).enqueue(new Callback<GetServiceTypeResponse>() {
                @Override
                public void onResponse(Call<GetServiceTypeResponse> call, Response<GetServiceTypeResponse> response) {
                    if (!isAdded()) {
                        return;
                    }

                    // Only status "0" with a body builds the list. Another status with a body
                    // shows the server message, and a missing body shows nothing.
                    if (response != null && response.body() != null && response.body().getStatusCode().equalsIgnoreCase("0")) {
                        List<GetServiceTypeResponse.Datum> servicetype_response = response.body().getData();
                        List<String> service = new ArrayList<>();
                        // The placeholder at index 0 shifts every service down one place, so
                        // spinner positions are one higher than indices in servicetype_response.
                        service.add(0, getString(R.string.select_servicetype));
                        for (int i = 0; i < servicetype_response.size(); i++) {
                            service.add(servicetype_response.get(i).getServiceTypeName());
                        }
                        ArrayAdapter<String> adapterService = new ArrayAdapter<>(context,
                                R.layout.support_simple_spinner_dropdown_item, service);
                        sp_service.setAdapter(adapterService);
                        sp_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (position != 0) {
                                    // Position 3, for example, maps to
                                    // servicetype_response.get(2), and that entry's ID is stored.
                                    // The selected row's text is then set to black.
                                    ServiceType = servicetype_response.get(position - 1).getServiceTypeID();
                                    ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } else if (response != null && response.body() != null) {
                        // context holds getActivity() from view(), so the cast gives the activity
                        // that the snackbar needs.
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                    }

                }

                // A network failure leaves the spinner without entries and shows no message.
                @Override
                public void onFailure(Call<GetServiceTypeResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
