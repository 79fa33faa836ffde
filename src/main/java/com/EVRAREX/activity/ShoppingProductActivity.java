/*
 * Lists the shopping products of one subcategory with pull-to-refresh, reusing the category
 * screen's layout. The launching intent must carry the extras "Id" and "cat_subname". The id is
 * sent to the server with the "GetShoppingProduct" action, and the name goes into the action-bar
 * title. A successful response builds a new AdapterShoppingProduct and installs it. A pull to
 * refresh clears the current adapter and repeats the request.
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
import com.EVRAREX.adapter.AdapterShoppingProduct;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetShoppingProductResponse;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingProductActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recycler_view;
    private AdapterShoppingProduct adapter;
    private SwipeRefreshLayout swipeRefresh;
    public Context context;
    public PrefManager prefManager;
    public ProgressDialog progressDialog;
    public String TAG = ShoppingProductActivity.class.getSimpleName();
    int itemCount = 1;
    public static final int PAGE_START = 1;
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    private int totalPage = 100;
    private boolean isLoading = false;
    String id,cat_subname;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with ShoppingCategoryActivity, so both screens look up the same
        // swipeRefresh and recycler_view ids.
        setContentView(R.layout.activity_shoppingcategory);
        try {
            bindView();
            // initId must run before getJSONFromURL and actionBar, because the request sends id
            // and the title uses cat_subname. If the intent has no extras, getExtras() returns
            // null and the exception skips both calls.
            initId();
            getJSONFromURL();
            actionBar();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initId() {
        id = getIntent().getExtras().getString("Id");
        // A missing key makes Bundle.getString return null, which yields a title of "Product of
        // null".
        cat_subname = getIntent().getExtras().getString("cat_subname");
    }

    // FOR HOME BUTTON
    private void actionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Product of "+cat_subname);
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
        // adapter is still null here. Rows appear only after a status-"0" response installs an
        // adapter.
        recycler_view.setAdapter(adapter);
    }

    private void CallAPIShoppingProduct() {
        try {

            final APIService jsonp = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String, String> requestBody = new HashMap<>();
            JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put("ActionName", "GetShoppingProduct");
            jsonObjectRequest.put("LoginPassword", prefManager.getString("password_"));
            jsonObjectRequest.put("LoginID", prefManager.getString("userID_"));
            // The subcategory id from the intent selects which products the server returns.
            jsonObjectRequest.put("SubCategoryID", id);
            requestBody.put("RequestJson", jsonObjectRequest.toString());

            jsonp.getShoppingProduct(requestBody).enqueue(new Callback<GetShoppingProductResponse>() {
                @Override
                public void onResponse(Call<GetShoppingProductResponse> call, Response<GetShoppingProductResponse> response) {
                    if (response != null && response.body() != null) {
                        // On status "0" the message is shown and a fresh adapter replaces the old
                        // one. Any other status only shows the server's message.
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            List<GetShoppingProductResponse.Datum> list = response.body().getData();
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(),
                                    (Activity) context);
                            Log.e("response------------- ", String.valueOf(list));
                            adapter = new AdapterShoppingProduct(context, list);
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
                public void onFailure(Call<GetShoppingProductResponse> call, Throwable t) {
                    // On failure the spinner stops and the throwable's message is shown as a
                    // snackbar.
                    swipeRefresh.setRefreshing(false);
                    Utitlity.getInstance().showSnackBar(t.getMessage(), (Activity) context);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // The adapter is null until the first successful load. Otherwise its rows are cleared
        // before the reload.
        if (adapter != null) {
            adapter.clear();
        }
        getJSONFromURL();
    }

    private void getJSONFromURL() {
        // The spinner turned on here is turned off only by the callbacks, for both the first load
        // and a refresh.
        swipeRefresh.setRefreshing(true);
        CallAPIShoppingProduct();
    }

    //for back button (Home button in actionbar)
    private void stopActivityTask() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow calls finish and then onBackPressed, which falls through to the
                // default back handling.
                stopActivityTask();
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
