/*
 * Shows one recharge transaction's outcome from the fragment arguments and, where allowed, lets
 * the user raise a dispute on it with a remark. onCreateView inflates the layout, bindView looks
 * up the views and wires the submit button, and bindData fills the views from the arguments and
 * decides which dispute panels show. The transaction id that bindData stores in txnID is the state
 * the submit path later sends. Submitting builds a RaiseDispute JSON request, posts it
 * asynchronously through Retrofit, and either closes the host activity after a confirmation dialog
 * or shows the server message in a snackbar.
 */
package com.EVRAREX.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.activity.DialogClickListner;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.CircleTransform;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetRaiseDisputResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeStatusFragment extends Fragment {
    private ImageView imgOP;
    private TextView txtRechMsg,txtRechAmt,txtDate,txtOPName,txtTId,txtAmtBottom,txtRaiseDisput,txtDisputMessge,txtDisputStatus,txtOpratorStatus;
    public Context context;
    public ProgressDialog progressDialog;
    public LinearLayout ll_disput;
    private LinearLayout ll_disputStatus,ll_operatorStatus;
    public TextInputLayout input_remark;
    public  EditText edtRemark;
     private FloatingActionButton fb_submit;
     /**
      * Filled from the "TransID" argument in bindData and sent as TransID by callAPISubmitRemark;
      * it stays "" when the fragment has no arguments.
      */
     private String txnID="";
    public RechargeStatusFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_status, container, false);
        // bindView must run first, because bindData writes into the views it finds and uses the
        // context it sets.
        bindView(view);
        bindData();
        return view;
    }
    private void bindData() {
        Bundle bundle = new Bundle();
        bundle=getArguments();
        if(bundle!=null){

            // Dispute handling and the operator status row apply only when both "statusType" and
            // "disupRaiseStatus" are present; without them, only the bottom amount is filled.
            if (bundle.containsKey("statusType") && bundle.containsKey("disupRaiseStatus")){
                ll_operatorStatus.setVisibility(View.VISIBLE);
                // Only a statusType of "1" enables dispute handling; any other value hides both
                // the remark panel and the dispute status panel.
                if(bundle.getString("statusType").equalsIgnoreCase("1")){
                    // The raise-dispute link is offered only for a successful recharge with no
                    // dispute yet; tapping it reveals ll_disput, which holds the remark field and
                    // submit button.
                    if(bundle.getString("RechargeStatus").equalsIgnoreCase("Success") && bundle.getString("disupRaiseStatus").equalsIgnoreCase("false")){
                        txtRaiseDisput.setVisibility(View.VISIBLE);
                        ll_disputStatus.setVisibility(View.GONE);
                        txtRaiseDisput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ll_disput.setVisibility(View.VISIBLE);
                            }
                        });
                    }else{
                        // The comparison ignores case, so "TRUE" also relabels the link as already
                        // disputed.
                        if(bundle.getString("disupRaiseStatus").equalsIgnoreCase("true")){
                            txtRaiseDisput.setText("Dispute Already");
                        }

                        // The dispute status panel shows only for a successful, already-disputed
                        // recharge; "Processed" turns the status text orange and "Resolved" green,
                        // while any other value keeps the layout colour.
                        if(bundle.getString("RechargeStatus").equalsIgnoreCase("Success") && bundle.getString("disupRaiseStatus").equalsIgnoreCase("true")){
                            ll_disputStatus.setVisibility(View.VISIBLE);
                          if(bundle.containsKey("DisputeStatus")){
                              if(bundle.getString("DisputeStatus").equalsIgnoreCase("Processed")){
                                  txtDisputStatus.setTextColor(getResources().getColor(R.color.colorOranget));
                              }else if(bundle.getString("DisputeStatus").equalsIgnoreCase("Resolved")){
                                  txtDisputStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                              }
                          }
                            txtDisputStatus.setText(bundle.getString("DisputeStatus"));
                            if(bundle.containsKey("DisputeMessage")){
                                txtDisputMessge.setText(bundle.getString("DisputeMessage"));

                            }

                        }

                    }
               }else{
                   ll_disput.setVisibility(View.GONE);
                   ll_disputStatus.setVisibility(View.GONE);
                }
            }else{
                // The currency symbol is joined to the amount with no space here, unlike the top
                // amount below, which puts a space between them.
                txtAmtBottom.setText(getResources().getString(R.string.rs)+bundle.getString("RechargeAmount"));
            }

            if(bundle.containsKey("APIMessage")){
                txtOpratorStatus.setText(bundle.getString("APIMessage"));
            }

            // The icon is drawn above txtRechAmt (top compound drawable); Success, Failed and
            // Pending are matched case-insensitively, and any other status leaves the layout's
            // drawable unchanged.
            if(bundle.getString("RechargeStatus").equalsIgnoreCase("Success")){
                txtRechAmt.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_success_24dp, 0,0);
            }
            if(bundle.getString("RechargeStatus").equalsIgnoreCase("Failed")){
                txtRechAmt.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_failed_24dp, 0,0);
            }
            if(bundle.getString("RechargeStatus").equalsIgnoreCase("Pending")){
                txtRechAmt.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_pending_24dp, 0,0);
            }
             // Kept in the field so a later dispute submit can send it.
             txnID=bundle.getString("TransID");
            // The operator image path from "optURL" is appended to a fixed base address and loaded
            // asynchronously, cropped by CircleTransform, with the help icon shown while loading
            // and on error.
            Picasso.get().load("https://www.rechargeportal.example/"+bundle.getString("optURL"))
                    .placeholder(R.drawable.ic_help_black_24dp)
                    .error(R.drawable.ic_help_black_24dp)
                    .transform(new CircleTransform()).into(imgOP);
            txtRechAmt.setText(getResources().getString(R.string.rs)+" "+bundle.getString("RechargeAmount"));
            txtRechMsg.setText(bundle.getString("RechargeMSG"));
            txtDate.setText(bundle.getString("tdate"));
            txtOPName.setText(bundle.getString("Provider"));



            txtTId.setText("Transaction ID: "+txnID);
        }

    }

    private void bindView(View view) {
        context=getActivity();
        imgOP=view.findViewById(R.id.imgRSOperator);
        txtRechMsg=view.findViewById(R.id.txtRSmessage);
        txtRechAmt=view.findViewById(R.id.txtRSamt);
        txtDate=view.findViewById(R.id.txtRSDate);

        txtOPName=view.findViewById(R.id.txtRSOperatorNmeNumber);
        txtTId=view.findViewById(R.id.txtRSTid);
        txtAmtBottom=view.findViewById(R.id.txtRSamtBottom);
        ll_disput=view.findViewById(R.id.ll_disput);
        input_remark=view.findViewById(R.id.input_Remark);
        edtRemark=view.findViewById(R.id.edt_Remark);
        fb_submit=view.findViewById(R.id.fb_submit);
        // One progress dialog is created per view and reused by every submit.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        txtRaiseDisput=view.findViewById(R.id.txtDisupt);
        txtDisputMessge=view.findViewById(R.id.txtDisputMSg);
        txtDisputStatus=view.findViewById(R.id.txtDisputRaiseStatus);
        ll_disputStatus=view.findViewById(R.id.ll_distpUtStatus);
        ll_operatorStatus=view.findViewById(R.id.ll_operatorStatus);
        txtOpratorStatus=view.findViewById(R.id.txtOperatorStatus);
        // The previous error is cleared before validating, so a stale "Enter Remark" disappears
        // once the remark passes checkEmpty.
        fb_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input_remark.setError("");
                input_remark.setErrorEnabled(false);
                if(Utitlity.getInstance().checkEmpty(edtRemark)){
                    // The remark is trimmed before it is sent.
                    callAPISubmitRemark(edtRemark.getText().toString().trim());
                }else{
                     input_remark.setError("Enter Remark");
                     input_remark.setErrorEnabled(true);
                }
            }
        });
    }



    /**
     * Builds the request JSON from the action name, the login credentials held on AppController,
     * service type RECHARGE, HistoryID "0", the stored txnID and the remark. It then sends the
     * whole JSON as one string under the single form key "RequestJson".
     */
    public void callAPISubmitRemark(String remark) {
        JSONObject jobj = null;
        try {
            jobj = new JSONObject();
            jobj.put("ActionName","RaiseDispute");
            jobj.put("LoginPassword", AppController.loginPassword);
            jobj.put("LoginID", AppController.loginId);
            jobj.put("ServiceType","RECHARGE");
            jobj.put("HistoryID","0");
            jobj.put("TransID",txnID);
            jobj.put("Remark",remark);
            HashMap<String, String> map = new HashMap<>();
            map.put("RequestJson", jobj.toString());
            // The dialog is shown before the call is queued and dismissed in both callbacks and in
            // the catch, so it does not stay on screen after any outcome.
            progressDialog.show();
            APIService service = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            Call<GetRaiseDisputResponseBean> call = service.getRaiseDisput(map);
            call.enqueue(new Callback<GetRaiseDisputResponseBean>() {
                @Override
                public void onResponse(Call<GetRaiseDisputResponseBean> call, Response<GetRaiseDisputResponseBean> response) {
                    progressDialog.dismiss();
                    // The dialog is dismissed before this check; once the fragment is detached, no
                    // dialog or snackbar is shown.
                    if (!isAdded()) {
                        return;
                    }
                    // A null body only dismisses the progress dialog; the user sees no message.
                    if (response != null && response.body() != null) {
                        // StatusCode "0" counts as success and shows a non-cancelable dialog whose
                        // button finishes the host activity; any other code shows the server
                        // message in a snackbar anchored to ll_disput.
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            Utitlity.getInstance()
                                    .ShowDialogNoCancable(context, "Dispute Status", "Ok",
                                            response.body().getMessage(), new DialogClickListner() {
                                        @Override
                                        public void onDialogClick(boolean status) {
                                            getActivity().finish();
                                        }
                                    });
                        }else {
                            Utitlity.getInstance().
                                    showSnacbar_frg(ll_disput,
                                            response.body().getMessage());
                        }
                    }
                }
                @Override
                public void onFailure(Call<GetRaiseDisputResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    // Network or conversion failures show the throwable's message in the same
                    // snackbar.
                    Utitlity.getInstance().showSnacbar_frg(ll_disput,t.getMessage());
                }
            });
        } catch (Exception e) {
            // Reached if building the JSON or the call throws; the dialog is dismissed so the
            // screen is not left blocked.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
