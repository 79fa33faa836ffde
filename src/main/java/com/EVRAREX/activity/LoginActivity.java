/*
 * Decides how the app is entered. onCreate first asks the server for the company detail and stores
 * the reply in preferences when its status code is "0". Every outcome then calls showLogin: a good
 * reply, an error reply, a network failure, or an exception while the request is built. showLogin
 * puts PINFragment in container_main if preferences say the user is logged in, and
 * MobileVerifyFragment otherwise. replaceFragment, setTitleName and OpenWebview are public, so
 * other code holding this activity can change the screen, change the title or open a
 * WebViewActivity page.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.fragment.MobileVerifyFragment;
import com.EVRAREX.fragment.PINFragment;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetCompanyDetailResponseBean;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this instance and other classes can read it without a reference. Each
     * onCreate overwrites it with the launching intent's "from" extra, or with null when that
     * extra is absent.
     */
    public static String from;

    private Context context;
    public PrefManager prefManager;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = LoginActivity.this;
        prefManager = new PrefManager(context);
        // The dialog is built here, before getCompanyDetail shows it; both callbacks and the catch
        // block dismiss it.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        from = getIntent().getStringExtra("from");
        getCompanyDetail();
    }

    private void getCompanyDetail() {
        try {
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            // The server takes the whole request as one JSON string in the form field
            // "RequestJson", holding the action name and the reseller number.
            jsonObject.put("ActionName", "GetCompanyDetail");
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
            HashMap<String, String> map = new HashMap<>();
            map.put("RequestJson", jsonObject.toString());
            RetrofitBuilder.getRetrofitInstance().create(APIService.class)
                    .getCompanyDetail(map)
                    .enqueue(new Callback<GetCompanyDetailResponseBean>() {
                        @Override
                        public void onResponse(Call<GetCompanyDetailResponseBean> call, Response<GetCompanyDetailResponseBean> response) {
                            progressDialog.dismiss();
                            // The literal comes first, so a null status code simply skips saving.
                            // A failed reply keeps whatever company detail was stored earlier.
                            if (response.body() != null && "0".equalsIgnoreCase(response.body().getStatusCode())) {
                                prefManager.setCompanyDetail(new Gson().toJson(response.body()));
                            }
                            // The login screen is shown whether or not the detail was saved.
                            showLogin();
                        }

                        @Override
                        public void onFailure(Call<GetCompanyDetailResponseBean> call, Throwable t) {
                            progressDialog.dismiss();
                            showLogin();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // If building the request throws, the spinner is still closed and the login screen
            // still appears.
            progressDialog.dismiss();
            showLogin();
        }
    }

    private void showLogin() {
        // Only the mobile-verify screen sets a title here; the PIN screen keeps the current one.
        if (prefManager.getIsLogin()) {
            replaceFragment(new PINFragment());
        } else {
            replaceFragment(new MobileVerifyFragment());
            setTitleName("Verify Mobile");
        }
    }

    public void OpenWebview(int fragType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Frag_Type", fragType);
        startActivity(intent);
    }

    public void replaceFragment(Fragment fragment) {
        // The network callback can arrive after the activity's state has been saved. commit()
        // would throw in that case, while commitAllowingStateLoss still applies the transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commitAllowingStateLoss();
    }

    public void setTitleName(String title) {
        setTitle(title);
    }
}
