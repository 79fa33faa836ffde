/*
 * Shows the AePS menu screen, where each tapped card opens either a web-view screen or a history
 * screen and passes an int fragment type from Constants under the "Frag_Type" extra. onCreate
 * binds the views and then sets up the action bar. The options menu shows the balance held in the
 * shared AppController.balance field. The get-balance request builds its JSON from the login
 * details stored in PrefManager and, on a success code, writes the returned balance back into that
 * same shared field. A button switches between two card views according to the state field.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.EVRAREX.R;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetBalanceResponseBean;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AepsActivity extends AppCompatActivity implements View.OnClickListener {

    private Menu menu;
    public PrefManager prefManager;
    private Context context;
    public ProgressDialog progressDialog;
    private String tt, ss, accessKey, agentId, mdata, mm, uniqueID;
    int count = 0;
    /**
     * Selects which card the another_trans button shows: 0 shows the first card and resets
     * cntapicall, 1 shows the result card, and any other value leaves both cards as they are.
     */
    private int state = 0;
    int cntapicall = 0;
    private String set_uidnum, set_transamt, set_trans_num, set_bnk_ref_num, set_bnkname, set_status;
    private CardView ll_registration, ll_View_History, ll_View_Downline_his, ll_Terms_cond, ll_charge_slab, ll_AePS_Withdrawal_Report;
    CardView ll_AePS_profit, ll_member_reg, ll_AePS_satlement, ll_View_first, ll_View_second;
    TextView txtresult, txt_bnk_name, txt_trans_amt, txt_trans_num, txt_bnk_trans_id, txt_uid_number, txt_status, txt_top_status;
    Button another_trans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_two);

        // bindView runs before actionBar. An exception in either, such as getSupportActionBar
        // returning null when the theme has no action bar, is printed, and the screen stays open
        // with whatever was bound so far.
        try {
            bindView();
            actionBar();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //todo for set action bar
    private void actionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("AePS(1)");
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    //todo for bind
    private void bindView() {
        // context, prefManager and the dialog are set first because the click handlers below build
        // their intents from context.
        context = this;
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        ll_View_first = (CardView) findViewById(R.id.card_dmr);
        txtresult = (TextView) findViewById(R.id.txt_result);
        ll_View_second = (CardView) findViewById(R.id.card_result);
        txt_trans_amt = (TextView) findViewById(R.id.txt_AMT);
        txt_trans_num = (TextView) findViewById(R.id.txt_tr_number);
        txt_bnk_trans_id = (TextView) findViewById(R.id.txt_tr_bnk_ref_num);
        txt_bnk_name = (TextView) findViewById(R.id.txt_bnk_name);
        txt_uid_number = (TextView) findViewById(R.id.txt_uid_number);

        txt_top_status = (TextView) findViewById(R.id.txt_tr_status_top_msg);
        txt_status = (TextView) findViewById(R.id.txt_tr_status_msg);

        another_trans = (Button) findViewById(R.id.btn_trans);
        another_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the visibility of the two cards changes here. No request is made and no
                // text is filled in, so the result card shows whatever its TextViews already hold.
                if (state == 0) {
                    cntapicall = 0;
                    ll_View_first.setVisibility(View.VISIBLE);
                    ll_View_second.setVisibility(View.GONE);

                } else if (state == 1) {
                    ll_View_first.setVisibility(View.GONE);
                    ll_View_second.setVisibility(View.VISIBLE);
                }
            }
        });

        // ll_registration and the eight cards bound below all use this activity as their click
        // listener, so onClick must tell them apart.
        ll_registration = (CardView) findViewById(R.id.ll_remater_reg);
        ll_registration.setOnClickListener(this);

        ll_View_History = (CardView) findViewById(R.id.ll_View_History);
        ll_Terms_cond = (CardView) findViewById(R.id.ll_Terms_cond);
        ll_View_Downline_his = (CardView) findViewById(R.id.ll_View_Downline_his);
        ll_charge_slab = (CardView) findViewById(R.id.ll_charge_slab);
        ll_AePS_profit = (CardView) findViewById(R.id.ll_AePS_profit);
        ll_member_reg = (CardView) findViewById(R.id.ll_member_reg);
        ll_AePS_satlement = (CardView) findViewById(R.id.ll_AePS_satlement);
        ll_AePS_Withdrawal_Report = (CardView) findViewById(R.id.ll_AePS_Withdrawal_Report);

        ll_View_History.setOnClickListener(this);
        ll_View_Downline_his.setOnClickListener(this);
        ll_Terms_cond.setOnClickListener(this);
        ll_charge_slab.setOnClickListener(this);
        ll_AePS_profit.setOnClickListener(this);
        ll_member_reg.setOnClickListener(this);
        ll_AePS_satlement.setOnClickListener(this);
        ll_AePS_Withdrawal_Report.setOnClickListener(this);
    }

    //todo for on item click
    @Override
    public void onClick(View view) {
        // Compares the clicked view with each stored card by reference. The two history cards go
        // through historyIntent to AePs2HistoryActivity, and the other seven go through
        // CallIntentWebView3 to WebViewActivity, each carrying its own Constants value. A view
        // that matches none of them is ignored.
        if (view == ll_registration) {
            CallIntentWebView3(Constants.MicroATMAEPS);

        } else if (view == ll_View_History) {
            historyIntent(Constants.AePS_Two_HistFragment);

        } else if (view == ll_View_Downline_his) {
            historyIntent(Constants.AePS_Two_HistFragmentDownline);
        } else if (view == ll_Terms_cond) {
            CallIntentWebView3(Constants.Aeps_Terms_webView);
        } else if (view == ll_charge_slab) {
            CallIntentWebView3(Constants.AePS_Rate_Commission_webView);
        } else if (view == ll_AePS_profit) {
            CallIntentWebView3(Constants.AePS_profit_webView);
        } else if (view == ll_member_reg) {
            CallIntentWebView3(Constants.AePS_member_Reg_webView);
        } else if (view == ll_AePS_satlement) {
            CallIntentWebView3(Constants.AePS_Setlement_webView);
        } else if (view == ll_AePS_Withdrawal_Report) {
            CallIntentWebView3(Constants.AePS_Withdrawal_Report_webView);
        }
    }

    //todo get balance api call
    private void CallAPIGetBalance() {
        try {
            // The request has no body of its own. The action name and the stored login id and
            // password are packed into one JSON string, which is sent as the RequestJson header.
            APIService RestApi = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String, String> headerMap = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetBalance");
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("LoginID", prefManager.getString("userID_"));
            headerMap.put("RequestJson", jsonObject.toString());
            Call<GetBalanceResponseBean> call = RestApi.getBalance(headerMap);

            call.enqueue(new Callback<GetBalanceResponseBean>() {
                @Override
                public void onResponse(Call<GetBalanceResponseBean> call, Response<GetBalanceResponseBean> response) {
                    // The dialog is dismissed in both callbacks, so it closes on success and
                    // failure alike. This method never shows the dialog itself.
                    progressDialog.dismiss();

                    // The balance is stored only when there is a body whose status code equals
                    // "0", ignoring case. The first data entry's balance is taken. Any other
                    // status leaves the previous shared balance in place.
                    if (null != response && null != response.body() && response.body().getStatusCode().equalsIgnoreCase("0")) {
                        AppController.balance = response.body().getData().get(0).getBalance();
                    }
                }

                @Override
                public void onFailure(Call<GetBalanceResponseBean> call, Throwable t) {
                    // On failure nothing is shown and AppController.balance keeps its old value.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //todo for show balance
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_balance, menu);
        // The menu is kept so UpdateBalance can reach the balance item. The title is set from the
        // shared field at creation time, and CallAPIGetBalance updates that field without calling
        // UpdateBalance.
        this.menu = menu;
        UpdateBalance(AppController.balance);
        return true;
    }


    //todo for show balance
    private void UpdateBalance(String balance) {
        try {
            // The title is the rs string resource, a space and the balance. For example, a balance
            // of "250.00" gives the rs text followed by " 250.00". A null menu or a missing
            // action_balance item is caught and printed.
            menu.findItem(R.id.action_balance).setTitle(getString(R.string.rs) + " " + balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //todo for finish
    private void stopActivityTask() {
        finish();
    }


    //todo for on optional item selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow both finishes the activity and runs the back handling. Every other item
            // falls through to the default handling.
            case android.R.id.home:
                stopActivityTask();
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    //todo history intent
    public void historyIntent(int FragType) {
        Intent returnIntent = new Intent(context, AePs2HistoryActivity.class);
        // FragType is passed unchanged as the int extra "Frag_Type", the same key
        // CallIntentWebView3 uses for WebViewActivity.
        returnIntent.putExtra("Frag_Type", FragType);
        startActivity(returnIntent);
    }


    //todo for call intenet to webview3
    private void CallIntentWebView3(int fragType) {
        Intent WebView = new Intent(context, WebViewActivity.class);
        // One method serves seven cards, and only the int fragType tells WebViewActivity which
        // page was asked for.
        WebView.putExtra("Frag_Type", fragType);
        startActivity(WebView);
    }

}
