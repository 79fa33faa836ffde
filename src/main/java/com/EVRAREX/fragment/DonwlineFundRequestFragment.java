/*
 * Shows a paged history of fund requests between a from-date and an end-date, for either the
 * downline or the user's own account, along with the available and locked balances. On creation it
 * binds the views and installs the date listeners. It then sets both dates to today and asks for
 * page 1 of the history and for the locked balance. A page-1 reply replaces the shared list and
 * installs a fresh adapter and endless-scroll listener. Later pages, asked for by that listener,
 * append to the same list. A counter of page-1 requests lets replies to superseded searches be
 * ignored.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterFundReqHistory;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.EndlessRecyclerScroll;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetFundRequestHistResponseBean;
import com.EVRAREX.web_service.model.GetLockedBalanceResponseBean;

import java.text.DateFormat;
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

public class DonwlineFundRequestFragment extends Fragment {
    private ImageView imgSearch;
    public EditText txtFromDAte, txtEndTate;
    /**
     * Picker callbacks assigned by setfromCaln and setToCaln during onCreateView; the click
     * lambdas read them when clicked, so they are set before any picker can open.
     */
    DatePickerDialog.OnDateSetListener date = null, dateEnd = null;
    public String endDAte = "";
    /**
     * Copied from the caller's bln at the start of callAPI, then set to true on any reply with a
     * body and to false on a non-zero status code.
     */
    public boolean flag = true;
    /**
     * Sent as the request's Type and handed to the adapter; fixed once in bindView from the
     * fragment arguments.
     */
    private String frg_type = "";
    public String fromDate = "";
    public AdapterFundReqHistory adapterTransactionHistory;

    public TextView txtLockedBalance;
    /**
     * Remember the last picked from and end dates so each picker reopens on them; both start at
     * the current time.
     */
    final Calendar myCalendar = Calendar.getInstance(), myCalendarEnd = Calendar.getInstance();

    /**
     * List the adapter displays. A page-1 reply points this field at a new list before a new
     * adapter is built on it, and later pages add to that same instance.
     */
    public List<GetFundRequestHistResponseBean.DataBean> transactinMain = new ArrayList<>();
    public ProgressBar progressBar;

    public Context context;



    private TextView txtAvailBalace;
    RecyclerView recyclerTransactionHistyr ;
    public ProgressDialog progressDialog;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fundrequest_history,container,false);
        bindView(view);
        // Only store the listeners; bindView has already wired the clicks that will read them.
        setfromCaln();
        setToCaln();

        // Must run before callAPI so the first request carries non-empty FromDate and ToDate.
        selectTodayDAte();
        callAPI("1",true);
        // Shows the progress dialog; either this call's callback or the history reply dismisses
        // it, whichever arrives first.
        callAPILockedBalanc();



        return view;
    }

    private void selectTodayDAte() {

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // Both bounds get today's date as two-digit day, two-digit month and four-digit year
        // joined by dashes, so the first load covers a single day.
        endDAte=fromDate =  dateFormat.format(calendar.getTime());
        txtFromDAte.setText(fromDate);
        txtEndTate.setText(endDAte);
    }

    private void bindView(View view) {

        context = getActivity();
        // getArguments() must be set and hold Frag_Type; any value other than the downline
        // constant, including a missing key read as 0, selects Self.
        if (Constants.AddFundRequstDownlineFragment==getArguments().getInt("Frag_Type")){
            frg_type =  "Downline" ;
        }else{
            frg_type =  "Self" ;
        }
        TextView txtBalanceTitle    = (TextView)view.findViewById(R.id.txtBalanceTitle);
        TextView txtLockedBalanceTitle   = (TextView)view.findViewById(R.id.txtLockedBalanceTitle);
        txtLockedBalanceTitle.setText("Locked Balance");
        txtBalanceTitle.setText("Available Balance");


        recyclerTransactionHistyr = view.findViewById(R.id.rcycler_transaHist);

        progressDialog = Utitlity.getInstance().getProgressDialog(context,"Please wait");

        txtEndTate = view.findViewById(R.id.txtEndDate);
        txtFromDAte = view.findViewById(R.id.txtFromDate);
        imgSearch = view.findViewById(R.id.imgSearch);
        txtAvailBalace = view.findViewById(R.id.txtAvailBalace);
        // Available balance is read once from the app-wide value at bind time and is not refreshed
        // by this fragment.
        txtAvailBalace.setText(context.getResources().getString(R.string.rs)+ AppController.balance);
        txtLockedBalance = view.findViewById(R.id.txtLockedBalance);



        recyclerTransactionHistyr.setHasFixedSize(true);
        progressBar = view.findViewById(R.id.progress_bar);


        txtFromDAte.setOnClickListener(v -> new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show());
        txtEndTate.setOnClickListener(v -> new DatePickerDialog(getActivity(), dateEnd, myCalendarEnd.get(Calendar.YEAR), myCalendarEnd.get(Calendar.MONTH), myCalendarEnd.get(Calendar.DAY_OF_MONTH)).show());
        imgSearch.setOnClickListener(v -> {
            // Both dates are checked, from-date first; only the first missing one is reported.
            if (fromDate != null && !fromDate.equalsIgnoreCase("")) {

                    if (endDAte != null && !endDAte.equalsIgnoreCase("")) {

                        if (adapterTransactionHistory != null) {

                            // The old list's scroll listener goes first: the emptied list would make
                            // it ask for page 2 before page 1 is back.
                            recyclerTransactionHistyr.clearOnScrollListeners();
                            // Cleared in place so the adapter, which holds this same list, shows
                            // nothing while page 1 reloads.
                            transactinMain.clear();
                            adapterTransactionHistory.notifyDataSetChanged();
                        }

                        // A fresh page-1 request bumps the request counter, so replies still in
                        // flight for the previous search are discarded.
                        callAPI("1",true);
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
    public int pageNo = 0;
    /**
     * Counts page-1 requests; each request captures the value current when it was sent and
     * compares it on reply.
     */
    int firstPageRequests = 0;
    /**
     * Called after each fresh page 1; the listener of the previous list is removed before the new
     * one is added.
     */
    public void setRecyclerScroll() {
        {
            // A new manager is created on each page-1 load and handed to the scroll helper, which
            // watches that manager's positions.
            mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerTransactionHistyr.setLayoutManager(mLayoutManager);

        }
        recyclerTransactionHistyr.clearOnScrollListeners();
        recyclerTransactionHistyr.addOnScrollListener(new EndlessRecyclerScroll(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // Stores the page the scroll helper asks for; callAPI parses it back into the same
                // field.
                pageNo = current_page;
                callAPI(String.valueOf(pageNo),false);

            }
        });
    }

    public void callAPI(String pageNo, boolean bln) {
        flag = bln;
        this.pageNo = Integer.parseInt(pageNo);
        // A reply to a request made before the latest page-1 request is dropped.
        final int firstPageRequest = this.pageNo == 1 ? ++firstPageRequests : firstPageRequests;
        try {

            HashMap<String, String> request = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetFundRequestData");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("Type", frg_type);
            jsonObject.put("FromDate", fromDate);
            jsonObject.put("ToDate", endDAte);
            jsonObject.put("PageID",pageNo);
            // The server takes the whole JSON payload as a string under the single RequestJson
            // key.
            request.put("RequestJson", jsonObject.toString());
            APIService mService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            progressBar.setVisibility(View.VISIBLE);

            mService.getFundReqHistory(request).enqueue(new Callback<GetFundRequestHistResponseBean>() {
                @Override
                public void onResponse( Call<GetFundRequestHistResponseBean> call, Response<GetFundRequestHistResponseBean> response) {
                    // A dropped reply leaves the progress indicators alone, so the newer request's
                    // reply still controls them.
                    if (firstPageRequest != firstPageRequests) {
                        return;
                    }
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        flag = true;
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            // A fresh search starts from an empty list before the page check below
                            // rebuilds it.
                            if (bln) {
                                transactinMain = new ArrayList<>();
                            }

                            // Page 1 always starts a new list. If the data is empty, no adapter or
                            // scroll listener is installed, and the list already cleared by a
                            // search stays blank.
                            if(flag&&DonwlineFundRequestFragment.this.pageNo==1) {
                                transactinMain = new ArrayList<>();
                                if(response.body().getData()!=null&&response.body().getData().size()>0){
                                    transactinMain.addAll(response.body().getData());
                                    setRecyclerView();
                                    setRecyclerScroll();
                                }
                            }else if(flag&&DonwlineFundRequestFragment.this.pageNo!=1){
                                // Later pages only come from the scroll listener installed after
                                // an adapter was set, so the adapter exists here and already holds
                                // this list.
                                if(response.body().getData()!=null&&response.body().getData().size()>0){
                                    transactinMain.addAll(response.body().getData());
                                    adapterTransactionHistory.notifyDataSetChanged();

                                }
                            }else{
                                Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                            }
                        } else {
                            // A non-zero status code means failure; the server's message is shown
                            // and nothing is added to the list.
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                            flag = false;
                        }

                    }
                }

                @Override
                public void onFailure(Call<GetFundRequestHistResponseBean> call, Throwable t) {
                    // A failed call only hides the indicators; no message is shown and the list is
                    // left as it was.
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            // Reached if building the JSON or starting the call throws; the spinner shown just
            // before is hidden again.
            progressBar.setVisibility(View.GONE);
        }
    }
    public void setRecyclerView(){
        // The adapter is only replaced for a non-empty list; an empty result keeps whatever
        // adapter was set before.
        if(transactinMain!=null&&transactinMain.size()>0){
            adapterTransactionHistory = new AdapterFundReqHistory(getActivity(),transactinMain,frg_type);
            recyclerTransactionHistyr.setAdapter(adapterTransactionHistory);
        }
    }

    private void setfromCaln() {


        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Stores the pick so the next from-date dialog opens on it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The picker's month is zero-based, hence the +1. Day 7 with month index 2 gives
                // "7-3-" followed by the year, which updateLabel turns into the stored from-date.
                String myFormat = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                fromDate = Utitlity.getInstance().updateLabel(myFormat);
                txtFromDAte.setText(fromDate);
            }

        };


    }

    private void setToCaln() {
        dateEnd = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Same handling as the from-date listener, but for the end-date calendar, field
                // and text box.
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
     * Fetches the locked balance once at creation, using the same RequestJson envelope and login
     * fields as the history call.
     */
    private void callAPILockedBalanc() {

        try {
            progressDialog.show();
            HashMap<String, String> request = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetLockedBalance");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            request.put("RequestJson", jsonObject.toString());
            APIService mService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            Call<GetLockedBalanceResponseBean> call = mService.getGetLockedBalance(request);
            call.enqueue(new Callback<GetLockedBalanceResponseBean>() {
                @Override
                public void onResponse(Call<GetLockedBalanceResponseBean> call, Response<GetLockedBalanceResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {

                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                // Only the first data item is used; an empty or missing data list
                                // leaves the text as laid out.
                                txtLockedBalance.setText(context.getResources().getString(R.string.rs) + response.body().getData().get(0).getLockedBalance());
                            }
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetLockedBalanceResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void recall() {
        // Reloads page 1 with the dates currently chosen and replaces the list like a new search.
        // It does not clear the current rows or the scroll listener first.
        callAPI("1",true);
    }
}
