/*
 * Shows a paged list of DMT transactions for a chosen date range, plus today's success and failure
 * totals. onCreateView binds the views, installs the date-picker listeners, sets both dates to
 * today and requests the summary; onResume and the search image then request page 1 through
 * callAPI. A page-1 response replaces the list, the adapter and the scroll listener, and that
 * listener's onLoadMore requests later pages, whose rows are appended to the same list. fromDate,
 * endDAte and historyType are shared state read by every request, and firstPageRequests lets a
 * response from before the latest page-1 request be ignored.
 */
package com.EVRAREX.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterDMTHistory;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.EndlessRecyclerScroll;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.API_DMR_Service;
import com.EVRAREX.web_service.model.GetDMTTransactionResponseBean;
import com.EVRAREX.web_service.model.GetRechargeSummarResponeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DMTHistoryFragment extends Fragment implements View.OnClickListener {


    /**
     * Set in binndView to the host activity; the adapter is built with it and the summary handler
     * reads the currency string through it.
     */
    public Context context;
    private ImageView imgSearch;
    public EditText txtFromDAte, txtEndTate;
    public TextView txtAvailBalace, txtLockedBalance;
    /**
     * Created in setfromCaln and read when the from-date field is tapped, so it is in place before
     * any picker opens.
     */
    DatePickerDialog.OnDateSetListener date = null;
    DatePickerDialog.OnDateSetListener dateEnd = null;
    /**
     * Both start as today in dd-MM-yyyy from selectTodayDAte; picker results pass through
     * updateLabel. onClick treats an empty value as not chosen.
     */
    public String endDAte = "", fromDate = "";
    /**
     * Read from the "historyType" argument; "Downline" sends Type Downline and any other value
     * sends Self.
     */
    private String historyType = "";

    public ProgressDialog progressDialog;
    /**
     * True when the current request started from page 1 via onClick or onResume, and
     * false for a scroll-triggered page. The response handler resets it to true and then to false
     * on a non-"0" status code.
     */
    public boolean flag = true;
    RecyclerView recyclerTransactionHistyr;
    AdapterDMTHistory adapterTransactionHistory;
    int pastVisiblesItems, visibleItemCount, totalItemCount;


    /**
     * The page last requested. The response handler reads it, so a later request can change it
     * before an earlier response arrives; a reply to a request made before the latest page-1
     * request is dropped.
     */
    public int pageNo = 0;
    /**
     * Counts page-1 requests. Each callback captures the count at request time and drops its
     * response if the count has moved on. Example: page 1 captures 1, scrolling to page 2 also
     * captures 1, then a new search raises the count to 2, so the first two responses are ignored.
     */
    int firstPageRequests = 0;
    LinearLayoutManager mLayoutManager;
    public ProgressBar progressBar;


    /**
     * Hold the last picked dates so each picker reopens on them; both start at the current time.
     */
    final Calendar myCalendar = Calendar.getInstance();
    final Calendar myCalendarEnd = Calendar.getInstance();
    int frgmentType = 105, pageCount = 1;

    /**
     * The list the adapter is given. Page 1 swaps in a new list, so the adapter must be rebuilt;
     * later pages append to it in place.
     */
    public List<GetDMTTransactionResponseBean.DataBean> transactinMain = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        // binndView runs first because selectTodayDAte writes to the date fields and
        // callAPILockedBalanc shows the progress dialog that binndView creates.
        binndView(view);
        setfromCaln();
        setToCaln();
        selectTodayDAte();

        imgSearch.setOnClickListener(this);
        // This shows progressDialog; either this call's callbacks or callAPI's can dismiss it,
        // whichever finishes first.
        callAPILockedBalanc();

        return view;
    }

    private void selectTodayDAte() {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();

        Date currentLocalTime = calendar.getTime();


        endDAte = dateFormat.format(currentLocalTime);
        fromDate = dateFormat.format(currentLocalTime);

        txtFromDAte.setText(fromDate);
        txtEndTate.setText(endDAte);
    }

    @Override
    public void onClick(View view) {
        // Only the search image uses this listener. A search always restarts at page 1 with flag
        // true.
        if (fromDate != null && !fromDate.equalsIgnoreCase("")) {
            if (endDAte != null && !endDAte.equalsIgnoreCase("")) {
                callAPI("1", true);
            } else {
                Utitlity.getInstance().showSnackBar("Select End Date", getActivity());
            }
        } else {
            Utitlity.getInstance().showSnackBar("Select From Date", getActivity());
        }
    }

    private void binndView(View view) {
        this.context = getActivity();
        TextView txtBalncTitle = view.findViewById(R.id.txtBalanceTitle);

        TextView txtLockedBalanceTitle = view.findViewById(R.id.txtLockedBalanceTitle);
        // The two balance fields are relabelled to hold today's success and failure totals, which
        // callAPILockedBalanc fills.
        txtLockedBalanceTitle.setText("Today Failure");
        txtBalncTitle.setText("Today Success");

        recyclerTransactionHistyr = view.findViewById(R.id.rcycler_transaHist);
        progressDialog = Utitlity.getInstance().getProgressDialog(this.context, "Please wait");
        txtEndTate = view.findViewById(R.id.txtEndDate);
        txtFromDAte = view.findViewById(R.id.txtFromDate);
        imgSearch = view.findViewById(R.id.imgSearch);
        txtAvailBalace = view.findViewById(R.id.txtAvailBalace);
        txtLockedBalance = view.findViewById(R.id.txtLockedBalance);

        recyclerTransactionHistyr.setHasFixedSize(true);

        progressBar = view.findViewById(R.id.progress_bar);


        txtFromDAte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the last chosen from-date; the date listener writes the result back to
                // fromDate and the field.
                new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        txtEndTate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), dateEnd, myCalendarEnd.get(Calendar.YEAR), myCalendarEnd.get(Calendar.MONTH),
                        myCalendarEnd.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        Bundle b = getArguments();
        // The fragment must be created with arguments; without them b is null and this line
        // throws.
        historyType = b.getString("historyType");
    }


    /**
     * The layout manager and scroll listener are replaced each time page 1 returns data; the
     * earlier listener is removed before the new one is added.
     */
    public void setRecyclerScroll() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerTransactionHistyr.setLayoutManager(mLayoutManager);
        recyclerTransactionHistyr.clearOnScrollListeners();
        recyclerTransactionHistyr.addOnScrollListener(new EndlessRecyclerScroll(mLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                // Stored before the call so the response handler can tell a later page from page
                // 1.
                pageNo = current_page;
                callAPI(String.valueOf(pageNo), false);
            }

        });
    }

    /**
     * pageNumber must parse as an int, or Integer.valueOf throws before the try block. For pages
     * after 1, a successful response adds the fetched rows to the list.
     */
    private void callAPI(String pageNumber, boolean islodadermain) {
        flag = islodadermain;
        // Example: a search passes "1", so firstPageRequests goes from 0 to 1 and the callback
        // captures 1; a scroll to "2" captures 1 without raising the count.
        pageNo = Integer.valueOf(pageNumber);
        final int firstPageRequest = pageNo == 1 ? ++firstPageRequests : firstPageRequests;
        // Hidden again by both callbacks and by the catch block, but not by a dropped stale
        // response, which leaves the bar to the newer request.
        progressBar.setVisibility(View.VISIBLE);

        try {
            HashMap<String, String> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetDMTTransaction");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);

            if (historyType.equals("Downline")) {
                jsonObject.put("Type", "Downline");
            } else {
                jsonObject.put("Type", "Self");
            }

            // Dates go out as the strings shown in the fields, and PageID as the caller's string,
            // such as "1".
            jsonObject.put("FromDate", fromDate);
            jsonObject.put("ToDate", endDAte);
            jsonObject.put("PageID", pageNumber);

            // The whole request travels as one JSON string under the RequestJson key.
            map.put("RequestJson", jsonObject.toString());

            API_DMR_Service apiService = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            progressBar.setVisibility(View.VISIBLE);
            apiService.getDMTTransaction(map).enqueue(new Callback<GetDMTTransactionResponseBean>() {
                @Override
                public void onResponse(Call<GetDMTTransactionResponseBean> call, Response<GetDMTTransactionResponseBean> response) {
                    // A response to a request made before the latest page-1 request returns here
                    // before touching the dialog, the bar or the list.
                    if (firstPageRequest != firstPageRequests) {
                        return;
                    }
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        flag = true;
                        // Only status "0" changes the list; any other code leaves it as it was.
                        if (!response.body().getStatusCode().equalsIgnoreCase("0")) {
                            flag = false;
                        } else if (flag && pageNo == 1) {
                            // The old rows are cleared even when page 1 is empty, so an empty
                            // result shows a blank list without a message.
                            transactinMain = new ArrayList<>();
                            recyclerTransactionHistyr.setAdapter(null);
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                transactinMain.addAll(response.body().getData());
                                setRecyclerView();
                                setRecyclerScroll();
                                Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                            }
                        } else if (flag && pageNo != 1) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                // The adapter holds this same list object, so appending and
                                // notifying is enough to show the new rows.
                                transactinMain.addAll(response.body().getData());
                                adapterTransactionHistory.notifyDataSetChanged();
                            }
                        } else if (!flag || pageNo == 1) {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetDMTTransactionResponseBean> call, Throwable t) {
                    // No message is shown and the list stays as it was. This path has no stale
                    // check, so an older failure also hides the bar.
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                }

            });
        } catch (Exception e) {
            // Reached when building the JSON or the call throws; no request is sent.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * No adapter is created for an empty or null list; callAPI has already emptied the recycler
     * for an empty page 1.
     */
    public void setRecyclerView() {
        if (transactinMain != null && transactinMain.size() > 0) {
            adapterTransactionHistory = new AdapterDMTHistory(context, historyType, transactinMain);
            recyclerTransactionHistyr.setAdapter(adapterTransactionHistory);
        }
    }


    private void setfromCaln() {
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // monthOfYear is zero-based, so day 5 with monthOfYear 2 builds "5-3-" followed by
                // the year before updateLabel reformats it.
                fromDate = dayOfMonth + "-" + String.valueOf(monthOfYear + 1) + "-" + year;

                fromDate = Utitlity.getInstance().updateLabel(fromDate);
                txtFromDAte.setText(fromDate);
            }

        };
    }

    private void setToCaln() {
        dateEnd = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarEnd.set(Calendar.YEAR, year);
                myCalendarEnd.set(Calendar.MONTH, monthOfYear);
                myCalendarEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Built the same way as the from-date, with the month shifted from zero-based to
                // one-based.
                endDAte = dayOfMonth + "-" + String.valueOf(monthOfYear + 1) + "-" + year;

                endDAte = Utitlity.getInstance().updateLabel(endDAte);
                txtEndTate.setText(endDAte);
            }

        };
    }

    /**
     * Fetches today's totals and writes the failed amount to txtLockedBalance and the success
     * amount to txtAvailBalace, each prefixed with the rs string.
     */
    private void callAPILockedBalanc() {


        try {

            progressDialog.show();
            HashMap<String, String> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetTodayRechargeSummary");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);

            map.put("RequestJson", jsonObject.toString());

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            Call<GetRechargeSummarResponeBean> summaryCall = apiService.getTodayRechargeSummar(map);

            summaryCall.enqueue(new Callback<GetRechargeSummarResponeBean>() {
                @Override
                public void onResponse(Call<GetRechargeSummarResponeBean> call, Response<GetRechargeSummarResponeBean> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {

                        // A non-"0" status shows the server message; a "0" status with no data
                        // leaves both fields unchanged.
                        if (!response.body().getStatusCode().equalsIgnoreCase("0")) {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        } else if (response.body().getData() != null && response.body().getData().size() > 0) {
                            // Only the first data row is read; any further rows are ignored.
                            txtLockedBalance.setText(context.getResources().getString(R.string.rs) + response.body().getData().get(0).getFailedAmount());
                            txtAvailBalace.setText(context.getResources().getString(R.string.rs) + response.body().getData().get(0).getSuccessAmount());
                        }

                    }
                }

                @Override
                public void onFailure(Call<GetRechargeSummarResponeBean> call, Throwable t) {
                    progressDialog.dismiss();
                    // The throwable's message is shown as the snackbar text.
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first show right after onCreateView, so the list
        // reloads page 1 with the current dates each time.
        callAPI("1", true);
    }
}
