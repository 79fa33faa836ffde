/*
 * Shows a paged list fetched from the server with the "GetNotification" action, and switches
 * between an items-and-payment layout and an empty-cart layout. onCreate runs bindView, which
 * wires the views and requests page 1, and then runs setCartLayout. A page-1 response replaces
 * shoppingcartList and builds the adapter and the endless-scroll listener. Scrolling later
 * requests more pages, which are appended to the same list. Tapping a row opens
 * NotificationDetailActivity with that row's bean, and if the row is unread it posts
 * "UpdateNotification". On success it marks the row read and lowers the stored unread count by
 * one.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterShoppingCartList;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.EndlessRecyclerScroll;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetNotificationListResponseBean;
import com.EVRAREX.web_service.model.SocialLinksResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCartActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterShoppingCartList.OnNotificationClick {

    private Context context;
    public PrefManager prefManager;
    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    AdapterShoppingCartList adapterShoppingCartList;
    /**
     * Holds the page most recently requested, either by the initial load or by onLoadMore. The
     * response callback reads this field, not the argument of the call it belongs to.
     */
    public int pageNo = 1;
    /**
     * Set from isProgress before each request and reset to true once a response body arrives. It
     * is set false when the server reports a non-zero status.
     */
    public boolean flag = true;
    LinearLayoutManager mLayoutManager;
    private RecyclerView rcyclerShoppingCartList;
    /**
     * Backing list shared with the adapter. Page 1 replaces it and later pages append to it, so
     * row positions from the adapter index straight into it.
     */
    List<GetNotificationListResponseBean.DataBean> shoppingcartList;
    private LinearLayout layoutCartItems,layoutCartPayments,noShoppingCartLayout;
    /**
     * Static, so it is shared by every instance and read by setCartLayout. At 0 or below the
     * empty-cart layout is shown.
     */
    public static int notificationCountCart = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        // bindView must run first because setCartLayout touches the three layouts it looks up.
        bindView();
        setCartLayout();
    }

    private void bindView() {
        //code to initialise actionbar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("My Cart");

        //-------------------initailize-------------------
        context = this;
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        shoppingcartList = new ArrayList<>();
        progressBar = findViewById(R.id.progress_bar);
        rcyclerShoppingCartList = findViewById(R.id.recyclerview);
        layoutCartItems = findViewById(R.id.layout_items);
        layoutCartPayments = findViewById(R.id.layout_payment);
        noShoppingCartLayout = findViewById(R.id.layout_cart_empty);
        // Starts with page 1 and progress true. This also stores pageNo = 1 and flag = true before
        // the response comes back.
        getNotificationList(pageNo, true);

    }

    //---------------------------api for shoping cat list---------------------------
    private void getNotificationList(int pageNo, boolean isProgress) {
        flag = isProgress;
        // The parameter shadows the field, so this. is needed to keep the requested page for the
        // callback.
        this.pageNo = pageNo;
        try {
            HashMap<String, String> requestBody = new HashMap<>();
            // The server expects a single form field "RequestJson" holding the JSON text.
            // JSONObject.put declares JSONException, which the catch below absorbs.
            JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put("ActionName", "GetNotification");
            jsonObjectRequest.put("LoginPassword", AppController.loginPassword);
            jsonObjectRequest.put("LoginID", AppController.loginId);
            jsonObjectRequest.put("PageID", pageNo);
            requestBody.put("RequestJson", jsonObjectRequest.toString());
            final APIService jsonp = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            // The bar is shown only once the request is about to be enqueued. Both callbacks and
            // the catch hide it again.
            progressBar.setVisibility(View.VISIBLE);
            jsonp.getNotificationList(requestBody).enqueue(new Callback<GetNotificationListResponseBean>() {
                @Override
                public void onResponse(Call<GetNotificationListResponseBean> call, Response<GetNotificationListResponseBean> response) {
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        flag = true;
                        // Any status other than "0" (compared ignoring case) is a server-side
                        // error. Its message is shown and flag is cleared.
                        if (!response.body().getStatusCode().equalsIgnoreCase("0")) {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(),
                                    ShoppingCartActivity.this);
                            flag = false;

                        } else if (flag && ShoppingCartActivity.this.pageNo == 1) {
                            // Page 1 starts a fresh list, so a reload does not append onto old
                            // rows. If data is null or empty, the list stays empty and no adapter
                            // or scroll listener is attached.
                            shoppingcartList = new ArrayList<>();
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                shoppingcartList.addAll(response.body().getData());
                                setRecyclerView();
                                setRecyclerScroll();
                            }
                        } else if (flag && ShoppingCartActivity.this.pageNo != 1) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                shoppingcartList.addAll(response.body().getData());
                                // Later pages reuse the adapter built on page 1. For example, 10
                                // rows plus a 10-row page 2 gives 20 rows, and a full refresh is
                                // requested.
                                adapterShoppingCartList.notifyDataSetChanged();
                            }
                        } else
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(),
                                    ShoppingCartActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetNotificationListResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }

    }

    public void setRecyclerView() {
        //set adapter data
        adapterShoppingCartList = new AdapterShoppingCartList(context, shoppingcartList);
        rcyclerShoppingCartList.setAdapter(adapterShoppingCartList);
        adapterShoppingCartList.setListner(this);
        setCartLayout();
    }

    public void setRecyclerScroll() {
        //Implement scroll listener for pagination
        //set scroll listener on recyclerview

        mLayoutManager = new LinearLayoutManager(this);
        rcyclerShoppingCartList.setLayoutManager(mLayoutManager);

        // The layout manager and the scroll listener are attached only after a non-empty first
        // page. Each load-more stores the page number EndlessRecyclerScroll passes in and fetches
        // it without the progress flag.
        rcyclerShoppingCartList.addOnScrollListener(new EndlessRecyclerScroll(mLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                ShoppingCartActivity.this.pageNo = page;
                getNotificationList(ShoppingCartActivity.this.pageNo, false);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    //code for go to previous activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action-bar home arrow behaves like the system back button.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClickRow(int position) {
        Intent intent = new Intent(context, NotificationDetailActivity.class);
        Bundle bundle = new Bundle();
        // The row bean is passed to the detail screen under the key "data" before the read flag is
        // checked.
        bundle.putSerializable("data", shoppingcartList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);

        // Only rows whose IsRead equals "False", ignoring case, trigger the update call. Rows
        // already read open the detail screen without a server call.
        if(shoppingcartList.get(position).getIsRead().compareToIgnoreCase("False") == 0){
            saveUnreadnotification(position);
        }
    }

    /**
     * position is captured as final so the callback updates the same row that was tapped.
     */
    private void saveUnreadnotification(final int position) {
        try {
            HashMap<String, String> requestBody = new HashMap<>();
            JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put("ActionName", "UpdateNotification");
            jsonObjectRequest.put("LoginPassword", AppController.loginPassword);
            jsonObjectRequest.put("LoginID", AppController.loginId);
            jsonObjectRequest.put("NotificationID", shoppingcartList.get(position).getNotificationID());
            requestBody.put("RequestJson", jsonObjectRequest.toString());

            final APIService jsonp = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            jsonp.getUnReadNotification(requestBody).enqueue(new Callback<SocialLinksResponse>() {
                @Override
                public void onResponse(Call<SocialLinksResponse> call, Response<SocialLinksResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            shoppingcartList.get(position).setIsRead("True");
                            // On status "0" the row is marked "True" and the stored unread count
                            // drops by one, for example from 5 to 4. Only that row is redrawn.
                            prefManager.setUnreadCount(prefManager.getUnreadCount() - 1);
                            adapterShoppingCartList.notifyItemChanged(position);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SocialLinksResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {

        }
    }

    protected void setCartLayout() {

        if(notificationCountCart > 0) {

            noShoppingCartLayout.setVisibility(View.GONE);
            layoutCartItems.setVisibility(View.VISIBLE);
            layoutCartPayments.setVisibility(View.VISIBLE);

        } else {
            noShoppingCartLayout.setVisibility(View.VISIBLE);
            layoutCartItems.setVisibility(View.GONE);
            layoutCartPayments.setVisibility(View.GONE);

            ((Button)findViewById(R.id.bAddNew)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }
    }
}
