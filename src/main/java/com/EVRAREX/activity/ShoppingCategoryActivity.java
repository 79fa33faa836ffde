/*
 * Loads the shopping category list from the server and shows it in a vertical list with
 * pull-to-refresh. onCreate binds the views, starts the refresh spinner and posts
 * "GetShoppingCategory" with the login stored in PrefManager, then sets up the action bar. A
 * successful response builds a new AdapterShopping and installs it. A pull to refresh clears the
 * current adapter and repeats the same request.
 */
package com.EVRAREX.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterShopping;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.ShoppingCategoryResponse;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recycler_view;
    private AdapterShopping adapter;
    private SwipeRefreshLayout swipeRefresh;
    public Context context;
    public PrefManager prefManager;
    public ProgressDialog progressDialog;
    public String TAG = ShoppingCategoryActivity.class.getSimpleName();
    int itemCount = 1;
    public static final int PAGE_START = 1;
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    private int totalPage = 100;
    private boolean isLoading = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppingcategory);
        // Any exception while binding, requesting or setting up the action bar is only printed,
        // which can leave the screen partly set up.
        try {
            bindView();
            getJSONFromURL();
            actionBar();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // FOR HOME BUTTON
    private void actionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Categories");
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void bindView() {
        context = this;
        prefManager = new PrefManager(context);
        //binding for refresh
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        //binding for recyclerview
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setHasFixedSize(true);
        //binding for adapter
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(llm);
        // adapter is still null at this point. The list gets a real adapter only when a status-"0"
        // response arrives.
        recycler_view.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        // Finishes after the default back handling, so the activity is closed either way.
        super.onBackPressed();
        finish();
    }

    private void CallAPIShoppingCategory() {
        try {

            final APIService jsonp = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String, String> requestBody = new HashMap<>();
            JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put("ActionName", "GetShoppingCategory");
            // Credentials are read from PrefManager under "password_" and "userID_" and sent
            // inside the single "RequestJson" field.
            jsonObjectRequest.put("LoginPassword", prefManager.getString("password_"));
            jsonObjectRequest.put("LoginID", prefManager.getString("userID_"));
            requestBody.put("RequestJson", jsonObjectRequest.toString());

            jsonp.getShoppingCategory(requestBody).enqueue(new Callback<ShoppingCategoryResponse>() {
                @Override
                public void onResponse(Call<ShoppingCategoryResponse> call, Response<ShoppingCategoryResponse> response) {
                    if (response != null && response.body() != null) {
                        // Status "0" means success. The message is shown even on success, and a
                        // new adapter replaces the old one rather than updating it.
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            List<ShoppingCategoryResponse.Datum> list = response.body().getData();
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(),
                                    (Activity) context);
                            Log.e("response------------- ", String.valueOf(list));
                            adapter = new AdapterShopping(context, list);
                            recycler_view.setAdapter(adapter);
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(),
                                    (Activity) context);
                        }
                    }
                    // The spinner is stopped whatever the status, including when the body is null.
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(Call<ShoppingCategoryResponse> call, Throwable t) {
                    swipeRefresh.setRefreshing(false);
                    // On a network or parsing failure the spinner stops and the throwable's
                    // message is shown.
                    Utitlity.getInstance().showSnackBar(t.getMessage(), (Activity) context);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Before the first successful load there is no adapter to clear. After that, the old rows
        // are emptied while the new request runs.
        if (adapter != null) {
            adapter.clear();
        }
        getJSONFromURL();
    }

    private void getJSONFromURL() {
        // The spinner is turned on here and turned off only by the callbacks. This covers both the
        // first load and pull-to-refresh.
        swipeRefresh.setRefreshing(true);
        CallAPIShoppingCategory();
    }

    //for back button (Home button in actionbar)
    private void stopActivityTask() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow calls finish and then onBackPressed, which also finishes.
                stopActivityTask();
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
