/*
 * Shows the details of one fund request and, for a pending request opened as "Downline", lets the
 * user approve or reject it with an optional extra charge. onCreateView inflates the layout and
 * passes it to bindView, which reads the "FrgType" argument and a request decoded from the JSON
 * under "Frag_Type". bindView then wires the close, approve and reject controls, sets what is
 * visible and fills the text views. Approve and reject both go through callApproveAPI, which reads
 * the shared edtExtraCharge box and posts a ManageFundRequest call through Retrofit. On status
 * code "0" the dialog closes and the host activity is asked to show DonwlineFundRequestFragment.
 */
package com.EVRAREX.fragment_dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EVRAREX.R;
import com.EVRAREX.activity.FundRequestActivity;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.fragment.DonwlineFundRequestFragment;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetFundRequestHistResponseBean;
import com.EVRAREX.web_service.model.GetManageFundRequestResponseBean;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link FundReqDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FundReqDialogFragment extends DialogFragment {
    /**
     * Keys that newInstance writes and onCreate reads back; bindView reads the separate keys
     * "FrgType" and "Frag_Type".
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreate from the ARG_PARAM1 and ARG_PARAM2 arguments when arguments are present.
     */
    private String mParam1;
    private String mParam2;

    private TextView txt_memberID,txt_memberName,txt_FromBank,txt_ToBank,txt_PaymentMode,txt_ChequeNumber,txt_ChequeDate;
    private TextView txt_Amount,txt_Status,txt_RequestDate,txt_Remark,txt_ExtraCharge;
    private Button btnApprove,btnReject;
    private ImageView imgClose;
    private Context context;
    /**
     * Holds the charge the user types; callApproveAPI reads it on every call and also uses it as
     * the anchor view for snackbars.
     */
    public EditText edtExtraCharge;
    /**
     * Starts as an empty string and is replaced in bindView by the "FrgType" argument; with a
     * Pending status it decides whether the approve controls show.
     */
    private String frgtype="";
    private LinearLayout ll_approve;
    private TextInputLayout input_ExtraCharge;
    private TextView txtApproveTitle,txtApproveDAte;

    public FundReqDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FundReqDialogFragment.
     */
    public static FundReqDialogFragment newInstance(String param1, String param2) {
        // Only param1 and param2 go into the bundle, and bindView reads neither of them.
        FundReqDialogFragment fragment = new FundReqDialogFragment();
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

    /**
     * All view lookups and data binding finish inside bindView before the view is returned to the
     * framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fund_req_dialog, container, false);
        bindView(view);

        return view;
    }


    /**
     * Defers to the default dialog, so this one stays cancelable by back press or an outside tap.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    private void bindView(View view){
        Bundle bundle=this.getArguments();
        if(bundle!=null){
           // context is assigned only here, so it stays null when the fragment has no arguments.
           context=getActivity();
           frgtype=bundle.getString("FrgType");
            PrefManager prefManager = new PrefManager(context);
            // Gson returns null for a null string, so a missing "Frag_Type" argument ends in the
            // early return below.
            final GetFundRequestHistResponseBean.DataBean dataBean=new Gson().fromJson(bundle.getString("Frag_Type"), GetFundRequestHistResponseBean.DataBean.class);

            if(dataBean!=null){
                imgClose=view.findViewById(R.id.img_close);
                txt_memberID=view.findViewById(R.id.txt_memberID);
                txt_memberName=view.findViewById(R.id.txt_memberName);
                txt_FromBank=view.findViewById(R.id.txt_FromBank);
                txt_ToBank=view.findViewById(R.id.txt_ToBank);
                txt_PaymentMode=view.findViewById(R.id.txt_PaymentMode);
                txt_ChequeNumber=view.findViewById(R.id.txt_ChequeNumber);
                txt_ChequeDate=view.findViewById(R.id.txt_ChequeDate);
                txt_Amount=view.findViewById(R.id.txt_Amount);
                txt_Status=view.findViewById(R.id.txt_Status);
                txt_RequestDate=view.findViewById(R.id.txt_RequestDate);
                txt_Remark=view.findViewById(R.id.txt_Remark);
                txt_ExtraCharge=view.findViewById(R.id.txt_ExtraCharge);
                btnApprove=view.findViewById(R.id.btnApprove);
                edtExtraCharge=view.findViewById(R.id.ed_extraCharge);
                input_ExtraCharge=view.findViewById(R.id.inputExtraCharge);
                btnReject=view.findViewById(R.id.btnReject);
                ll_approve=view.findViewById(R.id.ll_fundApprove);
                txtApproveTitle=view.findViewById(R.id.approveDateTitle);
                txtApproveDAte=view.findViewById(R.id.txt_ApproveDate);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      FundReqDialogFragment.this.dismiss();
                    }
                });
                // Reject and approve send the same request ID taken from the final dataBean; only
                // the status string differs.
                btnReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callApproveAPI("Rejected",dataBean.getFundRequestID());
                    }
                });
                btnApprove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callApproveAPI("Approved",dataBean.getFundRequestID());
                    }
                });
            }else {
                // Leaves every view field unset, so the layout shows with its default content and
                // no button handlers.
                return;
            }
            // Both checks ignore case: status "pending" with type "DOWNLINE" shows the charge box
            // and buttons, while status "Approved" with type "Downline" hides them.
            if(dataBean.getStatus().equalsIgnoreCase("Pending")  && frgtype.equalsIgnoreCase("Downline")){
                input_ExtraCharge.setVisibility(View.VISIBLE);
                ll_approve.setVisibility(View.VISIBLE);
            }else {
                ll_approve.setVisibility(View.GONE);
                input_ExtraCharge.setVisibility(View.GONE);
            }
            // Approved and rejected requests show the same getApprovedDate value under different
            // titles; any other status keeps the layout's own labels.
            if(dataBean.getStatus().equalsIgnoreCase("Approved")){
                txtApproveTitle.setText("Approved Date");
                txtApproveDAte.setText(dataBean.getApprovedDate());
            }else if(dataBean.getStatus().equalsIgnoreCase("Rejected")){
                txtApproveTitle.setText("Rejected Date");
                txtApproveDAte.setText(dataBean.getApprovedDate());
            }
            // Member ID and name come from stored preferences, not from the request data.
            txt_memberID.setText(prefManager.getString("memberID_"));
            txt_memberName.setText(prefManager.getString("Name_"));
            txt_FromBank.setText(dataBean.getFromBank());
            txt_ToBank.setText(dataBean.getToBank());
            txt_PaymentMode.setText(dataBean.getPaymentMode());
            txt_ChequeNumber.setText(dataBean.getTransactionID());
            txt_ChequeDate.setText(dataBean.getTransactionDate());
            txt_Amount.setText(dataBean.getAmount());
            txt_Status.setText(dataBean.getStatus());
            txt_RequestDate.setText(dataBean.getAddDate());
            txt_Remark.setText(dataBean.getRemark());
            txt_ExtraCharge.setText(dataBean.getDeductCharge());
        }

    }

    /**
     * Builds one request from the login values in AppController, device details and the given
     * status and ID, then sends it asynchronously; the result arrives later in the callback.
     */
    public void callApproveAPI(String requestStatus,String fundRequestId){
        try{
            // Falls back to "0.00" when the box is empty or holds only spaces; input " 12.5 " is
            // sent as "12.5", and the text is not checked to be a number.
            String serviceCharge="0.00";
            if(!edtExtraCharge.getText().toString().trim().equalsIgnoreCase("")){
             serviceCharge=edtExtraCharge.getText().toString().trim();
            }
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);

            HashMap<String, String> hashMap = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "ManageFundRequest");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
            jsonObject.put("FundRequestID", fundRequestId);
            jsonObject.put("ServiceCharge", serviceCharge);
            // A GUID is generated on each call, so two taps send two requests with different
            // GUIDs.
            jsonObject.put("GUID", Utitlity.getInstance().guidNubmer());
            jsonObject.put("MACAddress", AppController.imeiNumber);
            jsonObject.put("OSType", Utitlity.getInstance().getSystemDetial());
            jsonObject.put("IPAddress", Utitlity.getLocalIpAddress());
             jsonObject.put("RequestStatus", requestStatus);
            jsonObject.put("Remark", "");
            // The whole JSON body is sent as one string under the form key "RequestJson".
            hashMap.put("RequestJson", jsonObject.toString());

            Call<GetManageFundRequestResponseBean> rechargeServicesCall = apiService.getManageFundRequest(hashMap);

            rechargeServicesCall.enqueue(new Callback<GetManageFundRequestResponseBean>() {
                @Override
                public void onResponse(Call<GetManageFundRequestResponseBean> call, Response<GetManageFundRequestResponseBean> response) {
                    // The response can arrive after the dialog has been closed; returning here
                    // avoids using getActivity or views of a detached fragment.
                    if(!isAdded()){
                        return;
                    }
                    if(response!=null && response.body()!=null){
                        // "0" means success; any other code shows the server message and keeps the
                        // dialog open so the user can try again.
                        if(response.body().getStatusCode().equalsIgnoreCase("0")){
                            Utitlity.getInstance().showSnacbar_frg(edtExtraCharge,response.body().getMessage());
                            // dismissAllowingStateLoss lets the dialog close even if the activity
                            // has already saved its state.
                            dismissAllowingStateLoss();
                            ((FundRequestActivity)getActivity()).replaceFragment(new DonwlineFundRequestFragment(),Constants.AddFundRequstDownlineFragment,"");
                        }else {
                            Utitlity.getInstance().showSnacbar_frg(edtExtraCharge,response.body().getMessage());
                        }

                    }
                }

                @Override
                public void onFailure(Call<GetManageFundRequestResponseBean> call, Throwable t) {

                }
            });


        }catch (Exception e){
            // Any exception here, such as a JSONException from put, means no request is sent and
            // the user sees no message.
            e.printStackTrace();
        }
    }

}
