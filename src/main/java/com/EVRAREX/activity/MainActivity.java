/*
 * Runs the signed-in home screen: a toolbar with a notification badge, a navigation drawer whose
 * header shows the stored profile, and a bottom bar that swaps fragments inside container_main.
 * onCreate must call bindView first, because the later steps read the context and prefManager
 * fields it sets; the drawer header and bottom bar are wired next, and then the home fragment is
 * loaded. Taps on drawer menu items, header rows and bottom tabs either replace the shown fragment
 * or start another activity with a Frag_Type extra that picks the screen to show. Each onResume
 * refreshes the badge and stores a freshly fetched wallet balance in AppController.balance.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.EVRAREX.R;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.fragment.HistoryFragment;
import com.EVRAREX.fragment.HomePageFragment;
import com.EVRAREX.fragment.MyAccountsFragment;
import com.EVRAREX.fragment.MyWalletFragment;
import com.EVRAREX.fragment.QRscanFragment;
import com.EVRAREX.utils.CircleTransform;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.CustomAlertDialog;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetBalanceResponseBean;
import com.EVRAREX.web_service.model.GetDashboardResponseBean;
import com.EVRAREX.web_service.model.GetLoginDetailResponseBean;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for the drawer menu and for every clickable header row and bottom tab,
 * so onNavigationItemSelected and onClick dispatch purely on the item or view id.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Set to this activity in bindView; it is null before that, so every method that builds an
     * intent or reads a colour must run after bindView.
     */
    private Context context;
    /**
     * Created once in bindView and shown and dismissed around the balance request.
     */
    public ProgressDialog progressDialog;
    private Menu menu;
    /**
     * Stays null until the options menu is inflated, which can happen after onResume, so
     * setupBadge checks for null and is called again from onCreateOptionsMenu so the first count
     * is not lost.
     */
    public TextView count_badge;

    private LinearLayout homeLl, accountLl, scanQRLl, myMoneyLl, historyLl;
    private ImageView homeIv, accountIv, scanQRIv, myMoneyIv, historyIv;
    private TextView homeTv, accountTv, scanQRTv, myMoneyTv, historyTv;

    private ImageView newsEventsIv, helpSupportIv, aboutUsIv, contactUsIv, rateUsIv, shareAppIv, feedbackIv, faqsIv, logoutIv, imageView;
    private TextView newsEventsTv, helpSupportTv, aboutUsTv, contactUsTv, rateUsTv, shareAppTv, feedbackTv, faqsTv, logoutTv, userNameTv, contactNoTv, emailTv, lastLoginTv;
    private RelativeLayout newsEventsRl, helpSupportRl, aboutUsRl, contactUsRl, rateUsRl, shareAppRl, feedbackRl, faqsRl, logoutRl;

    List<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean> activeService = new ArrayList<>();

    public PrefManager prefManager;
    private String balance = "";
    public boolean NoticePopup = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must come before handleNavigationView, whose setProfileData reads prefManager.
        bindView();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Binds the header rows and fills the name, phone, email, photo and last-login fields from
        // preferences.
        handleNavigationView(navigationView);
        itemFindBottomMenu();

        // Runs on every create, including recreation, so a fragment restored in container_main is
        // replaced by a fresh HomePageFragment.
        setByDefault();
        // Runs after the home fragment is queued, so the notifications screen opens on top of
        // home.
        checkfromNotification();
    }

    private void checkfromNotification() {
        // Any non-empty "from" extra opens the notifications screen; its value is not read
        // further, and a missing extra is null, which TextUtils.isEmpty treats as empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {

            startActivity(new Intent(context, NotificationActivity.class));
        }
    }

    /**
     * Each bottom tab is a LinearLayout holding an icon and a label; only the layouts take clicks,
     * and onClick restyles the icon and label of the tab that was chosen.
     */
    private void itemFindBottomMenu() {
        homeLl = findViewById(R.id.homeLl);
        homeIv = findViewById(R.id.homeIv);
        homeTv = findViewById(R.id.homeTv);

        accountLl = findViewById(R.id.accountLl);
        accountIv = findViewById(R.id.accountIv);
        accountTv = findViewById(R.id.accountTv);

        scanQRLl = findViewById(R.id.scanQRLl);
        scanQRIv = findViewById(R.id.scanQRIv);
        scanQRTv = findViewById(R.id.scanQRTv);

        myMoneyLl = findViewById(R.id.myMoneyLl);
        myMoneyIv = findViewById(R.id.myMoneyIv);
        myMoneyTv = findViewById(R.id.myMoneyTv);

        historyLl = findViewById(R.id.historyLl);
        historyIv = findViewById(R.id.historyIv);
        historyTv = findViewById(R.id.historyTv);

        homeLl.setOnClickListener(this);
        accountLl.setOnClickListener(this);
        scanQRLl.setOnClickListener(this);
        myMoneyLl.setOnClickListener(this);
        historyLl.setOnClickListener(this);
    }

    private void setByDefault() {
        // The commit is asynchronous, so the fragment is attached after onCreate returns rather
        // than inside this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new HomePageFragment()).commit();
    }

    private void handleNavigationView(NavigationView navigationView) {

        // The drawer rows live in header view 0 rather than in the menu, so their taps arrive
        // through onClick and not onNavigationItemSelected.
        View header = navigationView.getHeaderView(0);
        imageView = header.findViewById(R.id.imageView);
        userNameTv = header.findViewById(R.id.userNameTv);
        contactNoTv = header.findViewById(R.id.contactNoTv);
        emailTv = header.findViewById(R.id.emailTv);
        lastLoginTv = header.findViewById(R.id.lastLoginTv);

        newsEventsRl = header.findViewById(R.id.newsEventsRl);
        newsEventsIv = header.findViewById(R.id.newsEventsIv);
        newsEventsTv = header.findViewById(R.id.newsEventsTv);

        helpSupportRl = header.findViewById(R.id.helpSupportRl);
        helpSupportIv = header.findViewById(R.id.helpSupportIv);
        helpSupportTv = header.findViewById(R.id.helpSupportTv);

        aboutUsRl = header.findViewById(R.id.aboutUsRl);
        aboutUsIv = header.findViewById(R.id.aboutUsIv);
        aboutUsTv = header.findViewById(R.id.aboutUsTv);

        contactUsRl = header.findViewById(R.id.contactUsRl);
        contactUsIv = header.findViewById(R.id.contactUsIv);
        contactUsTv = header.findViewById(R.id.contactUsTv);

        rateUsRl = header.findViewById(R.id.rateUsRl);
        rateUsIv = header.findViewById(R.id.rateUsIv);
        rateUsTv = header.findViewById(R.id.rateUsTv);

        shareAppRl = header.findViewById(R.id.shareAppRl);
        shareAppIv = header.findViewById(R.id.shareAppIv);
        shareAppTv = header.findViewById(R.id.shareAppTv);

        feedbackRl = header.findViewById(R.id.feedbackRl);
        feedbackIv = header.findViewById(R.id.feedbackIv);
        feedbackTv = header.findViewById(R.id.feedbackTv);

        faqsRl = header.findViewById(R.id.faqsRl);
        faqsIv = header.findViewById(R.id.faqsIv);
        faqsTv = header.findViewById(R.id.faqsTv);

        logoutRl = header.findViewById(R.id.logoutRl);
        logoutIv = header.findViewById(R.id.logoutIv);
        logoutTv = header.findViewById(R.id.logoutTv);

        newsEventsRl.setOnClickListener(this);
        helpSupportRl.setOnClickListener(this);
        aboutUsRl.setOnClickListener(this);
        contactUsRl.setOnClickListener(this);
        rateUsRl.setOnClickListener(this);
        shareAppRl.setOnClickListener(this);
        feedbackRl.setOnClickListener(this);
        faqsRl.setOnClickListener(this);
        logoutRl.setOnClickListener(this);

        // Needs the header views bound above, since it writes straight into them.
        setProfileData();
    }

    private void setProfileData() {
        bindProfileImg(imageView);
        contactNoTv.setText(prefManager.getString("MobileNo_"));
        String name = prefManager.getString("Name_");
        userNameTv.setText("Hi, " + name);
        // An empty stored email hides the row instead of showing a blank line.
        if (!prefManager.getString("Email_").equalsIgnoreCase("")) {
            emailTv.setText(prefManager.getString("Email_"));
        } else {
            emailTv.setVisibility(View.GONE);
        }
        Gson gson = new Gson();
        // The completed profile is stored as JSON of a DataBean; when nothing usable is stored the
        // result can be null, and the last-login line then keeps its layout text.
        GetLoginDetailResponseBean.DataBean responseBean = gson.fromJson(prefManager.getString("CompletedProfile_"), GetLoginDetailResponseBean.DataBean.class);
        if (responseBean != null) {
            lastLoginTv.setText("Last Login : " + responseBean.getLastLoginDate());
        }

    }

    private void bindProfileImg(ImageView imageView) {
        try {
            // The image address is a fixed base with the stored MemberImage path appended;
            // CircleTransform crops it round, and person_img is shown while loading and when
            // loading fails.
            Picasso.get().load("https://www.vendor.example/" + prefManager.getString("MemberImage")).transform(new CircleTransform()).placeholder(R.drawable.person_img).error(R.drawable.person_img).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared target for the entries that open UnderConstractionActivity.
     */
    private void underConstIntent() {
        startActivity(new Intent(context, UnderConstractionActivity.class));
    }


    private void bindView() {

        context = MainActivity.this;
        prefManager = new PrefManager(context);
        // One dialog is made here and reused for each balance request rather than built per call.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait...");
        setTitle("Home");
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the drawer's menu items; each branch starts another activity, and the shared tail
     * closes the drawer for every item, nav_home included.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            // Already on the home screen; just close the drawer
        } else if (id == R.id.nav_Pin) {
            // Change PIN, change password and profile all open ProfileSettingActivity, told apart
            // only by the Frag_Type passed.
            ChangePasswordIntent(Constants.ChangePin);
        } else if (id == R.id.nav_ChangePassword) {
            ChangePasswordIntent(Constants.ChangePassword);
        } else if (id == R.id.nav_share) {
            underConstIntent();
        } else if (id == R.id.nav_RechargeHisty) {
            historyIntent(Constants.RechargeHistFragment);
        } else if (id == R.id.nav_Profile) {
            ChangePasswordIntent(Constants.ProfileFragment);
        } else if (id == R.id.nav_TermsCondi) {
            CallIntentWebView3(Constants.TermsCondition_webview);
        } else if (id == R.id.nav_FAQ) {
            CallIntentWebView3(Constants.FAQ_webView);
        } else if (id == R.id.nav_MyCommission) {
            CallIntentNormal(112);
        } else if (id == R.id.nav_LogOut) {
            // Logout's arguments are read from prefManager at the call, before clear runs;
            // swapping these two lines would send the removal request with the cleared values.
            new CustomAlertDialog(context, "Are you sure", "No", "Yes", "Do you want ot exit?", new DialogClickListner() {
                @Override
                public void onDialogClick(boolean isTrue) {
                    if (isTrue) {
                        Logout(prefManager.getDeviceToken(),prefManager.getRandomKey());
                        prefManager.clear();
                        // Only this activity finishes; the request sent by Logout completes in the
                        // background.
                        finish();
                    }
                }
            }).show();
        } else if (id == R.id.nav_FundRequestHistory) {
            fundRequestIntent(Constants.AddFundRequstHistFragment);
        } else if (id == R.id.nav_FundRequestDownline) {
            fundRequestIntent(Constants.AddFundRequstDownlineFragment);
        } else if (id == R.id.nav_DisputSattelment) {
            historyIntent(Constants.Disput_History);
        } else if (id == R.id.nav_AcceptPaymetn) {
            underConstIntent();
        } else if (id == R.id.nav_DownlineFundTransfer) {
            fundRequestIntent(Constants.DownlineFundTransfer);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Each of these helpers targets one activity and passes the screen id under the same
     * "Frag_Type" key, which the target reads to choose what to show.
     */
    public void CallIntentNormal(int Frag_Type) {

        Intent intent = new Intent(context, NormalActivity.class);
        intent.putExtra("Frag_Type", Frag_Type);
        startActivity(intent);
    }

    public void CallIntentWebView3(int Frag_Type) {

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Frag_Type", Frag_Type);
        startActivity(intent);
    }

    public void historyIntent(int Frag_Type) {

        Intent historyIntent = new Intent(context, HistoryActivity.class);
        historyIntent.putExtra("Frag_Type", Frag_Type);
        startActivity(historyIntent);
    }

    public void fundRequestIntent(int Frag_Type) {

        Intent historyIntent = new Intent(context, FundRequestActivity.class);
        historyIntent.putExtra("Frag_Type", Frag_Type);
        startActivity(historyIntent);
    }

    /**
     * Same as the single-argument overload but also passes recentNumber under the "code" extra.
     */
    public void fundRequestIntent(int Frag_Type, String recentNumber) {

        Intent intent = new Intent(context, FundRequestActivity.class);
        intent.putExtra("code", recentNumber);
        intent.putExtra("Frag_Type", Frag_Type);
        startActivity(intent);
    }

    public void RaiseDisputeIntent(int Frag_Type) {

        Intent historyIntent = new Intent(context, RaisedisputeActivity.class);
        historyIntent.putExtra("Frag_Type", Frag_Type);
        startActivity(historyIntent);
    }

    public void ChangePasswordIntent(int Frag_Type) {

        Intent settingIntent = new Intent(context, ProfileSettingActivity.class);
        settingIntent.putExtra("Frag_Type", Frag_Type);
        startActivity(settingIntent);
    }

    /**
     * Builds a JSON request with the action name and the login ID and password from preferences,
     * sends it as the single form field RequestJson, and on success stores the balance in the
     * static AppController.balance for other screens to read.
     */
    private void CallAPIGetBalance() {
        try {
            // Shown before the call is queued; both callbacks dismiss it, so it closes on a reply
            // or a network failure.
            progressDialog.show();

            APIService as = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String, String> map = new HashMap<>();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetBalance");
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("LoginID", prefManager.getString("userID_"));

            map.put("RequestJson", jsonObject.toString());

            as.getBalance(map).enqueue(new Callback<GetBalanceResponseBean>() {
                @Override
                public void onResponse(Call<GetBalanceResponseBean> call, Response<GetBalanceResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null) {
                        if (response.body() != null) {
                            // A StatusCode of "0" counts as success, and only the first entry of
                            // the data list is read for the balance.
                            if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                                AppController.balance = response.body().getData().get(0).getBalance();
                                Log.e("balance ", response.body().getData().get(0).getBalance());

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetBalanceResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on first show and on every return from another screen, so the badge reflects
     * notifications read elsewhere and the balance is fetched again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupBadge();
        CallAPIGetBalance();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.main, menu);
        this.menu = menu;
        final MenuItem menuItem = this.menu.findItem(R.id.action_Notification);
        // A custom action view replaces the default item view, so taps on it no longer reach
        // onOptionsItemSelected by themselves; the listener below forwards them.
        MenuItemCompat.setActionView(menuItem, R.layout.custom_notification_count_layout);

        View count = MenuItemCompat.getActionView(menuItem);
        count_badge = count.findViewById(R.id.count_badge);
        // The badge view exists only from this point, so the count is applied here as well as in
        // onResume.
        setupBadge();
        count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap so the notification item behaves like a plain menu item.
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    /**
     * Hides the badge when the unread count is zero; otherwise shows the count capped at 99, so 7
     * unread shows "7" and 150 shows "99". Visibility is set only when it would actually change.
     */
    public void setupBadge() {
        if (count_badge != null) {
            if (prefManager.getUnreadCount() == 0) {
                if (count_badge.getVisibility() != View.GONE) {
                    count_badge.setVisibility(View.GONE);
                }
            } else {
                count_badge.setText(String.valueOf(Math.min(prefManager.getUnreadCount(), 99)));
                if(count_badge.getVisibility() != View.VISIBLE) {
                    count_badge.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts the screen for the tapped toolbar item; any other id falls to the superclass.
        switch (item.getItemId()) {
            case R.id.action_Notification:
                startActivity(new Intent(context, NotificationActivity.class));
                return true;

            case R.id.action_ScanQR:
                // The toolbar scan action opens the under-construction screen, not the QR tab.
                startActivity(new Intent(context, UnderConstractionActivity.class));
                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each bottom tab follows the same steps: setDefaultIcon greys all five, the chosen tab is
     * then highlighted, and the fragment is replaced only when the container holds a different
     * type, so tapping the current tab again keeps its state. The other cases are the drawer
     * header rows.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.homeLl:
                setDefaultIcon();
                setTitle("Home");
                homeIv.setImageResource(R.drawable.home_active);
                homeTv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // Checks the fragment type currently in the container so a repeat tap does not
                // recreate it.
                if (!(getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof HomePageFragment))
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new HomePageFragment()).commit();
                break;

            case R.id.accountLl:
                setDefaultIcon();
                setTitle("My Account");
                accountIv.setImageResource(R.drawable.myaccount_active);
                accountTv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                if (!(getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof MyAccountsFragment)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new MyAccountsFragment()).commit();
                }
                break;

            case R.id.scanQRLl:
                setTitle("Scan QR");
                setDefaultIcon();
                scanQRIv.setImageResource(R.drawable.qrscan_active);
                scanQRTv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                if (!(getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof QRscanFragment))
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new QRscanFragment()).commit();
                break;

            case R.id.myMoneyLl:
                setTitle("My Wallet");
                setDefaultIcon();
                myMoneyIv.setImageResource(R.drawable.mywallet_active);
                myMoneyTv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                if (!(getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof MyWalletFragment)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new MyWalletFragment()).commit();
                }
                break;

            case R.id.historyLl:
                // Delegated to a public method so the history tab can also be selected from
                // outside this switch.
                setHistoryTab();
                break;

            //Side Menu
            case R.id.newsEventsRl:
                // Each header row opens WebViewActivity with a Constants screen id.
                CallIntentWebView3(Constants.NewsAndEvents_webView);
                break;

            case R.id.helpSupportRl:
                CallIntentWebView3(Constants.HelpAndSupport_webView);
                break;

            case R.id.aboutUsRl:
                CallIntentWebView3(Constants.AboutUs_webView);
                break;

            case R.id.contactUsRl:
                CallIntentWebView3(Constants.ContactUs_webView);
                break;

            case R.id.feedbackRl:
                CallIntentWebView3(Constants.Feedback_webView);
                break;

            case R.id.faqsRl:
                CallIntentWebView3(Constants.FAQ_webView);
                break;

            case R.id.logoutRl:
                // Same confirm-then-logout flow as the drawer menu item; only the positive button
                // label differs.
                new CustomAlertDialog(context, "Are you sure", "No", "Yes Sure", "Do you want ot exit?", new DialogClickListner() {
                    @Override
                    public void onDialogClick(boolean isTrue) {
                        if (isTrue) {
                            Logout(prefManager.getDeviceToken(),prefManager.getRandomKey());
                            prefManager.clear();
                            finish();
                        }
                    }
                }).show();

                break;

            case R.id.shareAppRl:
                // open the Intent Chooser dialog window
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_SEND);
                mIntent.setType("text/plain");
                mIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.EVRAREX");
                startActivity(Intent.createChooser(mIntent, "Share Via"));
                break;

            case R.id.rateUsRl:
                try {
                    // If no app can handle the view intent, startActivity throws
                    // ActivityNotFoundException, which the catch below turns into a toast instead
                    // of a crash.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.EVRAREX")));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Oh no, we've lost you! Please check your internet connection.", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Selects the history tab: sets the title, highlights its icon and label, and swaps in
     * HistoryFragment unless it is already shown.
     */
    public void setHistoryTab() {
        setTitle("My History");
        setDefaultIcon();
        historyIv.setImageResource(R.drawable.history_active);
        historyTv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        if (!(getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof HistoryFragment))
            getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new HistoryFragment()).commit();
    }

    /**
     * Resets all five tabs to their grey icons and label colour; callers must call this before
     * highlighting a tab, since calling it after would undo the highlight.
     */
    public void setDefaultIcon() {
        homeIv.setImageResource(R.drawable.home);
        accountIv.setImageResource(R.drawable.myaccount);
        scanQRIv.setImageResource(R.drawable.qrscan);
        myMoneyIv.setImageResource(R.drawable.mywallet);
        historyIv.setImageResource(R.drawable.history);

        homeTv.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        accountTv.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        scanQRTv.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        myMoneyTv.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        historyTv.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
    }

    /**
     * Asks the server to drop this device's push token, using the login ID and password held in
     * AppController statics rather than preferences, plus the token and key passed in. The call is
     * queued and not awaited, so the activity can finish right after it.
     */
    public void Logout(String deviceToken, String randomKey) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "RemoveDeviceToken");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("DeviceToken", deviceToken);
            jsonObject.put("RandomKey", randomKey);

            HashMap<String, String> map = new HashMap<>();
            map.put("RequestJson", jsonObject.toString());

            APIService as = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            // The removal goes through the getLoginDetails endpoint and is parsed as a
            // login-detail response.
            as.getLoginDetails(map).enqueue(new Callback<GetLoginDetailResponseBean>() {
                @Override
                public void onResponse(Call<GetLoginDetailResponseBean> call, Response<GetLoginDetailResponseBean> response) {
                    // The result of removing the device token is not used
                    if (response.body() != null) {
                        response.body().getStatusCode().equalsIgnoreCase("0");
                    }
                }

                @Override
                public void onFailure(Call<GetLoginDetailResponseBean> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            // Only JSON building or setup errors reach here; network errors go to onFailure.
            e.printStackTrace();
        }
    }
}
