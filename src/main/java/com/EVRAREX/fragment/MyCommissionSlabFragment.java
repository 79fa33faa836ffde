/*
 * Shows the logged-in member's commission slabs in an ExpandableListView and filters them by
 * operator name as the user types. onCreateView binds the views and then requests MyCommissionSlab
 * with the credentials held in AppController. The response list replaces dataBeans, and
 * setRecyclerView builds a new adapter from it. The filter box searches that same dataBeans list
 * and does nothing until an adapter exists.
 */
package com.EVRAREX.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterMyCommissionHistory;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetMyComssionSlabResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommissionSlabFragment extends Fragment {
    private Context context;

    private ExpandableListView recyclerView;

    public ProgressDialog progressDialog;
    /**
     * Holds the last list returned by the server; filter searches this full list, not the
     * adapter's filtered one.
     */
    public List<GetMyComssionSlabResponseBean.DataBean> dataBeans = new ArrayList<>();
    private AdapterMyCommissionHistory adapterMyCommissionHistory;
    private EditText edtFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_commission_slab, container, false);
        bindView(view);
        // callAPI must run after bindView because it shows the progress dialog that bindView
        // creates.
        callAPI();
        return view;
    }

    private void bindView(View view) {
        context = getActivity();
        recyclerView = view.findViewById(R.id.recylcer_myComs);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

        context =getActivity();
        edtFilter=view.findViewById(R.id.edt_filter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Trimming and lower-casing here pair with the lower-cased operator names in
                // filter, so matching ignores case; for example, typing " Air" searches for "air".
                String text = charSequence.toString().trim().toLowerCase();
                filter(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void filter(String text) {
        List<GetMyComssionSlabResponseBean.DataBean> filteredlist = new ArrayList<>();
        // Before the first successful response there is no adapter or data, so typing is ignored.
        if (adapterMyCommissionHistory == null || dataBeans == null || dataBeans.size() <= 0)
            return;
        for (GetMyComssionSlabResponseBean.DataBean item : dataBeans) {
            if (item.getOperatorName().toLowerCase().contains(text)) {
                filteredlist.add(item);
            }
        }
        // When nothing matches, the adapter gets the full list back instead of an empty one, so a
        // search with no hits shows every slab.
        if (filteredlist.size() > 0) {
            adapterMyCommissionHistory.filter(filteredlist);
            adapterMyCommissionHistory.notifyDataSetChanged();
        } else {
            adapterMyCommissionHistory.filter(dataBeans);

        }
    }


    private void callAPI() {
        try {
            HashMap<String, String> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "MyCommissionSlab");
            // The credentials come from AppController statics, so they must already be set when
            // this fragment opens.
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            map.put("RequestJson", jsonObject.toString());

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            progressDialog.show();
            apiService.getMyComssionSlab(map)
                    .enqueue(new Callback<GetMyComssionSlabResponseBean>() {
                        @Override
                        public void onResponse(Call<GetMyComssionSlabResponseBean> call, Response<GetMyComssionSlabResponseBean> response) {
                            // hide closes the dialog on screen but keeps the object, so it can be
                            // shown again.
                            progressDialog.hide();
                            // A null body ends the call silently and leaves the list as it was.
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                                // The list is replaced, not merged, so any filter typed later
                                // searches the new data.
                                dataBeans = response.body().getData();
                                setRecyclerView();
                            } else {
                                Utitlity.getInstance().showSnackBar(response.body().getMessage(),
                                        getActivity());
                            }
                        }

                        @Override
                        public void onFailure(Call<GetMyComssionSlabResponseBean> call, Throwable t) {
                            progressDialog.hide();

                        }
                    });
        } catch (Exception e) {
            // An exception while building the request only hides the dialog.
            progressDialog.hide();
        }
    }

    public void setRecyclerView() {
        // A null or empty response list leaves any earlier adapter in place.
        if (dataBeans != null && dataBeans.size() > 0) {
            adapterMyCommissionHistory = new AdapterMyCommissionHistory(context, dataBeans);
            recyclerView.setAdapter(adapterMyCommissionHistory);
        }
    }

}
