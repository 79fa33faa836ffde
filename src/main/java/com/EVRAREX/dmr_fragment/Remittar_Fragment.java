/*
 * Shows the remitter stored in AppController.remitterBean and that remitter's beneficiaries, and
 * lets the user filter the list by account number, add a beneficiary or start a deletion. Views
 * are bound first, then filled from the static AppController fields, and the host activity is cast
 * to DMRActivity to set the title. Each onResume sends a "RemitterDetails" request that replaces
 * the AppController remitter, beneficiary and limit data and refreshes the adapter and limit
 * texts. Returning from AddBeneficiaryActivity or the delete activity therefore reloads the list.
 * A deletion first asks for confirmation, then posts "BeneficiaryDelete" and opens
 * BeneficiryDeleteVefiryActivity with the beneficiary id.
 */
package com.EVRAREX.dmr_fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.activity.AddBeneficiaryActivity;
import com.EVRAREX.activity.BeneficiryDeleteVefiryActivity;
import com.EVRAREX.activity.DMRActivity;
import com.EVRAREX.activity.DialogClickListner;
import com.EVRAREX.adapter.AdapterBeneficryList;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.BeneficryDeleteListner;
import com.EVRAREX.utils.CircleTransform;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.GetDMRLoginResponseBean;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.API_DMR_Service;
import com.EVRAREX.web_service.model.GetBeneficryDelectResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Remittar_Fragment extends Fragment implements View.OnClickListener{
    private TextView txtRL_Name, txt_BL_RM, txt_RM_Mobile, txt_KYC_Status, txtMonthlyLimit, txtRemaningLimit;
    private RecyclerView recyclerView_remittor;
    private FloatingActionButton fb_add_Beneficiry;

    private EditText edt_filter;
    private AdapterBeneficryList adapterBeneficryList;
    LinearLayoutManager mLayoutManager;
    FloatingActionButton fb_login;
    private Context context;
    private ImageView imgRSOperator;
    /**
     * Shared by the delete and refresh requests, and each of their callbacks dismisses it.
     */
    public ProgressDialog progressDialog;


    public Remittar_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_remittar_, container, false);
        // The order matters: bindView finds the views that handleREspone writes to and that
        // bindBenefiary attaches the adapter to.
        bindView(view);
        handleREspone();
        bindBenefiary();

        ((DMRActivity)getActivity()).setTitleBar("Remitter Details");
        return view;
    }

    private void bindBenefiary() {
        try {
            mLayoutManager = new LinearLayoutManager(getActivity())
            {
                @Override
                public boolean canScrollVertically() {
                    // list scrolls with the enclosing layout
                    return false;
                }
            };
            // The adapter starts from AppController.beneficiaryBeanList. Later data comes from
            // setDatachanged, in onResume's refresh or in filter.
            adapterBeneficryList=new AdapterBeneficryList(getActivity(), new BeneficryDeleteListner() {
                @Override
                public void onDialogClick(String benId) {
                    // Each row's delete action reports its beneficiary id, which starts the
                    // confirmation dialog.
                    beneficryDelete(benId);
                }
            });
            recyclerView_remittor.setLayoutManager(mLayoutManager);
            // The item count changes only through setDatachanged, which is what fixed size allows.
            recyclerView_remittor.setHasFixedSize(true);
            recyclerView_remittor.setAdapter(adapterBeneficryList);
        }
        catch (Exception e){e.printStackTrace();}

    }

    /**
     * Fills the header from the remitter stored by the verification step. If remitterBean is null,
     * the exception is caught and the views keep their layout text.
     */
    private void handleREspone() {
       try
        {
            GetDMRLoginResponseBean.DataBean.RemitterBean remitterBean=AppController.remitterBean;
            txtRL_Name.setText(remitterBean.getName());
            // The balance is always shown as the rs string followed by "00.00", because no balance
            // is read here.
            txt_BL_RM.setText(""+getResources().getString(R.string.rs)+"00.00");
            txt_RM_Mobile.setText(remitterBean.getMobile());}
        catch(Exception e)
        {e.printStackTrace();}
    }

    private void bindView(View view) {
       try{
        context=getActivity();
        progressDialog= Utitlity.getInstance().getProgressDialog(context,"Please wait");
        txtRL_Name=(TextView) view.findViewById(R.id.txtRL_Name);
        txt_BL_RM=(TextView) view.findViewById(R.id.txt_BL_RM);
        txt_RM_Mobile=(TextView) view.findViewById(R.id.txt_RM_Mobile);
        txt_KYC_Status=(TextView) view.findViewById(R.id.txt_KYC_Status);
        txtMonthlyLimit=(TextView) view.findViewById(R.id.txtMonthlyLimit);
        txtRemaningLimit=(TextView) view.findViewById(R.id.txtRemaningLimit);
        recyclerView_remittor=(RecyclerView) view.findViewById(R.id.recycler_beneficiary);
        edt_filter=(EditText)view.findViewById(R.id.edt_filter_ac);
        imgRSOperator=(ImageView)view.findViewById(R.id.imgRSOperator);
        fb_add_Beneficiry=(FloatingActionButton)view.findViewById(R.id.fb_add_beneficity);
        fb_add_Beneficiry.setOnClickListener(this);

        // The list is re-filtered on every edit, so each keystroke rebuilds the visible list.
        edt_filter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // s holds the whole current text, not just the changed part, so each filter starts
                // from the full beneficiary list.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
        });
        bindProfileImg(imgRSOperator);
        }
       catch (Exception e)
        {e.printStackTrace();}
    }

    /**
     * Matching is a case-sensitive substring test on the account number. For example, "1234" keeps
     * account "98123456", and an empty string keeps every entry. The source is the latest
     * AppController.beneficiaryBeanList, which the onResume refresh replaces.
     */
    private void filter(String text) {
        ArrayList<GetDMRLoginResponseBean.DataBean.BeneficiaryBean> filterdNames = new ArrayList<>();

        //looping through existing elements
        for (GetDMRLoginResponseBean.DataBean.BeneficiaryBean s : AppController.beneficiaryBeanList) {
            //if the existing elements contains the search input
            if (s.getAccount().contains(text)) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        adapterBeneficryList.setDatachanged(filterdNames);
    }

    @Override
    public void onClick(View view)
    {
        if(view==fb_add_Beneficiry)
        {
            // When this activity closes, onResume runs again and reloads the beneficiaries.
            startActivity(new Intent(getActivity(), AddBeneficiaryActivity.class));
        }

    }

    /**
     * The request is sent only when the confirmation listener reports isOkClick as true. Otherwise
     * the dialog closes and nothing happens.
     */
    public void beneficryDelete(String benID) {
        try{
            Utitlity.getInstance().ShowDialogNoCancable(context,"Are you Sure ?","No", "Yes", "Do you want do delete beneficiary", new DialogClickListner() {
                @Override
                public void onDialogClick(boolean isOkClick) {
                    if(isOkClick)
                    {
                        try{
                            progressDialog.show();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("ActionName","BeneficiaryDelete");
                            jsonObject.put("LoginID", AppController.loginId);
                            jsonObject.put("LoginPassword", AppController.loginPassword);
                            // Remitter mobile and id come from the AppController.remitterBean that
                            // was last stored, by verification or by the onResume refresh.
                            jsonObject.put("RemitterMobile", AppController.remitterBean.getMobile());
                            jsonObject.put("RemitterId", AppController.remitterBean.getId());
                            jsonObject.put("BeneficiaryId", benID);
                            HashMap<String, String> stringHashMap = new HashMap<>();
                            stringHashMap.put("RequestJson", jsonObject.toString());
                            API_DMR_Service service= RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
                            Call<GetBeneficryDelectResponseBean> call=service.getBeneficiryDelete(stringHashMap);
                            call.enqueue(new Callback<GetBeneficryDelectResponseBean>() {
                                @Override
                                public void onResponse(Call<GetBeneficryDelectResponseBean> call, Response<GetBeneficryDelectResponseBean> response) {
                                progressDialog.dismiss();
                                if(!isAdded()) {
                                    return;
                                }
                                if(response!=null && response.body()!=null) {
                                    // A TXN status does not finish the deletion here. The flow
                                    // continues in BeneficiryDeleteVefiryActivity, which receives
                                    // the id as the "BeneficiaryId" extra.
                                    if(response.body().getStatusCode().equalsIgnoreCase("TXN"))
                                    {
                                        Intent intent=new Intent(context, BeneficiryDeleteVefiryActivity.class);
                                    intent.putExtra("BeneficiaryId",benID);
                                    startActivity(intent);
                                    }
                                    else {
                                        Utitlity.getInstance().showSnackBar(response.body().getMessage(),getActivity());
                                                                    }
                                }
                                }

                                @Override
                                public void onFailure(Call<GetBeneficryDelectResponseBean> call, Throwable t) {
                                progressDialog.dismiss();
                                }
                            });
                        }catch (Exception e){e.printStackTrace();}

                    }
                }
            });
        }catch (Exception e){progressDialog.dismiss(); e.printStackTrace();}
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display, so the list built in onCreateView is
        // refreshed from the server each time.
        callAPIRemittorLogin();
    }

    private void callAPIRemittorLogin() {
        try{
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName","RemitterDetails");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword",AppController.loginPassword);
            // Uses the mobile of the currently stored remitter, so this needs remitterBean set. If
            // it is null, the exception is caught after the dialog has been shown.
            jsonObject.put("RemitterMobile",AppController.remitterBean.getMobile());
            HashMap<String, String> params = new HashMap<>();
            params.put("RequestJson", jsonObject.toString());
            API_DMR_Service apiDMRService =RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            Call<GetDMRLoginResponseBean> call = apiDMRService.getDMRLogin(params);
            call.enqueue(new Callback<GetDMRLoginResponseBean>() {
                @Override
                public void onResponse(Call<GetDMRLoginResponseBean> call, Response<GetDMRLoginResponseBean> response) {

                    progressDialog.dismiss();
                    if(!isAdded())
                    {
                        return;
                    }
                    if(response!=null && response.body()!=null)
                    {
                        if(response.body().getStatusCode().equalsIgnoreCase("TXN"))
                        {
                            Bundle data = new Bundle();

                            if(response.body().getData()!=null)
                            {
                                // The static fields are replaced so that filter and
                                // beneficryDelete work on the refreshed data.
                                AppController.beneficiaryBeanList=response.body().getData().getBeneficiary();
                                AppController.remitterBean=response.body().getData().getRemitter();
                                AppController.remitterLimitBeanList=response.body().getData().getRemitter_limit();

                                // Only the first limit entry is shown. An empty remitter_limit
                                // list leaves the limits as they were.
                                if(!response.body().getData().getRemitter_limit().isEmpty())
                                {
                                    // Values are turned into strings by concatenation. For
                                    // example, a total of 25000 shows as the rs string followed by
                                    // "25000".
                                    String total=""+response.body().getData().getRemitter_limit().get(0).getLimit().getTotal();
                                    String remaining=""+response.body().getData().getRemitter_limit().get(0).getLimit().getRemaining();
                                    txtMonthlyLimit.setText(""+getResources().getString(R.string.rs)+total);
                                    txtRemaningLimit.setText(""+getResources().getString(R.string.rs)+remaining);
                                }
                                // The full list is pushed even if filter text is present, so any
                                // typed filter is no longer applied until the next edit.
                                adapterBeneficryList.setDatachanged(AppController.beneficiaryBeanList);
                            }
                        }
                        else
                        {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(),getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetDMRLoginResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    // The throwable's message is shown in a snackbar anchored to the balance view.
                    Utitlity.getInstance().showSnacbar_frg(txt_BL_RM,t.getMessage());
                }
            });
        }catch(Exception e){e.printStackTrace();}
    }

    /**
     * Builds the image address by appending the "MemberImage" preference to a fixed base address.
     * Picasso loads it cropped to a circle, and person_img is shown while loading and on error.
     */
    private void bindProfileImg(ImageView rImg) {
        try {
        PrefManager prefManager=new PrefManager(getActivity());

        String imgURl="https://www.b2b-portal.example/"+prefManager.getString("MemberImage");

        Picasso.get()
                .load(imgURl)
                .transform(new CircleTransform())
                .placeholder(R.drawable.person_img)
                .error(R.drawable.person_img)
                .into(rImg);

    }
        catch (Exception e)
    {
        e.printStackTrace();
    }
    }
}
