/*
 * Shows the signed-in user's recharge dispute transactions between two chosen dates as a paged
 * list, along with today's success and failure totals. On creation the views are bound, both date
 * listeners are installed, both dates are set to today, and the summary request is sent. onResume
 * and the search icon then request page 1, and scrolling requests later pages. Each request posts
 * one JSON string under the key RequestJson, with login fields from AppController. Page-1 replies
 * rebuild transactinMain and the adapter, while later pages are appended to transactinMain and the
 * current adapter is notified.
 */
package com.EVRAREX.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterDisputHistory;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.EndlessRecyclerScroll;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetDisputListResposeBean;
import com.EVRAREX.web_service.model.GetRechargeSummarResponeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisputHistoryFragment extends Fragment {

    /**
     * Only callAPILockedBalanc shows this dialog, but the callbacks of both requests dismiss it.
     */
    public ProgressDialog progressDialog;
    RecyclerView recyclerTransactionHistyr;
    public TextView txtAvailBalace,txtLockedBalance;
    public ProgressBar progressBar;
    /**
     * Both listeners stay null until setfromCaln and setToCaln run, and the date-field click
     * handlers hand them to each new DatePickerDialog.
     */
    DatePickerDialog.OnDateSetListener date = null, dateEnd = null;
    /**
     * Starts as today in dd-MM-yyyy and is replaced by the output of updateLabel after a pick; the
     * search icon refuses to run while this is null or empty.
     */
    public String fromDate = "";
    /**
     * callAPI sets this to isShowDialog, then each reply with a body sets it to true, or to false
     * when the status code is not "0".
     */
    public boolean flag = true;
    public EditText txtFromDAte , txtEndTate;
    public String endDAte = "";
    AdapterDisputHistory adapterTransactionHistory;
    private ImageView imgSearch;

    /**
     * The reply callback reads this field when the reply arrives, so it holds the page of the
     * latest callAPI call, not the captured page of that reply.
     */
    public int pageNo = 0;
    /**
     * Counts page-1 requests; each reply compares the count it captured against this value.
     */
    int firstPageRequests = 0;

    /**
     * Each picker reopens at the last date picked into its own calendar, or at the current date
     * before any pick.
     */
    final Calendar myCalendar = Calendar.getInstance(), myCalendarEnd = Calendar.getInstance();
    public Context context;

    /**
     * Calls run in this order: bind the views, install the date listeners, set today's date, then
     * fetch. callAPI, which onResume runs, reads fromDate and endDAte, so the dates must be set
     * before it runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        bindView(view);
        setfromCaln();
        setToCaln();
        selectTodayDAte();
        callAPILockedBalanc();
        return view;

    }

    /**
     * Both dates are set to the same day, so the first fetch covers only today; Locale.US keeps
     * the digits in ASCII.
     */
    private void selectTodayDAte() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String formattedDate = df.format(Calendar.getInstance().getTime());
        fromDate = formattedDate;
        endDAte = formattedDate;
        txtFromDAte.setText(fromDate);
        txtEndTate.setText(endDAte);
    }

    private void bindView(View view) {
        // context must be set first, because the progress dialog below and the summary callback
        // both use it.
        context = getActivity();

        TextView txtBalanceTitle = view.findViewById(R.id.txtBalanceTitle);
        TextView txtLockedBalanceTitle = view.findViewById(R.id.txtLockedBalanceTitle);
        txtLockedBalanceTitle.setText("Today Failure");
        txtBalanceTitle.setText("Today Success");
        recyclerTransactionHistyr = view.findViewById(R.id.rcycler_transaHist);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        txtEndTate = view.findViewById(R.id.txtEndDate);
        txtFromDAte = view.findViewById(R.id.txtFromDate);
        imgSearch = view.findViewById(R.id.imgSearch);
        txtAvailBalace = view.findViewById(R.id.txtAvailBalace);
        txtLockedBalance = view.findViewById(R.id.txtLockedBalance);

        // setHasFixedSize(true) tells the RecyclerView its size does not depend on the adapter's
        // contents, which lets it skip a full relayout when items change.
        recyclerTransactionHistyr.setHasFixedSize(true);

        progressBar = view.findViewById(R.id.progress_bar);

        txtFromDAte.setOnClickListener(v -> new DatePickerDialog(getActivity(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());

        txtEndTate.setOnClickListener(v -> new DatePickerDialog(getActivity(), dateEnd, myCalendarEnd
                .get(Calendar.YEAR), myCalendarEnd.get(Calendar.MONTH),
                myCalendarEnd.get(Calendar.DAY_OF_MONTH)).show());

        // The from date is checked first, so with both dates empty only "Select From Date" shows;
        // a search always restarts at page 1.
        imgSearch.setOnClickListener(v -> {
            if (fromDate != null && !fromDate.equalsIgnoreCase("")) {
                if (endDAte != null && !endDAte.equalsIgnoreCase("")) {
                    callAPI("1", true);
                } else {
                    Utitlity.getInstance().showSnackBar("Select End Date", getActivity());
                }
            } else {
                Utitlity.getInstance().showSnackBar("Select From Date", getActivity());

            }
        });
    }

    LinearLayoutManager mLayoutManager;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    int pageCount = 1;

    /**
     * Earlier listeners are cleared before a new one is added, so only one EndlessRecyclerScroll
     * requests pages, and each call installs a fresh LinearLayoutManager. The page number passed
     * to onLoadMore comes from EndlessRecyclerScroll.
     */
    public void setRecyclerScroll() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerTransactionHistyr.setLayoutManager(mLayoutManager);
        recyclerTransactionHistyr.clearOnScrollListeners();
        recyclerTransactionHistyr.addOnScrollListener(new EndlessRecyclerScroll(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                pageNo = current_page;
                callAPI(String.valueOf(pageNo), false);
            }
        });

    }

    public List<GetDisputListResposeBean.DataBean> transactinMain = new ArrayList<>();

    /**
     * pageID must be a decimal integer string, because Integer.valueOf runs before the try and a
     * bad value throws to the caller. isShowDialog only seeds flag.
     */
    public void callAPI(String pageID, boolean isShowDialog) {
        flag = isShowDialog;
        pageNo = Integer.valueOf(pageID);
        // A reply to a request made before the latest page-1 request is dropped.
        final int firstPageRequest = pageNo == 1 ? ++firstPageRequests : firstPageRequests;
        HashMap<String, String> request = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetRechargeDisputeTransaction");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("Type", "Self");
            jsonObject.put("FromDate", fromDate);
            jsonObject.put("ToDate", endDAte);
            jsonObject.put("PageID", pageID);
            request.put("RequestJson", jsonObject.toString());

            APIService mBaseAuthentication = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            // The bar is shown before the call is queued and hidden by onFailure, by the catch, or
            // by a reply that passes the counter check.
            progressBar.setVisibility(View.VISIBLE);
            Call<GetDisputListResposeBean> call = mBaseAuthentication.getDisputHistory
                    (request);
            call.enqueue(new Callback<GetDisputListResposeBean>() {
                @Override
                public void onResponse(Call<GetDisputListResposeBean>
                                               call, Response<GetDisputListResposeBean> response) {
                    // For example, searching twice raises the counter to 2. The reply to the first
                    // search captured 1, so it returns here and leaves the bar and the list to the
                    // second reply. A later-page reply captured before a new search is dropped the
                    // same way.
                    if (firstPageRequest != firstPageRequests) {
                        return;
                    }
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        flag = true;
                        // Status "0", compared ignoring case, means success; any other status
                        // shows the server's message.
                        if (!response.body().getStatusCode().equalsIgnoreCase("0")) {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                            flag = false;

                        } else {
                            if (flag && pageNo == 1) {
                                // first page: rebuild the list and the adapter
                                transactinMain = new ArrayList<>();
                                // An empty first page leaves the list empty.
                                recyclerTransactionHistyr.setAdapter(null);
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    transactinMain.addAll(response.body().getData());
                                    setRecyclerView();
                                    // A new scroll listener replaces the earlier one on every
                                    // page-1 load that returns rows.
                                    setRecyclerScroll();

                                }

                            } else if (flag && pageNo != 1) {
                                // An empty or missing later page leaves the list unchanged and
                                // skips the notify.
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    transactinMain.addAll(response.body().getData());
                                    // The adapter exists only if a page-1 reply had rows, and only
                                    // in that case is the scroll listener that requests later
                                    // pages installed.
                                    adapterTransactionHistory.notifyDataSetChanged();
                                }
                            } else {
                                Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());

                            }

                        }


                    }


                }

                @Override
                public void onFailure(Call<GetDisputListResposeBean>
                                              call, Throwable t) {
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * A new adapter is built over transactinMain only when it has rows; otherwise the adapter that
     * is already set is kept.
     */
    public void setRecyclerView() {
        if (transactinMain != null && transactinMain.size() > 0) {
            adapterTransactionHistory = new AdapterDisputHistory(context, transactinMain);
            recyclerTransactionHistyr.setAdapter(adapterTransactionHistory);
        }


    }

    private void setfromCaln() {
        // monthOfYear is zero-based, hence the +1: day 5 with monthOfYear 2 builds "5-3-" followed
        // by the year before it goes through updateLabel.
        date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            fromDate = Utitlity.getInstance().updateLabel(String.valueOf(dayOfMonth) + "-" + String.valueOf((monthOfYear + 1)) + "-" + year);
            txtFromDAte.setText(fromDate);
        };

    }

    private void setToCaln() {
        // The end date uses its own calendar, so picking one date never moves the other picker's
        // starting day.
        dateEnd = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendarEnd.set(Calendar.YEAR, year);
            myCalendarEnd.set(Calendar.MONTH, monthOfYear);
            myCalendarEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            endDAte = Utitlity.getInstance().updateLabel(String.valueOf(dayOfMonth) + "-" + String.valueOf((monthOfYear + 1)) + "-" + year);
            txtEndTate.setText(endDAte);

        };

    }


    /**
     * Requests today's totals without dates. From the first data row, FailedAmount fills the field
     * titled "Today Failure" and SuccessAmount fills the field titled "Today Success", each
     * prefixed with the R.string.rs text.
     */
    private void callAPILockedBalanc() {
        try {
            progressDialog.show();
            HashMap<String, String> request = new HashMap<>();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetTodayRechargeSummary");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            request.put("RequestJson", jsonObject.toString());
            APIService mBaseAuthentication = RetrofitBuilder.getRetrofitInstance().create(APIService.class);

            Call<GetRechargeSummarResponeBean> call = mBaseAuthentication.getTodayRechargeSummar(request);
            call.enqueue(new Callback<GetRechargeSummarResponeBean>() {
                @Override
                public void onResponse(Call<GetRechargeSummarResponeBean> call, Response<GetRechargeSummarResponeBean> response) {
                    progressDialog.dismiss();

                    if (response != null && response.body() != null) {

                        // As in callAPI, only status "0" counts as success.
                        if (!response.body().getStatusCode().equalsIgnoreCase("0")) {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        } else {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                // Only the first row is read, and any further rows are ignored.
                                txtLockedBalance.setText(context.getResources().getString(R.string.rs) + response.body().getData().get(0).getFailedAmount());
                                txtAvailBalace.setText(context.getResources().getString(R.string.rs) + response.body().getData().get(0).getSuccessAmount());

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetRechargeSummarResponeBean> call, Throwable t) {
                    progressDialog.dismiss();
                    // The throwable's message is shown as-is in the snack bar.
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });
        } catch (Exception e) {
            // An exception thrown before the call is queued is only printed.
            e.printStackTrace();
        }
    }

    /**
     * This reloads page 1 on every resume, the first display included.
     */
    @Override
    public void onResume() {
        super.onResume();
        callAPI("1", true);
    }
}
