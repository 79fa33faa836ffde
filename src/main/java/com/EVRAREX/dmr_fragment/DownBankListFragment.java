/*
 * Lists the banks the server reports as down. One "GetDownBankDetails" request asks for account
 * "ALL", keeps only entries whose is_down is "1" and shows them in a vertical RecyclerView. The
 * request is sent from onCreateView right after bindView, which supplies the dialog and list view
 * that the callback uses.
 */
package com.EVRAREX.dmr_fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterDownBankHistory;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.API_DMR_Service;
import com.EVRAREX.web_service.model.GetDownBankDetailsResponseBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class DownBankListFragment extends Fragment {
    private Context context;
    public ProgressDialog progressDialog;
    private RecyclerView recyclerViewDownBank;
    /**
     * Replaced by a new list on each successful response, and the adapter built in setRecyclerView
     * receives this list.
     */
    ArrayList<GetDownBankDetailsResponseBean.DataBean> dataBeans = new ArrayList<>();



    public DownBankListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_down_bank_list, container, false);
        bindView(view);
        // Must follow bindView, because the request shows progressDialog and its callback fills
        // recyclerViewDownBank.
        callAPI();
        return view;
    }

    private void bindView(View view) {
        context=getActivity();
        progressDialog= Utitlity.getInstance().getProgressDialog(context,"Please wait");
        recyclerViewDownBank=(RecyclerView)view.findViewById(R.id.recyclerViewDownBank);
    }

    public void callAPI(){
        try{

            HashMap<String, String> stringHashMap = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName","GetDownBankDetails");
            jsonObject.put("LoginPassword",AppController.loginPassword);
            jsonObject.put("LoginID",AppController.loginId);
            // "ALL" asks for every bank rather than the bank of one beneficiary account.
            jsonObject.put("BeneficiaryAccountNumber","ALL");
            stringHashMap.put("RequestJson", jsonObject.toString());
            progressDialog.show();
            API_DMR_Service service= RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            Call<GetDownBankDetailsResponseBean> call=service.getDownBank(stringHashMap);
            call.enqueue(new Callback<GetDownBankDetailsResponseBean>() {
                @Override
                public void onResponse(Call<GetDownBankDetailsResponseBean> call, Response<GetDownBankDetailsResponseBean> response) {
                progressDialog.dismiss();
                if(response.body()!=null)
                {
                    if(response.body().getStatusCode().equalsIgnoreCase("TXN"))
                    {
                        // A new list is started so that a repeated call does not append to the
                        // entries of an earlier response.
                        dataBeans =new ArrayList<>();
                        for (GetDownBankDetailsResponseBean.DataBean dataBean:response.body().getData()) {
                            // Only the string "1" counts as down. For example, entries with "0"
                            // are skipped.
                            if(dataBean.getIs_down().equalsIgnoreCase("1")) {
                                dataBeans.add(dataBean);
                            }
                        }
                        setRecyclerView();
                    }
                    else
                    {
                        // A non-TXN status shows the server message, and the list stays as it was.
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(),getActivity());
                    }
                }
                }

                @Override
                public void onFailure(Call<GetDownBankDetailsResponseBean> call, Throwable t) {
                    // A transport failure only closes the dialog.
                    progressDialog.dismiss();
                }
            });

        }catch (Exception e){}

    }

    /**
     * The adapter is attached only when at least one bank is down. With zero matches nothing is
     * set, so on first load the list stays empty. Each call builds a new adapter and layout
     * manager.
     */
    public void setRecyclerView()
    {   if(dataBeans!=null && dataBeans.size()>0) {
        AdapterDownBankHistory adapterDownBankHistory = new AdapterDownBankHistory(context, dataBeans);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewDownBank.setLayoutManager(mLayoutManager);
        recyclerViewDownBank.setAdapter(adapterDownBankHistory);
    }
    }

}
