/*
 * Lists the sub-categories of one shopping category, whose id and name arrive as the "Id" and
 * "cat_name" intent extras, in a vertical RecyclerView. Each load goes through getJSONFromURL,
 * which shows the refresh spinner and starts the Retrofit request; the callback builds a new
 * adapter from the response and stops the spinner. A swipe-to-refresh clears the current adapter
 * and runs the same load again.
 */
package com.EVRAREX.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterShoppingSubCategory;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.ShoppingSubCategoryResponse;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingSubCategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public String TAG = ShoppingSubCategoryActivity.class.getSimpleName();
    public static final int PAGE_START = 1;
    /**
     * Views Declaration and Initialization
     */

    public Context context;
    public ProgressDialog progressDialog;
    private AdapterShoppingSubCategory adapter;
    public PrefManager prefManager;

    private RecyclerView recycler_view;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Category id sent as "CategoryID"; cat_name is used only in the action bar title.
     */
    String id ;
    String cat_name ;

    int itemCount = 1;
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    private int totalPage = 100;
    private boolean isLoading = false;





    /**
     * bindView has to come before getJSONFromURL, which uses swipeRefresh and prefManager; initId
     * has to come before it too, so the request carries the category id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppingcategory);

        try {
            bindView();
            initId();
            getJSONFromURL();
            actionBar();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initId() {
        id =   getIntent().getExtras().getString("Id");
        cat_name = getIntent().getExtras().getString("cat_name");
    }

    private void actionBar() {
        ActionBar actionBar = getSupportActionBar();

        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Sub Category of "+cat_name);
        actionBar.setDisplayHomeAsUpEnabled(true);

    }

    private void bindView() {
        /**
         * Views Binding
         */

        context = this;
        prefManager = new PrefManager(context);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setHasFixedSize(true);

        // Vertical list
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        // adapter is still null here; the list stays empty until a successful response sets a real
        // adapter.
        recycler_view.setAdapter(adapter);

    }

    /**
     * A status "0" response shows the server message and replaces the adapter with a new one built
     * from the returned list; any other status only shows the message. The spinner is turned off
     * after either case, and also on a network failure, which shows the error message.
     */
    private void CallAPIShoppingSubCategory() {

        try {

            APIService serviceInstance = RetrofitBuilder.getRetrofitInstance().create(APIService.class);

            final HashMap<String, String> params = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("ActionName","GetShoppingSubCategory");
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("LoginID", prefManager.getString("userID_"));
            jsonObject.put("CategoryID", id);
            params.put("RequestJson", jsonObject.toString());

            serviceInstance.getShoppingSubCategory(params).enqueue(new Callback<ShoppingSubCategoryResponse>() {

                @Override
                public void onResponse(Call<ShoppingSubCategoryResponse> call, Response<ShoppingSubCategoryResponse> response) {
                    if (response != null && response.body() != null && response.body().getStatusCode().equalsIgnoreCase("0")) {
                        List<ShoppingSubCategoryResponse.Datum> response1 = response.body().getData();
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);

                            Log.e("response------------- ", String.valueOf(response1));

                            adapter = new AdapterShoppingSubCategory(context, response1);
                            recycler_view.setAdapter(adapter);

                        } else if (response != null && response.body() != null) {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                        }
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(Call<ShoppingSubCategoryResponse> call, Throwable t) {
                    swipeRefresh.setRefreshing(false);
                    Utitlity.getInstance().showSnackBar(t.getMessage(), (Activity) context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clearing first empties the list while the new request runs; the response then installs a
     * fresh adapter instead of adding to this one.
     */
    @Override
    public void onRefresh() {
        /**
         * Called By Swipe Refresh Layout
         */
        if (adapter != null) {
            adapter.clear();
        }
        getJSONFromURL();

    }

    /**
     * The spinner is turned on here so that both the first load and a manual refresh show progress
     * until the callback turns it off.
     */
    private void getJSONFromURL() {
        /**
         * Initiating sub category HTTP Request
         */

        swipeRefresh.setRefreshing(true);
        CallAPIShoppingSubCategory();


    }

    private void stopActivityTask() {
        finish();
    }

    /**
     * The home arrow finishes the activity and runs back handling; returning true marks the item
     * as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            stopActivityTask();
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
