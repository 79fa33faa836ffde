/*
 * Shows a pull-to-refresh list of recharge offers for one operator and mobile number, and hands
 * the chosen offer amount back to the caller. onCreate reads the operator and number from the
 * launching intent, sets up the list and swipe layout, then starts the fetch. The fetch posts one
 * JSON request through the Retrofit service. On a success status it builds an adapter whose click
 * listener sets result code 2 with the amount under "ROfferrechAmt" and finishes. A swipe clears
 * the adapter and repeats the same fetch.
 */
package com.EVRAREX.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.EVRAREX.R;
import com.EVRAREX.adapter.ROfferAdapter;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.utils.ViewROfferClickListner;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetROfferResponse;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ROfferActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener
{

    public Context context;
    private RecyclerView recycler_view;
    List<GetROfferResponse.Datum> movies;

    public String TAG = ROfferActivity.class.getSimpleName();
    private ROfferAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;



    String operator_id;
    String recharge_num,operator_name;
    int itemCount = 1;
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    private int totalPage = 100;
    private boolean isLoading = false;

    public PrefManager prefManager;


    public static final int PAGE_START = 1;


    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout_r_offer);

        // The order matters: bindView must run before getJSONFromURL because the fetch touches
        // swipeRefresh, and initid must run before it because the request reads operator_id and
        // recharge_num. Any exception in this chain is only printed, so the steps after it,
        // including the action bar setup, are skipped.
        try
        {
            initid();
            bindView();
            getJSONFromURL();
            actionBar();

        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }



    private void actionBar()
    {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("R-Offer Details");
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void initid()
    {

        // getExtras() is not null-checked, so launching without extras throws here and the
        // exception is caught in onCreate.
        operator_id = getIntent().getExtras().getString("OperatorID");
        operator_name = getIntent().getExtras().getString("operatorName");
        recharge_num = getIntent().getExtras().getString("MobileNumber");

    }

    private void bindView()
    {
        context = ROfferActivity.this;
        prefManager = new PrefManager(context);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);

        recycler_view =  findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setHasFixedSize(true);

    }

    private void getJSONFromURL()
    {
        // The spinner is switched on before the call so that the response callback can switch it
        // off again.
        swipeRefresh.setRefreshing(true);
        CallAPIROffer();

    }

    private void CallAPIROffer()
    {
        try
        {

            Bundle bundle = getIntent().getExtras();

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);

            // The server takes a single form field, RequestJson, which holds the whole request as
            // one serialized JSON string. The credentials come from static fields on
            // AppController.
            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "OPERATORROFFERFETCH");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("OperatorID",operator_id);
            jsonObject.put("Type", "ROffer");
            jsonObject.put("Number", recharge_num);

            params.put("RequestJson", jsonObject.toString());

            Call<GetROfferResponse> call = apiService.getROffer(params);
            call.enqueue(new Callback<GetROfferResponse>()
            {
                @Override
                public void onResponse(Call<GetROfferResponse> call, Response<GetROfferResponse> response)
                {
                    // Only a body whose status code is "0" counts as success. Any other response
                    // leaves the list as it was.
                    if (response != null && response.body() != null && response.body().getStatusCode().equalsIgnoreCase("0"))
                    {

                        try {

                            movies = response.body().getData();

                            // Every successful fetch builds a fresh adapter. Tapping an offer
                            // passes its amount string back with result code 2 and closes this
                            // screen.
                            adapter = new ROfferAdapter(context, movies,new ViewROfferClickListner() {
                                @Override
                                public void onClick(String roffeeramt) {
                                    Intent intent = new Intent();
                                    intent.putExtra("ROfferrechAmt", roffeeramt);
                                    setResult(2,intent);
                                    finish();//finishing activity
                                }
                            });

                            Log.e("response------------- ", String.valueOf(movies));

                            recycler_view.setAdapter(adapter);

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else if (response != null && response.body() != null)
                    {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);

                    }
                    // This runs after the success branch whatever the outcome, so it stops the
                    // spinner started in getJSONFromURL for both good and bad status codes.
                    if (swipeRefresh.isRefreshing())
                    {
                        swipeRefresh.setRefreshing(false);
                    }
                }
                @Override
                public void onFailure(Call<GetROfferResponse> call, Throwable t) {
                    swipeRefresh.setRefreshing(false);
                    Utitlity.getInstance().showSnackBar(t.getMessage(), (Activity) context);
                }


            });


        } catch (Exception e)
        {
            // Errors while building the request, such as a JSONException thrown by put, are shown
            // to the user as a snackbar carrying the exception text.
            Utitlity.getInstance().showSnackBar(String.valueOf(e), (Activity) context);
        }

    }


    @Override
    public void onRefresh()
    {
        // adapter stays null until the first successful response, so a refresh before then only
        // refetches.
        if (adapter != null)
        {
            adapter.clear();
        }
        getJSONFromURL();
    }

    private void stopActivityTask()
    {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int menuItemId = item.getItemId();
        switch (menuItemId)
        {
            case android.R.id.home:
                stopActivityTask();
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
