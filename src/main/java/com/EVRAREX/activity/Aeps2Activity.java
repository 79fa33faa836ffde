/*
 * Runs a screen for a second AePS flow. On creation it fetches an agent id from the back end, and
 * the registration card then launches the external AepsActivity with that id, fixed credentials
 * and a fresh client transaction id. The result returned to onActivityResult is parsed from JSON
 * and sent to the server by CallAPIAepsResponse, then shown on a result card while the balance is
 * requested again. Two cards, ll_View_first and ll_View_second, are toggled so that one is visible
 * and the other gone; SetHandleResultView picks between them by whether a transaction result is
 * held. Every server call wraps its JSON body as a string under the single key RequestJson and
 * runs asynchronously through Retrofit, so screen updates happen in the callbacks.
 */
package com.EVRAREX.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.EVRAREX.R;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.AepsKeyResponse;
import com.EVRAREX.web_service.model.AepstwostatusResponse;
import com.EVRAREX.web_service.model.GetBalanceResponseBean;
import com.EVRAREX.web_service.model.GetLoginDetailResponseBean;
import com.aeps.aepslib.AepsActivity;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Aeps2Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * RISETECH_DEV_ID and RISEINTECH_PASSWORD are sent as the developer_id and password extras
     * each time AepsActivity is launched.
     */
    public static final String RISETECH_DEV_ID = "YOUR_DEVELOPER_ID";
    public static final String RISEINTECH_PASSWORD = "YOUR_AEPS_PASSWORD";
    public static final String AGENT_ID = "YOUR_AGENT_ID";
    /**
     * These hold per-transaction values copied from the result JSON in onActivityResult. They stay
     * null until the first successful result, and each later result overwrites them.
     */
    String status, tamt, tno, tid, AepsResponse, bnkname, refernceno, service, stanno, message, uid;
    TextView txtresult, txt_trans_amt, txt_trans_num, txt_bnk_name, txt_uid_number, txt_status,
            txt_outlet_id, txt_tr_date_time, txt_bnk_trans_id, txt_top_status, txt_member_id;
    CardView ll_View_History, ll_Terms_cond, ll_charge_slab,
            ll_AePS_profit, ll_member_reg, ll_AePS_satlement, ll_View_first, ll_View_second;
    private CardView ll_registration, ll_View_Downline_his, ll_AePS_Withdrawal_Report;
    private Context context;
    Button another_trans;
    public PrefManager prefManager;
    public ProgressDialog progressDialog;
    /**
     * accessKey and agentId are set only when the GetImportantSetting call succeeds. uniqueID
     * holds the last id built by guidNubmer.
     */
    private String uniqueID, accessKey, agentId;
    private Toast mToastToShow;
    /**
     * Chooses which card the button reveals: 0 shows the entry card and 1 shows the result card.
     */
    private int state = 0;
    private Menu menu;
    /**
     * Holds the last successful transaction result; SetHandleResultView treats null as "no result
     * yet".
     */
    JSONObject jsonTransactionJsonObject;
    int count = 0, cntapicall = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_two);
        // bindView must run first because it assigns context, prefManager, progressDialog and the
        // views that the next three calls use. An exception anywhere in this block is only
        // printed, which can leave the screen partly set up.
        try {
            bindView();
            // The key request is only enqueued here and returns at once; the outlet id and date
            // are filled in later by its callback.
            CallAPIAepsTwo();
            // At creation no result is held yet, so this shows the entry card and hides the result
            // card.
            SetHandleResultView();
            actionBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void actionBar() {
        // getSupportActionBar returns null when the theme has no action bar; the resulting
        // exception would be caught by the try in onCreate.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);        // it enables just the 'app' button
        actionBar.setTitle("AePS(2)");
        actionBar.setDisplayHomeAsUpEnabled(true);   // it shows the back button

    }

    private void bindView() {
        context = this;
        prefManager = new PrefManager(context);
        // This one dialog is shared by all three API calls, and each of their callbacks dismisses
        // it.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

        ll_View_first = findViewById(R.id.card_dmr);
        txtresult = findViewById(R.id.txt_result);
        ll_View_second = findViewById(R.id.card_result);
        txt_trans_amt = findViewById(R.id.txt_AMT);
        txt_trans_num = findViewById(R.id.txt_tr_number);
        txt_bnk_trans_id = findViewById(R.id.txt_tr_bnk_ref_num);
        txt_bnk_name = findViewById(R.id.txt_bnk_name);
        txt_uid_number = findViewById(R.id.txt_uid_number);
        txt_top_status = findViewById(R.id.txt_tr_status_top_msg);
        txt_status = findViewById(R.id.txt_tr_status_msg);
        txt_member_id = findViewById(R.id.txt_member_id);
        // The profile saved under CompletedProfile_ is a JSON string. Gson returns null when
        // nothing is stored, so the member id is filled in only when a saved profile exists.
        String completeProfile = prefManager.getString("CompletedProfile_");
        GetLoginDetailResponseBean.DataBean loginDetailBean
                = new Gson().fromJson(completeProfile, GetLoginDetailResponseBean.DataBean.class);
        if (loginDetailBean != null) {
            String MemberID = loginDetailBean.getMemberID();
            // Concatenation turns the id into a String, so a null member id prints as the text
            // null instead of throwing.
            txt_member_id.setText("" + MemberID);
        }
        txt_outlet_id = findViewById(R.id.txt_outlet_id);
        txt_tr_date_time = findViewById(R.id.txt_tr_date_time);
        another_trans = findViewById(R.id.btn_trans);
        another_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bringing back the entry card also resets cntapicall to zero.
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
        ll_registration = findViewById(R.id.ll_remater_reg);
        // The activity itself handles clicks for the registration card and every report card, and
        // onClick dispatches them.
        ll_registration.setOnClickListener(this);

        ll_View_History = findViewById(R.id.ll_View_History);
        ll_Terms_cond = findViewById(R.id.ll_Terms_cond);
        ll_View_Downline_his = findViewById(R.id.ll_View_Downline_his);
        ll_charge_slab = findViewById(R.id.ll_charge_slab);
        ll_AePS_profit = findViewById(R.id.ll_AePS_profit);
        ll_member_reg = findViewById(R.id.ll_member_reg);
        ll_AePS_satlement = findViewById(R.id.ll_AePS_satlement);
        ll_AePS_Withdrawal_Report = findViewById(R.id.ll_AePS_Withdrawal_Report);
        ll_View_History.setOnClickListener(this);
        ll_View_Downline_his.setOnClickListener(this);
        ll_Terms_cond.setOnClickListener(this);
        ll_charge_slab.setOnClickListener(this);
        ll_AePS_profit.setOnClickListener(this);
        ll_member_reg.setOnClickListener(this);
        ll_AePS_satlement.setOnClickListener(this);
        ll_AePS_Withdrawal_Report.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference against the fields assigned in bindView; a view that
        // matches none of them does nothing.
        if (v == ll_registration) {
            initAEPSICICBank();
        } else if (v == ll_View_History) {
            historyIntent(Constants.AePS_Two_HistFragment);
        } else if (v == ll_View_Downline_his) {
            historyIntent(Constants.AePS_Two_HistFragmentDownline);
        } else if (v == ll_Terms_cond) {
            CallIntentWebView3(Constants.Aeps_Two_Terms_webView);
        } else if (v == ll_charge_slab) {
            CallIntentWebView3(Constants.AePS_Two_Rate_Commission_webView);
        } else if (v == ll_AePS_profit) {
            CallIntentWebView3(Constants.AePS_Two_profit_webView);
        } else if (v == ll_member_reg) {
            CallIntentWebView3(Constants.AePS_Two_member_Reg_webView);
        } else if (v == ll_AePS_satlement) {
            CallIntentWebView3(Constants.AePS_Two_Setlement_webView);
        } else if (v == ll_AePS_Withdrawal_Report) {
            CallIntentWebView3(Constants.AePS_Withdrawal_Report_webView);
        }
    }

    private void CallAPIAepsTwo() {
        try {
            progressDialog.show();
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            JSONObject jsonObject = new JSONObject();
            // GetImportantSetting returns the access key and agent id; the login id and password
            // come from values saved in preferences.
            jsonObject.put("ActionName", "GetImportantSetting");
            jsonObject.put("LoginID", prefManager.getString("userID_"));
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
            HashMap<String, String> jsonObjRequest = new HashMap<>();
            jsonObjRequest.put("RequestJson", jsonObject.toString());
            apiService.getAepsKeyResponse(jsonObjRequest).enqueue(new Callback<AepsKeyResponse>() {
                @Override
                public void onResponse(Call<AepsKeyResponse> call, Response<AepsKeyResponse> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        // A status code of "0" marks success. Any other code shows the server
                        // message in a snackbar, and a null body is ignored without feedback.
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            accessKey = response.body().getData().getAccessKey();
                            agentId = response.body().getData().getAgentId();
                            // The agentId shown as the outlet id is the same value sent as
                            // agent_id when AepsActivity is launched, so a launch before this
                            // response arrives sends null.
                            txt_outlet_id.setText(agentId);
                            // The displayed time is the device's current time when the response
                            // arrives, formatted for the default locale.
                            String currentDateTimeString = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
                            txt_tr_date_time.setText(currentDateTimeString);
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AepsKeyResponse> call, Throwable t) {
                    // On a network failure the dialog is closed and nothing else happens, so the
                    // outlet id stays blank.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the raw result JSON from AepsActivity to the server under ResponseJson. Only a
     * non-zero status gives visible feedback, as a snackbar carrying the server message.
     */
    private void CallAPIAepsResponse(String aepsResponse) {
        try {
            progressDialog.show();
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetAepsResponse");
            jsonObject.put("LoginID", prefManager.getString("userID_"));
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
            jsonObject.put("ResponseJson", aepsResponse);
            HashMap<String, String> jsonObjRequest = new HashMap<>();
            jsonObjRequest.put("RequestJson", jsonObject.toString());
            apiService.getAepsTransResponse(jsonObjRequest).enqueue(new Callback<AepstwostatusResponse>() {
                @Override
                public void onResponse(Call<AepstwostatusResponse> call, Response<AepstwostatusResponse> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        if (!response.body().getStatusCode().equalsIgnoreCase("0")) {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AepstwostatusResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The UUID's 32 hex digits lose their dashes and are cut to the first 15, and
     * AppController.AePSTransID is put in front. The returned id is therefore that prefix followed
     * by exactly 15 hex characters.
     */
    public String guidNubmer() {
        uniqueID = UUID.randomUUID().toString().replace("-", "");
        uniqueID = uniqueID.substring(0, 15);
        uniqueID = AppController.AePSTransID + uniqueID;
        return uniqueID;
    }

    /**
     * Starts the external AePS screen with request code 300, which onActivityResult checks. The
     * colors are passed as resource ids, not resolved color values. FLAG_ACTIVITY_CLEAR_TOP closes
     * any activities above an existing AepsActivity instance in the task.
     */
    void initAEPSICICBank() {
        int PRIMARY_COLOR = R.color.colorPrimary;
        int ACCENT_COLOR = R.color.colorAccent;
        int PRIMARY_DARK_COLOR = R.color.colorPrimaryDark;
        Intent in = new Intent(this, AepsActivity.class);
        in.putExtra("agent_id", agentId);
        in.putExtra("developer_id", RISETECH_DEV_ID);
        in.putExtra("password", RISEINTECH_PASSWORD);
        in.putExtra("primary_color", PRIMARY_COLOR);
        in.putExtra("accent_color", ACCENT_COLOR);
        in.putExtra("primary_dark_color", PRIMARY_DARK_COLOR);
        // A new client transaction id is generated for every launch.
        in.putExtra("clientTransactionId", createMultipleTransactionID());
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(in, 300);
    }

    /**
     * The id is a timestamp followed by a six-digit random number. The yyMMddHHmmss part gives
     * twelve digits, and SS prints the milliseconds with at least two digits: 7 ms gives 07 and
     * 347 ms gives 347. Ids are therefore 20 or 21 digits long.
     */
    public final String createMultipleTransactionID() {
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmssSS");
            Date dt = new Date();
            String date = sdf.format(dt);
            Random r = new Random();
            // min is 10^5 = 100000 and max is 10^6 = 1000000, so nextInt(900000) + min falls
            // between 100000 and 999999.
            int min = (int) Math.pow(10, 6 - 1);
            int max = (int) Math.pow(10, 6);
            // six-digit random suffix
            int randomNumber = r.nextInt(max - min) + min;
            result = date + randomNumber;
        } catch (Throwable t) {

        }
        // If anything throws, the failure is swallowed and the initial empty result is returned.
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no Intent, such as one from a cancelled screen, ends here before any
        // extras are read.
        if (data == null) {
            return;
        }
        // message is read on every return, before the request check; SetHandleResultView later
        // uses it to choose the status colors.
        message = data.getStringExtra("message");
        if (requestCode == 300 && resultCode == RESULT_OK) {
            try {
                jsonTransactionJsonObject = new JSONObject(data.getStringExtra("data"));
                AepsResponse = String.valueOf(jsonTransactionJsonObject);
                // The balance fetch is only enqueued here. The menu is then refreshed from the
                // stored AppController.balance before that fetch returns. The result card is shown
                // before its text fields are filled below, and the server report runs alongside
                // the balance request.
                CallAPIGetBalance();
                UpdateBalance(AppController.balance);
                SetHandleResultView();
                CallAPIAepsResponse(AepsResponse);
                // optString gives an empty string for any missing key, so an absent field shows
                // blank instead of throwing.
                bnkname = jsonTransactionJsonObject.optString("bankName");
                refernceno = jsonTransactionJsonObject.optString("bankrefrenceNo");
                service = jsonTransactionJsonObject.optString("service");
                stanno = jsonTransactionJsonObject.optString("stanNo");
                tamt = jsonTransactionJsonObject.optString("transactionAmount");
                tid = jsonTransactionJsonObject.optString("transactionId");
                tno = jsonTransactionJsonObject.optString("transactionNO");
                uid = jsonTransactionJsonObject.optString("uidNo");
                status = jsonTransactionJsonObject.optString("status");

                txt_bnk_name.setText(bnkname);
                txt_trans_amt.setText(tamt);
                // The transaction number label shows transactionId; tno is read only by showToast.
                txt_trans_num.setText(tid);
                txt_uid_number.setText(uid);
                txt_status.setText(status);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Any other request code, or a result that is not OK, shows the returned message in a
            // custom snackbar.
            Utitlity.getInstance().showCustomSnackBar(data.getStringExtra("message"), (Activity) context);
        }

    }

    /**
     * Keeps a long toast on screen for about 20 seconds by showing it again on each one-second
     * tick of a CountDownTimer, then cancels it when the timer finishes. The second makeText
     * replaces the first, so the raw AepsResponse text is what appears.
     */
    public void showToast() {
        String decription = "bnkname" + bnkname + "refernceno" + refernceno + "service" + service + "" +
                "stanno" + stanno + "tamt" + tamt + "tid" + tid + "tno" + tno + "uid" + uid;

        mToastToShow = Toast.makeText(this, decription, Toast.LENGTH_LONG);
        mToastToShow = Toast.makeText(this, AepsResponse, Toast.LENGTH_LONG);

        // Set the toast and duration
        int toastDurationInMilliSeconds = 20000;
        CountDownTimer toastCountDown;
        toastCountDown = new CountDownTimer(toastDurationInMilliSeconds, 1000 /*Tick duration*/) {
            public void onTick(long millisUntilFinished) {
                mToastToShow.show();
            }

            public void onFinish() {
                mToastToShow.cancel();
            }
        };

        // Show the toast and starts the countdown
        mToastToShow.show();
        toastCountDown.start();

    }

    private void SetHandleResultView() {
        if (jsonTransactionJsonObject != null) {
            ll_View_first.setVisibility(View.GONE);
            ll_View_second.setVisibility(View.VISIBLE);
            try {
                // A non-null message from AepsActivity colors both status labels green, and null
                // colors them red. The top label's text changes only in the green case.
                if (message != null) {
                    txt_top_status.setText(message);
                    txt_status.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                    txt_top_status.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                } else {
                    txt_status.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                    txt_top_status.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ll_View_first.setVisibility(View.VISIBLE);
            ll_View_second.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the balance and stores the first data entry's balance in the shared
     * AppController.balance. The menu title is not changed here; it shows the new value only on a
     * later UpdateBalance call.
     */
    private void CallAPIGetBalance() {
        try {
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String, String> jsonObjRequest = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetBalance");
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("LoginID", prefManager.getString("userID_"));
            jsonObjRequest.put("RequestJson", jsonObject.toString());
            apiService.getBalance(jsonObjRequest).enqueue(new Callback<GetBalanceResponseBean>() {
                @Override
                public void onResponse(Call<GetBalanceResponseBean> call, Response<GetBalanceResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        // Only status "0" updates the stored balance; any other status or a
                        // failure leaves the previous value in place.
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            GetBalanceResponseBean.DataBean balanceResponseBean
                                    = response.body().getData().get(0);
                            AppController.balance = balanceResponseBean.getBalance();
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

    @Override
    public boolean onCreateOptionsMenu(Menu _menu) {
        // The inflated menu is kept so that UpdateBalance can reach the balance item later.
        getMenuInflater().inflate(R.menu.menu_balance, _menu);
        menu = _menu;
        UpdateBalance(AppController.balance);
        return true;
    }

    /**
     * Sets the balance item's title to the string resource rs, a space, and the amount. Before the
     * menu is inflated, menu is null, and the resulting exception is caught and printed.
     */
    private void UpdateBalance(String balance) {
        try {
            menu.findItem(R.id.action_balance).setTitle(getString(R.string.rs) +
                    " " + balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopActivityTask() {
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled here: it finishes the activity, runs the back handling and
        // returns true. Every other item goes to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                stopActivityTask();
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /*INTENT*/
    public void historyIntent(int val) {
        // The history screen receives the own-history or downline constant chosen in onClick,
        // under the Frag_Type extra.
        Intent intent = new Intent(context, AePs2HistoryActivity.class);
        intent.putExtra("Frag_Type", val);
        startActivity(intent);
    }

    private void CallIntentWebView3(int val) {
        // Each web card sends its own Constants value to WebViewActivity under Frag_Type, so one
        // activity serves every page.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Frag_Type", val);
        startActivity(intent);
    }
}
