/*
 * Shows a paged list of notifications fetched from the web service and opens a detail screen for a
 * tapped row. bindView asks for page 1; that response builds the adapter and attaches an
 * endless-scroll listener, whose onLoadMore asks for later pages that are appended to the shared
 * notificationList. onClickRow starts NotificationDetailActivity with the row's data. When the row
 * is unread it also sends an update, and on success the row is marked read, the stored unread
 * count drops by one and the row is redrawn. The fields pageNo and flag are shared between the
 * request methods and their callbacks.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterNotificationList;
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

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener, AdapterNotificationList.OnNotificationClick{
    private Context context;
    public ProgressDialog progressDialog;
    public PrefManager prefManager;

    AdapterNotificationList adapterNotificationList;
    LinearLayoutManager mLayoutManager;
    private RecyclerView rcyclerNotificationList;
    public ProgressBar progressBar;
    List<GetNotificationListResponseBean.DataBean> notificationList;
    private RelativeLayout noNotificationLayout;
    /**
     * Page of the latest request. The response callback reads this field, not its own argument, to
     * choose between replacing and appending.
     */
    public int pageNo=1;
    public boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        bindView();
    }

    private void bindView(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Notifications");
        context = this;
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        notificationList = new ArrayList<>();
        progressBar = findViewById(R.id.progress_bar);
        noNotificationLayout = findViewById(R.id.noNotificationLayout);
        rcyclerNotificationList = findViewById(R.id.rcycler_notificationList);
        // The first load always asks for page 1, which is the page that creates the adapter and
        // the scroll listener.
        getNotificationList(pageNo,true);
    }

    /**
     * Builds a JSON object with ActionName "GetNotification", the login values from AppController
     * and PageID, then sends it as the single form value "RequestJson". Before the call it stores
     * the page in pageNo so that onResponse can tell page 1 from later pages.
     */
    private void getNotificationList(int pageno, boolean flag) {
        this.flag = flag;
        pageNo = pageno;
        try {
            HashMap<String, String> sendValue = new HashMap<>();
            JSONObject object = new JSONObject();
            object.put("ActionName", "GetNotification");
            object.put("LoginPassword", AppController.loginPassword);
            object.put("LoginID", AppController.loginId);
            object.put("PageID", pageno);
            sendValue.put("RequestJson", object.toString());
            APIService client = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            progressBar.setVisibility(View.VISIBLE);
            Call<GetNotificationListResponseBean> call = client.getNotificationList(sendValue);
            call.enqueue(new Callback<GetNotificationListResponseBean>() {
                @Override
                public void onResponse(Call<GetNotificationListResponseBean> call, Response<GetNotificationListResponseBean> response) {
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    // A null body leaves the list untouched; only the spinner is hidden.
                    if (response.body() != null) {
                        NotificationActivity.this.flag = true;
                        // Any StatusCode other than "0" (case ignored) counts as an error, and the
                        // server's message is shown in a snackbar.
                        if (!response.body().getStatusCode().equalsIgnoreCase("0")) {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), NotificationActivity.this);
                            NotificationActivity.this.flag = false;
                        }else{
                            // Page 1 replaces the list with a fresh ArrayList. The adapter and
                            // scroll listener are created only when that page has at least one
                            // item, so an empty first page keeps noNotificationLayout visible and
                            // never loads more.
                            if(NotificationActivity.this.flag && pageNo == 1){
                                notificationList = new ArrayList<>();
                                if(response.body().getData() != null && response.body().getData().size()>0){
                                    notificationList.addAll(response.body().getData());
                                    setRecyclerView();
                                    setRecyclerScroll();
                                }
                            }else if(NotificationActivity.this.flag && pageNo != 1){
                                // Later pages append to the same list instance the adapter holds,
                                // so notifyDataSetChanged is enough to show them. A null or empty
                                // page adds nothing.
                                if(response.body().getData() != null && response.body().getData().size()>0){
                                    notificationList.addAll(response.body().getData());
                                    adapterNotificationList.notifyDataSetChanged();
                                }
                            }else{
                                Utitlity.getInstance().showSnackBar(response.body().getMessage(), NotificationActivity.this);
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<GetNotificationListResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setRecyclerView(){
        // The adapter keeps this exact list reference. Later appends rely on the list not being
        // replaced after this point.
        adapterNotificationList = new AdapterNotificationList(context, notificationList);
        rcyclerNotificationList.setAdapter(adapterNotificationList);
        adapterNotificationList.setListner(this);
        noNotificationLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the layout manager and the load-more listener. This runs only from a non-empty page-1
     * response, so bindView's single page-1 request adds one listener.
     */
    public void setRecyclerScroll(){
        mLayoutManager = new LinearLayoutManager(this);
        rcyclerNotificationList.setLayoutManager(mLayoutManager);
        rcyclerNotificationList.addOnScrollListener(new EndlessRecyclerScroll(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The page number given by EndlessRecyclerScroll is stored and requested with flag
                // false, so the callback's pageNo != 1 branch appends it.
                pageNo = current_page;
                getNotificationList(pageNo,false);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The toolbar home arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClickRow(int position) {
        // The detail screen is started for every tap; the serialized row goes under the key
        // "data", which NotificationDetailActivity reads.
        Intent intent = new Intent(context, NotificationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", notificationList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
        // compareToIgnoreCase returning 0 means IsRead equals "False" in any case. Only such rows
        // trigger the read update.
        if((notificationList.get(position).getIsRead()).compareToIgnoreCase("False")==0){
            saveUnreadnotification(position);
        }
    }

    /**
     * position is final because the callback uses it to update that row later. Request failures
     * and non-"0" statuses are ignored, so the row stays unread and the count is unchanged.
     */
    private void saveUnreadnotification(final int position) {
        try {
            HashMap<String, String> sendValue = new HashMap<>();
            JSONObject object = new JSONObject();
            object.put("ActionName", "UpdateNotification");
            object.put("LoginPassword", AppController.loginPassword);
            object.put("LoginID", AppController.loginId);
            object.put("NotificationID", notificationList.get(position).getNotificationID());
            sendValue.put("RequestJson", object.toString());
            APIService client = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            Call<SocialLinksResponse> call = client.getUnReadNotification(sendValue);
            call.enqueue(new Callback<SocialLinksResponse>() {
                @Override
                public void onResponse(Call<SocialLinksResponse> call, Response<SocialLinksResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            notificationList.get(position).setIsRead("True");
                            // The stored unread count drops by exactly one per confirmed row, for
                            // example 5 becomes 4.
                            prefManager.setUnreadCount(prefManager.getUnreadCount()-1);
                            adapterNotificationList.notifyItemChanged(position);
                        }
                    }
                }
                @Override
                public void onFailure(Call<SocialLinksResponse> call, Throwable t) {
                }
            });
        }catch (Exception e){}
    }
}
