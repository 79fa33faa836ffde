/*
 * Shows a paged recharge history for a date range, plus today's total success and failure amounts.
 * onCreateView binds the views, builds the two date listeners, sets both dates to today and
 * requests the day's summary. onResume then asks for page 1. Page 1 replies rebuild the list,
 * adapter and endless-scroll listener. Later pages, requested by that listener, append to the same
 * list. A counter of page-1 requests lets responses to an older search be dropped.
 */
package com.EVRAREX.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.EVRAREX.activity.RechargeStatusActivity;
import com.EVRAREX.adapter.AdapterRechargeHistory;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.EndlessRecyclerScroll;
import com.EVRAREX.utils.RechargeStatusClickLister;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetRechargeHistoryResponseBean;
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

public class RechargeHistoryFragment extends Fragment {


    RecyclerView recyclerTransactionHistyr;
    AdapterRechargeHistory adapterTransactionHistory;
    public Context context;
    public ProgressDialog progressDialog;

    public TextView txtAvailBalace, txtLockedBalance;
    public EditText txtFromDAte, txtEndTate;
    private ImageView imgSearch;
    /**
     * The listeners assigned in setfromCaln and setToCaln. They must exist before a date field is
     * tapped, because the picker dialogs receive them.
     */
    DatePickerDialog.OnDateSetListener date = null;
    DatePickerDialog.OnDateSetListener dateEnd = null;

    public String endDAte = "";


    /**
     * Holds the flags argument of the latest callAPI call. A reply with a body sets it to true,
     * and a non-zero status sets it back to false.
     */
    public boolean flag = true;
    public String fromDate = "";

    final Calendar myCalendar = Calendar.getInstance();
    final Calendar myCalendarEnd = Calendar.getInstance();
    int pageCount = 1;
    /**
     * The page number from the latest callAPI call. The response handler reads this field instead
     * of the captured page, so it reflects the newest request.
     */
    public int pageNo = 0;
    /**
     * Raised on each page-1 request. Each reply compares it with the value captured when its
     * request was sent.
     */
    int firstPageRequests = 0;

    /**
     * Accumulates every page loaded since the last page-1 reply. A page-1 reply replaces it with a
     * new list.
     */
    public List<GetRechargeHistoryResponseBean.DataBean> transactinMain = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * The default is overwritten in bindView with the Frag_Type argument.
     */
    int frgmentType = Constants.RechargeHistFragment;

    LinearLayoutManager mLayoutManager;
    int pastVisiblesItems, visibleItemCount, totalItemCount;

    public RechargeHistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        bindView(view);

        // The listeners are built before the dates are set. The summary call shows the shared
        // progress dialog, which a history or summary reply later dismisses.
        setfromCaln();
        setToCaln();
        selectTodayDAte();
        callAPILockedBalanc();
        return view;
    }

    /**
     * Both dates start as today in dd-MM-yyyy, so a search works without opening a picker.
     */
    private void selectTodayDAte() {
        SimpleDateFormat formate = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar c = Calendar.getInstance();
        endDAte = fromDate = formate.format(c.getTime());
        txtFromDAte.setText(fromDate);
        txtEndTate.setText(endDAte);
    }

    private void bindView(View view) {
        context = getActivity();
        // The fragment must be created with an arguments Bundle; a missing Bundle makes
        // getArguments() return null here.
        frgmentType = getArguments().getInt("Frag_Type");

        TextView txtBalanceTitle = view.findViewById(R.id.txtBalanceTitle);
        TextView txtLockedBalanceTitle = view.findViewById(R.id.txtLockedBalanceTitle);

        // The shared layout's two balance titles are reused for today's success and failure
        // totals.
        txtLockedBalanceTitle.setText("Today Failure");
        txtBalanceTitle.setText("Today Success");

        recyclerTransactionHistyr = view.findViewById(R.id.rcycler_transaHist);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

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
                // The picker opens on myCalendar, which starts at today and then keeps the last
                // date picked.
                new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        txtEndTate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), dateEnd, myCalendarEnd.get(Calendar.YEAR), myCalendarEnd.get(Calendar.MONTH), myCalendarEnd.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates must be non-empty strings. No check is made that the from date comes
                // before the end date.
                if (fromDate != null && !fromDate.equalsIgnoreCase("")) {
                    if (endDAte != null && !endDAte.equalsIgnoreCase("")) {
                        // A search always restarts at page 1 with the flag set, so the list is
                        // rebuilt.
                        callAPI("1", true);
                    } else {
                        Utitlity.getInstance().showSnackBar("Select End Date", getActivity());
                    }
                } else {
                    Utitlity.getInstance().showSnackBar("Select From Date", getActivity());
                }

            }
        });

    }

    /**
     * Called after each non-empty page-1 reply. A fresh layout manager and clearOnScrollListeners
     * make sure only one load-more listener exists, tied to the current list.
     */
    public void setRecyclerScroll() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerTransactionHistyr.setLayoutManager(mLayoutManager);
        recyclerTransactionHistyr.clearOnScrollListeners();
        recyclerTransactionHistyr.addOnScrollListener(new EndlessRecyclerScroll(mLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The page number supplied by EndlessRecyclerScroll is stored and requested with
                // flag false.
                pageNo = currentPage;
                callAPI(String.valueOf(pageNo), false);
            }
        });
    }

    public void callAPI(String pgId, boolean flags) {
        flag = flags;
        // pageNo must match the page just requested. The response handler uses it to choose
        // between replacing the list and appending to it; a reply to a request made before the
        // latest page-1 request is dropped.
        pageNo = Integer.valueOf(pgId);
        // Example: a search sends page 1 with token 1, scrolling sends page 2 with token 1, then a
        // new search sends page 1 and raises the counter to 2. The late page-2 reply still carries
        // token 1 and is ignored.
        final int firstPageRequest = pageNo == 1 ? ++firstPageRequests : firstPageRequests;
        try {

            HashMap<String, String> requestJson = new HashMap<>();
            JSONObject json = new JSONObject();
            json.put("ActionName", "GetRechargeTransaction");
            json.put("LoginPassword", AppController.loginPassword);
            json.put("LoginID", AppController.loginId);
            // Downline fragments ask for the downline's recharges. Every other type, including the
            // default, asks for the user's own.
            if (frgmentType == Constants.DownlineRechargeHistFragment)
                json.put("Type", "Downline");
            else
                json.put("Type", "Self");

            json.put("FromDate", fromDate);
            json.put("ToDate", endDAte);
            // The page is sent as the original string, the same value that was parsed into pageNo.
            json.put("PageID", pgId);

            requestJson.put("RequestJson", json.toString());

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            // The inline progress bar marks a page load. The dialog belongs to the summary call.
            progressBar.setVisibility(View.VISIBLE);
            apiService.getRechargeHistory(requestJson).enqueue(new Callback<GetRechargeHistoryResponseBean>() {
                @Override
                public void onResponse(Call<GetRechargeHistoryResponseBean> call, Response<GetRechargeHistoryResponseBean> response) {
                    if (firstPageRequest != firstPageRequests) {
                        return;
                    }
                    // The progress dialog is also dismissed here, so whichever reply arrives first
                    // closes the one shown for the summary.
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        flag = true;
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            // Page 1 starts a fresh list and builds a new adapter and scroll
                            // listener. An empty page 1 leaves the list empty.
                            if (flag && pageNo == 1) {
                                transactinMain = new ArrayList<>();
                                // Clearing the adapter first means a search with no results leaves
                                // the list blank instead of showing the previous rows.
                                recyclerTransactionHistyr.setAdapter(null);
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    transactinMain.addAll(response.body().getData());
                                    setRecyclerView();
                                    // The scroll listener is attached only when page 1 has data,
                                    // so an empty result cannot trigger load-more.
                                    setRecyclerScroll();
                                }
                            } else if (flag && pageNo != 1) {
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    // Rows are appended to transactinMain, the list handed to the
                                    // current adapter, and the adapter is told to redraw. An empty
                                    // later page changes nothing.
                                    transactinMain.addAll(response.body().getData());
                                    adapterTransactionHistory.notifyDataSetChanged();
                                }
                            } else {
                                Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                            }
                        } else {
                            // A non-zero status shows the server message and leaves the existing
                            // rows in place.
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                            flag = false;

                        }
                    }
                }

                @Override
                public void onFailure(Call<GetRechargeHistoryResponseBean> call, Throwable t) {
                    // A failure hides both indicators without a message, and stale failures are
                    // not filtered.
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            // Catches failures while building the JSON or enqueuing the call, so the progress bar
            // does not keep spinning.
            progressBar.setVisibility(View.GONE);

        }
    }

    /**
     * Builds an adapter over transactinMain only when it has rows. Tapping a row opens
     * RechargeStatusActivity with that row's details.
     */
    public void setRecyclerView() {

        if (transactinMain != null && transactinMain.size() > 0) {
            adapterTransactionHistory = new AdapterRechargeHistory(context, transactinMain, new RechargeStatusClickLister() {
                @Override
                public void onClickListner(GetRechargeHistoryResponseBean.DataBean rechargeResponse) {
                    Bundle bundle = new Bundle();
                    bundle.putString("RechargeStatus", rechargeResponse.getStatus());
                    bundle.putString("RechargeMSG", rechargeResponse.getStatus());
                    bundle.putString("RechargeAmount", rechargeResponse.getRechargeAmount());
                    bundle.putString("RemainingBalance", "");
                    bundle.putString("TransID", rechargeResponse.getTransID());
                    bundle.putString("Provider", rechargeResponse.getOperatorName());
                    bundle.putString("tdate", rechargeResponse.getAddDate());
                    bundle.putString("optURL", rechargeResponse.getOperatorImage());
                    bundle.putString("statusType", "1");
                    bundle.putString("disupRaiseStatus", rechargeResponse.getIsUnderDispute());
                    bundle.putString("DisputeStatus", rechargeResponse.getDisputeStatus());
                    bundle.putString("DisputeMessage", rechargeResponse.getDisputeMessage());
                    bundle.putString("APIMessage", rechargeResponse.getAPIMessage());

                    getActivity().getFragmentManager().beginTransaction();
                    Intent intent = new Intent(getActivity(), RechargeStatusActivity.class);
                    // All details travel as one Bundle extra under the key rechagStatus.
                    intent.putExtra("rechagStatus", bundle);
                    getActivity().startActivity(intent);
                }
            });
            recyclerTransactionHistyr.setAdapter(adapterTransactionHistory);
        }
    }

    /**
     * monthOfYear is zero-based, so one is added. Day 5 with month index 2 gives "5-3-" followed
     * by the year, before updateLabel formats it.
     */
    private void setfromCaln() {
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // myCalendar keeps the choice so the picker reopens on it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;

                // The formatted result becomes both the request value and the text shown.
                fromDate = Utitlity.getInstance().updateLabel(myFormat);
                txtFromDAte.setText(fromDate);

            }
        };
    }

    /**
     * Same as setfromCaln, but for the end date, using myCalendarEnd and endDAte.
     */
    private void setToCaln() {
        dateEnd = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarEnd.set(Calendar.YEAR, year);
                myCalendarEnd.set(Calendar.MONTH, monthOfYear);
                myCalendarEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                endDAte = Utitlity.getInstance().updateLabel(myFormat);
                txtEndTate.setText(endDAte);

            }
        };
    }

    /**
     * Requests today's totals once per created view. The progress dialog shown here is dismissed
     * by whichever reply, history or summary, arrives first.
     */
    private void callAPILockedBalanc() {
        try {
            progressDialog.show();
            HashMap<String, String> requestJson = new HashMap<>();
            JSONObject json = new JSONObject();
            json.put("ActionName", "GetTodayRechargeSummary");
            json.put("LoginPassword", AppController.loginPassword);
            json.put("LoginID", AppController.loginId);
            requestJson.put("RequestJson", json.toString());

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            apiService.getTodayRechargeSummar(requestJson).enqueue(new Callback<GetRechargeSummarResponeBean>() {
                @Override
                public void onResponse(Call<GetRechargeSummarResponeBean> call, Response<GetRechargeSummarResponeBean> response) {
                    progressDialog.dismiss();

                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {

                                // Only the first data entry is read. Its failed amount goes under
                                // the "Today Failure" title and its success amount under "Today
                                // Success", each prefixed with the rs string.
                                txtLockedBalance.setText(context.getResources().getString(R.string.rs) + response.body().getData().get(0).getFailedAmount());
                                txtAvailBalace.setText(context.getResources().getString(R.string.rs) + response.body().getData().get(0).getSuccessAmount());

                            }
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetRechargeSummarResponeBean> call, Throwable t) {
                    progressDialog.dismiss();
                    // Unlike a history failure, a summary failure shows the exception message.
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after onCreateView and on every return to the screen, so page 1 is reloaded each time
     * with the dates currently set.
     */
    @Override
    public void onResume() {
        super.onResume();
        callAPI("1", true);
    }
}
