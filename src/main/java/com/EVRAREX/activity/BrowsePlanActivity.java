/*
 * Shows an operator's recharge plans for one circle, with one tab for each distinct recharge type,
 * or a "no plan" message instead. onCreate calls bindView, which reads the intent extras, fills
 * the circle spinner and creates the progress dialog, and then calls callAPIBrosePlan. The
 * asynchronous response goes to handleBrosePlan, which builds the fragments and tab titles, or to
 * handleNoPlan. The fields circleID and circleName are shared by the request, the title and the
 * spinner listener. Picking a new circle in the spinner updates both fields, resets the title and
 * requests the plans again.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterCircleSpinner;
import com.EVRAREX.adapter.PagerBrosePlanAdapter;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.fragment.BrosePlanFragment;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetBrosePlanResponseBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrowsePlanActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Hidden after a request returns at least one plan; made visible by handleNoPlan.
     */
    public TextView txtNoPlanAvailable;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Rebuilt on every successful response, with one fragment per distinct recharge type in
     * first-seen order, so index i matches tab i and entry i of the recharge-type list.
     */
    private List<BrosePlanFragment> brosePlanFragments;
    private Context context;
    /**
     * Created in bindView, shown when a request starts and dismissed in both the success and
     * failure callbacks.
     */
    public ProgressDialog progressDialog;
    /**
     * The circle sent on the first request, before the user has picked anything from the spinner:
     * the "CircleID" extra, or "20" when the caller passes none.
     */
    String circleID = "20", circleName = "";
    /**
     * Stays false until the spinner's first onItemSelected call, which only sets it to true so
     * that the initial selection does not send a second request.
     */
    public boolean firstTime = false;
    private String operatorName;
    private Spinner spin_Circle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brose_plan);
        // bindView must run first, because it creates progressDialog and sets circleID from the
        // extras that the request uses.
        try {
            bindView();
            callAPIBrosePlan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GetOperatorPlan request as a JSON string in the "RequestJson" field, with
     * "OperatorID" and "MobileNumber" read from the intent extras on every call and the current
     * circleID.
     */
    public void callAPIBrosePlan() {
        try {
            progressDialog.show();

            Bundle bundle = getIntent().getExtras();
            String circleID = this.circleID;

            try {
                JSONObject object = new JSONObject();
                object.put("ActionName", "GetOperatorPlan");
                object.put("LoginID", AppController.loginId);
                object.put("LoginPassword", AppController.loginPassword);
                object.put("OperatorID", bundle.getString("OperatorID"));
                object.put("CircleID", circleID);
                object.put("MobileNumber", bundle.getString("MobileNumber"));
                object.put("Type", "All");

                HashMap<String, String> map = new HashMap<>();
                map.put("RequestJson", object.toString());

                APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
                // The call is queued, so the result arrives later in one of the two callbacks
                // below, and this method returns at once.
                apiService.getBrosePlan(map).enqueue(new Callback<GetBrosePlanResponseBean>() {
                    @Override
                    public void onResponse(Call<GetBrosePlanResponseBean> call, Response<GetBrosePlanResponseBean> response) {
                        progressDialog.dismiss();
                        try {
                            // Outcomes: a null body or null data, a status of "0" with an empty
                            // list, and any other status all end in handleNoPlan; only other
                            // statuses also show the server message. A status of "0" with a
                            // non-empty list builds the tabs.
                            if (response.body() != null && response.body().getData() != null) {
                                if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                                    if (response.body().getData() != null && response.body().getData().size() > 0) { //success
                                        handleBrosePlan((ArrayList<GetBrosePlanResponseBean.DataBean>) response.body().getData());
                                        txtNoPlanAvailable.setVisibility(View.GONE);
                                    } else {
                                        handleNoPlan();
                                    }
                                } else { //not success
                                    Utitlity.getInstance().showSnackBar(response.body().getMessage(), BrowsePlanActivity.this);
                                    handleNoPlan();
                                }


                            } else handleNoPlan();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetBrosePlanResponseBean> call, Throwable t) {
                        // No call to handleNoPlan here, so the tabs from the previous successful
                        // response stay on screen.
                        progressDialog.dismiss();
                        Utitlity.getInstance().showSnackBar(t.getMessage(), BrowsePlanActivity.this);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the pager and the tabs so that plans from an earlier circle do not stay visible under
     * the empty message.
     */
    public void handleNoPlan() {
        try {
            viewPager.setAdapter(null);
            tabLayout.removeAllTabs();
            txtNoPlanAvailable.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups the plans by recharge type. For example, types [Topup, Data, Topup, SMS] give the
     * list [Topup, Data, SMS] and three fragments, each built from the full data list plus its own
     * type.
     */
    public void handleBrosePlan(ArrayList<GetBrosePlanResponseBean.DataBean> data) {

        try {
            tabLayout.removeAllTabs();
            brosePlanFragments = new ArrayList<>();
            ArrayList<String> listRechargeType = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {

                if (i == 0) { //first object
                    listRechargeType.add(data.get(i).getRecharge_type());

                    brosePlanFragments.add(BrosePlanFragment.newInstance(data, data.get(i).getRecharge_type()));
                } else {

                    // The contains check does not depend on j, and break stops the loop after the
                    // first add, so each new type is added once.
                    for (int j = 0; j < listRechargeType.size(); j++)//checking Recharge Type exist or not
                        if (!listRechargeType.contains(data.get(i).getRecharge_type())) {

                            listRechargeType.add(data.get(i).getRecharge_type());
                            brosePlanFragments.add(BrosePlanFragment.newInstance(data, data.get(i).getRecharge_type()));
                            break;
                        }

                }

            }


            // Whenever data is non-empty, index 0 always adds a fragment, so this branch runs for
            // every non-empty response.
            if (brosePlanFragments != null && brosePlanFragments.size() > 0) {
                PagerBrosePlanAdapter adapter = new PagerBrosePlanAdapter(getSupportFragmentManager(), brosePlanFragments);
                viewPager.setAdapter(adapter);

                // setupWithViewPager creates the tabs from the adapter, and handleTabLlalyour then
                // replaces each tab's text by its index.
                tabLayout.setupWithViewPager(viewPager);

                handleTabLlalyour(listRechargeType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on tab i belonging to rechargeType entry i. Any exception here is ignored, which
     * leaves the tab titles as they are.
     */
    private void handleTabLlalyour(ArrayList<String> rechargeType) {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTabAt(i).setText(rechargeType.get(i));

            }
        } catch (Exception e) {
        }
    }

    private void bindView() {
        try {
            context = BrowsePlanActivity.this;

            ActionBar actionbar = getSupportActionBar();
            actionbar.setHomeButtonEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);

            // An empty Bundle stands in when there are no extras, so the containsKey check below
            // still works.
            Bundle bundle = new Bundle();
            if (getIntent().getExtras() != null) {
                bundle = getIntent().getExtras();

                if (bundle.containsKey("operatorName")) {
                    operatorName = bundle.getString("operatorName");
                }
                // The default argument keeps "20" when the caller sends no "CircleID".
                circleID = bundle.getString("CircleID", circleID);
            }

            int fragType = 0;
            if (bundle.containsKey("Frag_Type")) {
                fragType = bundle.getInt("Frag_Type");
            }

            spin_Circle = findViewById(R.id.sp_Circle);

            // The circle spinner is shown only for these two fragment types here; setActivityTitle
            // also shows it once a circle name is known.
            if (fragType == Constants.MobileRechare || fragType == Constants.MobileRecharePostPaid) {
                spin_Circle.setVisibility(View.VISIBLE);
            }

            setActivityTitle();

            tabLayout = findViewById(R.id.tabLayout);
            txtNoPlanAvailable = findViewById(R.id.txtNoPlanAvailabe);
            viewPager = findViewById(R.id.pager);

            progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait..");


            spin_Circle.setAdapter(new AdapterCircleSpinner(context, R.layout.layout_spinner_dialog, AppController.circleList, spin_Circle));

            // The loop does not break, so if several entries match, the last one sets both the
            // selection and circleName.
            if (circleID != null && !circleID.equalsIgnoreCase("")) { // preselect the current circle in the spinner
                for (int i = 0; i < AppController.circleList.size(); i++) {
                    if (circleID.equalsIgnoreCase(AppController.circleList.get(i).getCircleID())) {
                        spin_Circle.setSelection(i);
                        circleName = AppController.circleList.get(i).getCircleName();
                    }
                }

            }

            spin_Circle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Maps a picked circle ID of "16" to "20" before the request, while circleName
                    // keeps the picked entry's name.
                    if (firstTime) {//ignore the initial selection callback
                        circleID = AppController.circleList.get(position).getCircleID();
                        circleName = AppController.circleList.get(position).getCircleName();

                        if (circleID.equalsIgnoreCase("16")) {
                            circleID = "20";
                        }

                        setActivityTitle();
                        callAPIBrosePlan();

                    } else firstTime = true;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the title "operator - circle". For example, operatorName "A" with circleName "B"
     * gives "A - B"; with an empty circleName the title is operatorName alone. A non-empty
     * circleName also makes the spinner visible.
     */
    public void setActivityTitle() {
        try {
            String getOperatorName = operatorName;
            if (!circleName.isEmpty() && !circleName.equalsIgnoreCase("")) {
                spin_Circle.setVisibility(View.VISIBLE);
                getOperatorName = operatorName + " - " + circleName;
            }
            setTitle(getOperatorName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // Keeps the pager in step with the tab the user taps.
            viewPager.setCurrentItem(tab.getPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button behaves like the back button.
            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
