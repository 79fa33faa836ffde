/*
 * Shows one notification passed from NotificationActivity as a serializable "data" extra. The
 * title goes in a TextView, and the description appears twice: as HTML-parsed text and as raw HTML
 * in a WebView. An image is loaded with Picasso from a fixed host prefix joined to Attachment2
 * when that value is present. The date text is filled in, but its view stays hidden.
 */
package com.EVRAREX.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.EVRAREX.R;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.model.GetNotificationListResponseBean;
import com.squareup.picasso.Picasso;

public class NotificationDetailActivity extends AppCompatActivity {
    private Context context;
    public PrefManager prefManager;
    private TextView titleTv, descriptionTv, dateTimeTv;
    private WebView myWebView;
    private ImageView imageIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        bindView();
    }

    private void bindView() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Description");
        context = this;
        prefManager = new PrefManager(context);
        imageIv = findViewById(R.id.imageIv);
        dateTimeTv = findViewById(R.id.dateTimeTv);
        titleTv = findViewById(R.id.titleTv);
        descriptionTv = findViewById(R.id.descriptionTv);
        myWebView = (WebView)findViewById(R.id.myWebView);
        // The date view is hidden here, so the text set on it below is never shown.
        dateTimeTv.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Requires the "data" extra; the cast expects the DataBean type that NotificationActivity
        // puts there.
        GetNotificationListResponseBean.DataBean data = (GetNotificationListResponseBean.DataBean) intent.getSerializableExtra("data");
        titleTv.setText(data.getTitle());
        // Html.fromHtml turns the description's markup into styled text for the TextView.
        descriptionTv.setText(Html.fromHtml(data.getDescription()));
        String date = Utitlity.parseDateToddMMyyyy(data.getAddDate());
        dateTimeTv.setText(date);
        // The same description is loaded as HTML with UTF-8 encoding and no base URL, so relative
        // links in it have nothing to resolve against.
        myWebView.loadDataWithBaseURL(null, data.getDescription(), "text/html", "UTF-8", null);

        try {
            // A null or empty Attachment2 hides the image. Otherwise the value is appended to the
            // fixed host prefix and fitted into imageIv.
            if (data.getAttachment2()!= null && !data.getAttachment2().equalsIgnoreCase("")) {
                Picasso.get().load("https://www.notice-host.example/" + data.getAttachment2()).fit().into(imageIv);
            }else{
                imageIv.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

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
}
