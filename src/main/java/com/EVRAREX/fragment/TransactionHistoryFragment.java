/*
 * Shows a paged list of e-wallet transactions for a chosen date range, together with the available
 * and locked balances. onCreateView binds the views and date pickers, sets both dates to today,
 * then queues a page-1 history request and a locked-balance request. A page-1 reply rebuilds the
 * list and adapter and attaches an endless-scroll listener, whose callbacks request later pages
 * that are appended to the same list. fromDate, endDAte, pageNo, flag and firstPageRequests are
 * shared between the search button, the scroll listener and the reply callbacks. Both request
 * callbacks dismiss the one progress dialog, so whichever reply arrives first hides it.
 */
package com.EVRAREX.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.EVRAREX.adapter.AdapterTransactionHistory;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.EndlessRecyclerScroll;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetLockedBalanceResponseBean;
import com.EVRAREX.web_service.model.GetTransactionHistoryResponseBean;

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

public class TransactionHistoryFragment extends Fragment {
    public EditText txtFromDAte, txtEndTate;
    public TextView txtLockedBalance;
    public Context context;
    LinearLayoutManager mLayoutManager;
    RecyclerView recyclerTransactionHistyr;
    AdapterTransactionHistory adapterTransactionHistory;
    /**
     * Created by setfromCaln and setToCaln; they stay null until those run, so onCreateView must
     * build them before the user can tap a date field.
     */
    DatePickerDialog.OnDateSetListener date = null, dateEnd = null;
    public String endDAte = "";
    public boolean flag = true;
    public String fromDate = "";
    /**
     * Each calendar keeps the last picked date so its dialog reopens there; both start at the
     * current time, matching the dates selectTodayDAte writes.
     */
    final Calendar myCalendar = Calendar.getInstance();
    final Calendar myCalendarEnd = Calendar.getInstance();
    int pageCount = 1;
    public int pageNo = 0;
    /**
     * Incremented once per page-1 request; callAPI compares it with the value captured at request
     * time to drop replies that belong to an earlier search.
     */
    int firstPageRequests = 0;
    /**
     * Backing rows for the adapter: replaced on each page-1 reply and appended to on later pages.
     */
    public List<GetTransactionHistoryResponseBean.DataBean> transactinMain = new ArrayList<>();
    private TextView txtAvailBalace;
    public ProgressDialog progressDialog;
    private ImageView imgSearch;
    /**
     * Overwritten in bindView from the arguments; it picks "Downline" or "Self" in each history
     * request.
     */
    int frgmentType = Constants.TransactionFragment;
    public ProgressBar progressBar;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        // bindView must run first, because callAPI uses progressBar and the type read from the
        // arguments, and callAPILockedBalanc shows the dialog created there.
        bindView(view);
        setfromCaln();
        setToCaln();
        // Dates are set before the first request so it goes out with today as both FromDate and
        // ToDate.
        selectTodayDAte();
        callAPI("1", true);
        callAPILockedBalanc();
        return view;
    }

    private void selectTodayDAte() {
        // Locale.US keeps the digits ASCII whatever the device locale, giving e.g. 05-03-YYYY with
        // zero-padded day and month.
        endDAte=fromDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().getTime());
        txtFromDAte.setText(fromDate);
        txtEndTate.setText(endDAte);
    }

    private void bindView(View view) {
        context=getActivity();
        // getArguments() must be non-null here; a Bundle with no "Frag_Type" key yields 0.
        frgmentType=getArguments().getInt("Frag_Type");
        TextView txtBalanceTitle=(TextView)view.findViewById(R.id.txtBalanceTitle);
        TextView txtLockedBalanceTitle=(TextView)view.findViewById(R.id.txtLockedBalanceTitle);
        txtLockedBalanceTitle.setText("Locked Balance");
        txtBalanceTitle.setText("Available Balance");
        recyclerTransactionHistyr=(RecyclerView)view.findViewById(R.id.rcycler_transaHist);
        progressDialog= Utitlity.getInstance().getProgressDialog(context,"Please wait");
        txtEndTate = (EditText) view.findViewById(R.id.txtEndDate);
        txtFromDAte = (EditText) view.findViewById(R.id.txtFromDate);
        imgSearch = (ImageView) view.findViewById(R.id.imgSearch);
        txtAvailBalace = (TextView) view.findViewById(R.id.txtAvailBalace);
        // The available balance is read once from AppController at bind time; no request in this
        // fragment updates it.
        txtAvailBalace.setText(context.getResources().getString(R.string.rs)+AppController.balance);
        txtLockedBalance = (TextView) view.findViewById(R.id.txtLockedBalance);
        recyclerTransactionHistyr.setHasFixedSize(true);
        progressBar=(ProgressBar)view.findViewById(R.id.progress_bar) ;
        txtFromDAte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens at the last picked from-date and reports the choice to the date listener.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        txtEndTate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), dateEnd, myCalendarEnd
                        .get(Calendar.YEAR), myCalendarEnd.get(Calendar.MONTH),
                        myCalendarEnd.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked; a valid search always restarts at page 1 with flag
                // true, so the reply resets the list.
                if (fromDate != null && !fromDate.equalsIgnoreCase("")) {
                    if (endDAte != null && !endDAte.equalsIgnoreCase("")) {
                        callAPI("1", true);
                    } else {
                        Utitlity.getInstance().showSnackBar("Select End Date",getActivity());
                    }
                } else {
                    Utitlity.getInstance().showSnackBar("Select From Date",getActivity());
                }
            }
        });
    }

    /**
     * Runs after each successful first-page load. The previous list's scroll listener is removed
     * first, so the new list pages from page 2 with a single listener.
     */
    public void setRecyclerScroll() {
        // A new layout manager is made for each first page, so the scroll listener counts items in
        // the list just rebuilt.
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerTransactionHistyr.setLayoutManager(mLayoutManager);
        recyclerTransactionHistyr.clearOnScrollListeners();
        recyclerTransactionHistyr.addOnScrollListener(new EndlessRecyclerScroll(mLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // The page number comes from EndlessRecyclerScroll; flag false marks this as a
                // load-more request.
                pageNo=page;
                callAPI(String.valueOf(pageNo),false);
            }
        });
    }
    public void callAPI(String pageId,boolean flag) {
        this.flag=flag;
        // pageNo is shared with any request still in flight, so a reply to a request made before
        // the latest page-1 request is dropped: a late page of an earlier search is not page 1.
        pageNo=Integer.valueOf(pageId);
        // Example: search A sends page 1 and the counter becomes 1; scrolling sends page 2,
        // capturing 1; a new search sends page 1 and the counter becomes 2; the late page-2 reply
        // then carries 1, which no longer matches, and is ignored.
        final int firstPageRequest = pageNo == 1 ? ++firstPageRequests : firstPageRequests;
        progressBar.setVisibility(View.VISIBLE);
        try {
            HashMap<String, String> keyValuePair = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            // The request is a JSON object sent as one string under the key RequestJson, with the
            // stored login credentials, type, date range and page.
            jsonObject.put("ActionName", "GetEWalletTransaction");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            if(frgmentType==Constants.DownlineTransactionFragment){
                jsonObject.put("Type","Downline");
            }else{
                jsonObject.put("Type","Self");
            }
            jsonObject.put("FromDate", fromDate);
            jsonObject.put("ToDate", endDAte);
            jsonObject.put("PageID", pageId);
            keyValuePair.put("RequestJson", jsonObject.toString());
            Log.d("Reequset", jsonObject.optString("ActionName"));
            RetrofitBuilder.getRetrofitInstance().create(APIService.class).getTransactionList(keyValuePair).enqueue(new Callback<GetTransactionHistoryResponseBean>() {
                @Override
                public void onResponse(Call<GetTransactionHistoryResponseBean> call, Response<GetTransactionHistoryResponseBean> response) {
                    if (firstPageRequest != firstPageRequests) {
                        return;
                    }
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    // Retrofit gives a null body for an unsuccessful HTTP response; in that case
                    // only the indicators are hidden.
                    if (response.body() != null) {
                        TransactionHistoryFragment.this.flag=true;
                        if(response.body().getStatusCode().equalsIgnoreCase("0")) {
                            // pageNo is read when the reply arrives, so it reflects the most
                            // recent callAPI call.
                            if (TransactionHistoryFragment.this.flag && pageNo == 1) {//for first time load
                                // A first page with no rows leaves the list empty.
                                transactinMain = new ArrayList<>();
                                // The old adapter is detached before anything else, so an empty
                                // first page shows no stale rows.
                                recyclerTransactionHistyr.setAdapter(null);
                                if (response != null && response.body().getData() != null && response.body().getData().size() > 0) {
                                    transactinMain.addAll(response.body().getData());
                                    setRecyclerView();
                                    setRecyclerScroll();
                                }
                            } else if (TransactionHistoryFragment.this.flag == true & pageNo != 1) {//for load more if with value
                                if (response != null && response.body().getData() != null && response.body().getData().size() > 0) {
                                    transactinMain.addAll(response.body().getData());
                                    adapterTransactionHistory.notifyDataSetChanged();
                                }
                            } else {//with value false

                                Utitlity.getInstance().showSnackBar(response.body().getMessage(),getActivity());
                            }
                        }else{

                            // A non-zero status code shows the server message and leaves the
                            // current list as it is.
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(),getActivity());
                            TransactionHistoryFragment.this.flag=false;
                        }

                    }
                }

                @Override
                public void onFailure(Call<GetTransactionHistoryResponseBean> call, Throwable t) {
                    // A failed call only hides the indicators, with no message and no stale-reply
                    // check.
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            // JSONObject.put declares JSONException; if it is thrown nothing is queued, so the bar
            // shown above is hidden again.
            progressBar.setVisibility(View.GONE);
        }
    }
    private void setNotifiedChanged() {
        if (adapterTransactionHistory != null) {
            adapterTransactionHistory.notifyDataSetChangeds(transactinMain);
        }
    }
    /**
     * An adapter is built only when rows exist; otherwise the list keeps the null adapter set on
     * page-1 replies.
     */
    public void setRecyclerView() {
        if (transactinMain != null && transactinMain.size() > 0) {
            adapterTransactionHistory = new AdapterTransactionHistory(context, transactinMain);
            recyclerTransactionHistyr.setAdapter(adapterTransactionHistory);
        }
    }

    private void setfromCaln() {
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // monthOfYear is zero-based, so picking day 5 of the third month passes "5-3-"
                // plus the year to updateLabel, which returns the stored value.
                fromDate = Utitlity.getInstance().updateLabel(String.valueOf(dayOfMonth) + "-" + String.valueOf(monthOfYear + 1) + "-" + year);

                txtFromDAte.setText(fromDate);
            }

        };
    }

    private void setToCaln() {
        dateEnd = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendarEnd.set(Calendar.YEAR, year);
                myCalendarEnd.set(Calendar.MONTH, monthOfYear);
                myCalendarEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Same conversion as the from-date listener: monthOfYear 11 becomes month 12 in
                // the string handed to updateLabel.
                endDAte = Utitlity.getInstance().updateLabel(String.valueOf(dayOfMonth) + "-" + String.valueOf(monthOfYear + 1) + "-" + year);

                txtEndTate.setText(endDAte);
            }

        };
    }
    private void callAPILockedBalanc() {
        try {
            // This dialog is also dismissed by the history callbacks, so whichever of the two
            // replies comes first hides it.
            progressDialog.show();
            HashMap<String, String> keyValuePair = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetLockedBalance");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            keyValuePair.put("RequestJson", jsonObject.toString());
            RetrofitBuilder.getRetrofitInstance().create(APIService.class).getGetLockedBalance(keyValuePair).enqueue(new Callback<GetLockedBalanceResponseBean>() {
                @Override
                public void onResponse(Call<GetLockedBalanceResponseBean> call, Response<GetLockedBalanceResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        if(response.body().getStatusCode().equalsIgnoreCase("0")){
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                // Only the first data row is shown, prefixed with the currency
                                // string resource.
                                txtLockedBalance.setText(context.getResources().getString(R.string.rs)+response.body().getData().get(0).getLockedBalance());
                            }
                        }else{
                            try {
                                Utitlity.getInstance().showSnackBar(response.body().getMessage(),getActivity());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetLockedBalanceResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    Utitlity.getInstance().showSnackBar(t.getMessage(),getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
