/*
 * Shows a paged list of AePS transactions for a chosen date range, along with today's success and
 * failure totals. onCreateView binds the views and date pickers, fills both date fields with
 * today's date and requests the daily summary. onResume then requests page 1 of the history. Every
 * history request goes through callAPI, which posts the dates, the page number and a Self or
 * downline type. Its callback replaces the list when the most recent request was for page 1 and
 * appends to it otherwise. The fields fromDate, endDAte, pageNo, flag and firstPageRequests are
 * shared between the click handlers, the scroll listener and the asynchronous callbacks.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterAePSTwoHistory;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.EndlessRecyclerScroll;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetAepsTwoTransHistoryResponse;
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

public class AePSTwoHistoryFragment extends Fragment {

    /**
     * Built by setfromCaln and setToCaln during onCreateView, before any click can open a picker
     * that uses them.
     */
    DatePickerDialog.OnDateSetListener date = null, dateEnd = null;
    RecyclerView recyclerTransactionHistyr;
    public ProgressDialog progressDialog;
    public EditText txtEndTate, txtFromDAte;
    private ImageView imgSearch;
    public Context context;
    AdapterAePSTwoHistory adapterTransactionHistory;
    public TextView txtAvailBalace, txtLockedBalance;
    public ProgressBar progressBar;
    LinearLayoutManager mLayoutManager;
    /**
     * Sent as FromDate and ToDate. The search button refuses to run while either one is null or
     * empty.
     */
    public String endDAte = "", fromDate = "";
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Takes callAPI's argument, is set to true when a reply body arrives, and is set to false when
     * the status code is not 0.
     */
    public boolean flag = true;
    int pageCount = 1;
    /**
     * Page most recently requested. It is written by callAPI and by the scroll listener and read
     * in the reply callback.
     */
    public int pageNo = 0;
    /**
     * Counts the page-1 requests made so far. Each reply compares this count with the value
     * captured when its own request was made.
     */
    int firstPageRequests = 0;
    /**
     * Rows behind the adapter. A page-1 reply replaces this with a new list, while later pages
     * append to the current list in place.
     */
    public List<GetAepsTwoTransHistoryResponse.Datum> transactinMain = new ArrayList<>();
    /**
     * Hold the last date picked in each dialog, so reopening a picker starts there. Both start at
     * the current date.
     */
    final Calendar myCalendar = Calendar.getInstance();
    final Calendar myCalendarEnd = Calendar.getInstance();

    private String historyType = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        bindView(rootView);
        setfromCaln();
        setToCaln();
        // Must follow bindView, because it writes to the date fields that bindView looks up.
        selectTodayDAte();
        // Only the summary is requested here. Page 1 of the history comes from onResume, which
        // runs after the view is created.
        callAPITodaySummary();


        return rootView;
    }

    /**
     * Sets both ends of the range to today as two-digit day, two-digit month and four-digit year,
     * joined by dashes.
     */
    private void selectTodayDAte() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        fromDate = sdf.format(Calendar.getInstance().getTime());
        endDAte = fromDate;


        txtFromDAte.setText(fromDate);
        txtEndTate.setText(endDAte);
    }

    /**
     * Looks up the views, relabels the two balance titles and registers the picker and search
     * handlers. It also reads historyType, which callAPI and the adapter use later.
     */
    private void bindView(View rootView) {
        context = getActivity();
        TextView txtBalaleTitle = (TextView) rootView.findViewById(R.id.txtBalanceTitle);
        TextView txtLockedtTitle = (TextView) rootView.findViewById(R.id.txtLockedBalanceTitle);

        // The layout's locked and available balance slots are reused for today's failure and
        // success totals, which callAPITodaySummary fills in.
        txtLockedtTitle.setText("Today Failure");
        txtBalaleTitle.setText("Today Success");

        recyclerTransactionHistyr = (RecyclerView) rootView.findViewById(R.id.rcycler_transaHist);
        // Only callAPITodaySummary shows this dialog, but the callbacks of both requests dismiss
        // it.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        txtEndTate = (EditText) rootView.findViewById(R.id.txtEndDate);
        txtFromDAte = (EditText) rootView.findViewById(R.id.txtFromDate);

        imgSearch = (ImageView) rootView.findViewById(R.id.imgSearch);

        txtAvailBalace = (TextView) rootView.findViewById(R.id.txtAvailBalace);
        txtLockedBalance = (TextView) rootView.findViewById(R.id.txtLockedBalance);

        recyclerTransactionHistyr.setHasFixedSize(true);

        progressBar = rootView.findViewById(R.id.progress_bar);

        txtFromDAte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the date last picked, as held in myCalendar, and reports the choice to
                // the listener built by setfromCaln.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        txtEndTate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), dateEnd, myCalendarEnd
                        .get(Calendar.YEAR), myCalendarEnd.get(Calendar.MONTH),
                        myCalendarEnd.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromDate == null || fromDate.equalsIgnoreCase("")) {
                    Utitlity.getInstance().showSnackBar("Select From Date", getActivity());
                } else if (endDAte == null || endDAte.equalsIgnoreCase("")) {
                    Utitlity.getInstance().showSnackBar("Select End Date", getActivity());
                } else {
                    // A search restarts at page 1 with the current range. This bumps
                    // firstPageRequests, so replies to earlier requests still in flight are
                    // dropped.
                    callAPI("1", true);
                }
            }
        });

        // callAPI and the adapter both read this value.
        historyType = getArguments().getString("historyType");
    }

    /**
     * Installs a new layout manager and a scroll listener that fetches later pages. The reply
     * callback calls this each time page 1 returns rows.
     */
    public void setRecyclerScroll() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerTransactionHistyr.setLayoutManager(mLayoutManager);
        // A fresh listener is added every time page 1 returns data. The earlier one is removed
        // first, so one scroll requests the next page once, counted from page 2 of the new list.
        EndlessRecyclerScroll scrollListener = new EndlessRecyclerScroll(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Records the page the listener asked for before callAPI parses it again from the
                // string.
                pageNo = current_page;
                callAPI(String.valueOf(pageNo), false);
            }
        };

        // Adds the scroll listener to RecyclerView
        recyclerTransactionHistyr.clearOnScrollListeners();
        recyclerTransactionHistyr.addOnScrollListener(scrollListener);
    }

    /**
     * Requests one page of history and stores the flag argument in the field. A page-1 request
     * starts a new generation in firstPageRequests. A later page keeps the current generation, so
     * its reply is accepted unless a newer page-1 request has gone out in the meantime.
     */
    public void callAPI(String pageNO, final boolean flag) {
        this.flag = flag;
        // pageNo is set before the request goes out, so the callback tests the page most recently
        // requested. A reply to a request made before the latest page-1 request is dropped.
        pageNo = Integer.valueOf(pageNO);
        // For example, after two searches the count is 2, and a page-3 request captures 2. If a
        // third search runs before that reply arrives, the count becomes 3 and the page-3 reply is
        // dropped.
        final int firstPageRequest = pageNo == 1 ? ++firstPageRequests : firstPageRequests;
        try {
            HashMap<String, String> requestBody = new HashMap<>();

            JSONObject jsonObject;
            jsonObject = new JSONObject();

            jsonObject.put("ActionName", "GetAePSTransaction");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("FromDate", fromDate);
            jsonObject.put("ToDate", endDAte);
            jsonObject.put("PageID", pageNO);
            // Any historyType other than Self, compared ignoring case, is sent as downline.
            if (historyType.equalsIgnoreCase("Self"))
                jsonObject.put("Type", "Self");
            else
                jsonObject.put("Type", "downline");

            requestBody.put("RequestJson", jsonObject.toString());

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            // The bar is shown for every page and hidden again by the reply, the failure callback
            // or the catch block.
            progressBar.setVisibility(View.VISIBLE);
            Call<GetAepsTwoTransHistoryResponse> call = apiService.getAePSHistoryTransaction(requestBody);
            call.enqueue(new Callback<GetAepsTwoTransHistoryResponse>() {

                @Override
                public void onResponse(Call<GetAepsTwoTransHistoryResponse> call, Response<GetAepsTwoTransHistoryResponse> response) {

                    // A stale reply returns before hiding the progress views, leaving that to the
                    // reply of the newer request.
                    if (firstPageRequest != firstPageRequests) {
                        return;
                    }
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);

                    if (response.body() != null) {
                        AePSTwoHistoryFragment.this.flag = true;
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {

                            if (AePSTwoHistoryFragment.this.flag && pageNo == 1) {

                                // The list is replaced; an empty page 1 leaves the list empty.
                                transactinMain = new ArrayList<>();
                                // The old adapter still refers to the previous list, so it is
                                // detached. If page 1 comes back empty, the view is left with no
                                // adapter.
                                recyclerTransactionHistyr.setAdapter(null);

                                if (response.body().getData() != null && response.body().getData().size() > 0) {

                                    transactinMain.addAll(response.body().getData());
                                    setRecyclerView();
                                    // The scroll listener is reset only when rows arrive, so an
                                    // empty result sets up no paging.
                                    setRecyclerScroll();

                                    Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());

                                }
                            } else if (AePSTwoHistoryFragment.this.flag && pageNo != 1) {

                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    transactinMain.addAll(response.body().getData());
                                    // Appends to the list that was given to the adapter on page 1,
                                    // then asks the adapter to redraw.
                                    adapterTransactionHistory.notifyDataSetChanged();
                                } else {
                                    // An empty later page shows the server's message as a toast
                                    // and leaves the list as it is.
                                    Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                            }

                        } else {

                            // A non-zero status code leaves the list unchanged and shows no
                            // message.
                            AePSTwoHistoryFragment.this.flag = false;

                        }

                    }

                }

                @Override
                public void onFailure(Call<GetAepsTwoTransHistoryResponse> call, Throwable t) {
                    // A failed request only hides the progress views. The list stays as it was.
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception ex) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter over transactinMain. If the list is null or empty, nothing is attached.
     */
    public void setRecyclerView() {

        if (transactinMain != null && transactinMain.size() > 0) {
            adapterTransactionHistory = new AdapterAePSTwoHistory(context, historyType, transactinMain);
            recyclerTransactionHistyr.setAdapter(adapterTransactionHistory);
        }
    }

    /**
     * Builds the listener for the start-date picker. The picked date is joined as day-month-year
     * without padding, and DatePicker months count from 0. So day 5 with month index 2 becomes 5-3
     * followed by the year, and updateLabel turns that string into fromDate.
     */
    private void setfromCaln() {
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String date = String.valueOf(dayOfMonth) + "-" + (String.valueOf(monthOfYear + 1) + "-" + String.valueOf(year));
                fromDate = Utitlity.getInstance().updateLabel(date);
                txtFromDAte.setText(fromDate);
            }

        };

    }

    /**
     * Works like setfromCaln but for the end date, writing myCalendarEnd, endDAte and txtEndTate.
     */
    private void setToCaln() {
        dateEnd = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendarEnd.set(Calendar.YEAR, year);
                myCalendarEnd.set(Calendar.MONTH, monthOfYear);
                myCalendarEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String date = String.valueOf(dayOfMonth) + "-" + (String.valueOf(monthOfYear + 1) + "-" + String.valueOf(year));
                endDAte = Utitlity.getInstance().updateLabel(date);
                txtEndTate.setText(endDAte);
            }

        };

    }

    /**
     * Requests today's totals once each time the view is created and writes them under the
     * relabeled titles, prefixed with the rs string resource.
     */
    private void callAPITodaySummary() {
        try {
            progressDialog.show();
            HashMap<String, String> requestBody = new HashMap<>();

            JSONObject jsonObject;
            jsonObject = new JSONObject();

            jsonObject.put("ActionName", "GetTodayAePSSummary");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);

            requestBody.put("RequestJson", jsonObject.toString());
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            Call<GetRechargeSummarResponeBean> call = apiService.getTodayRechargeSummar(requestBody);
            call.enqueue(new Callback<GetRechargeSummarResponeBean>() {

                @Override
                public void onResponse(Call<GetRechargeSummarResponeBean> call, Response<GetRechargeSummarResponeBean> response) {

                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {

                                // Only the first data row is used. Its failed amount goes in the
                                // locked-balance slot and its success amount in the
                                // available-balance slot.
                                txtLockedBalance.setText(context.getResources().getString(R.string.rs) + response.body().getData().get(0).getFailedAmount());
                                txtAvailBalace.setText(context.getResources().getString(R.string.rs) + response.body().getData().get(0).getSuccessAmount());

                            }
                        }else {

                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetRechargeSummarResponeBean> call, Throwable t) {
                    progressDialog.dismiss();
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
        // Reloads page 1 with the current range every time the fragment resumes, which also resets
        // the paging.
        callAPI("1", true);
    }
}
