/*
 * Bus search form that chains three asynchronous requests, all signed with the login ID and
 * password from PrefManager. The source list is loaded at start into one spinner. Choosing a
 * source loads that source's destinations into a second spinner. Choosing a destination stores its
 * ID. The search button then sends the chosen source_id, destination_id and the date text from the
 * date picker. A successful search stores its result in the static list_search_response and opens
 * AvailableBusActivity with no extras.
 */
package com.EVRAREX.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetSearchResponse_Bus;
import com.EVRAREX.web_service.model.GetSourceResponse_Bus;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusActivity extends AppCompatActivity {
     Button btn_search_buses;
     public Spinner spinSource;
     public Spinner spindestination;
     public ProgressDialog progressDialog;
     public PrefManager prefManager;
     private Context context;

     /**
      * Set only by the spinner listeners; both stay null until a selection is made and are sent as
      * they are by the search request.
      */
     String source_id,destination_id;
     public EditText ed_TransDate;
     private TextInputLayout input_Date;
    private int mYear, mMonth, mDay;

    /**
     * Receives the picked date; within this class it is only written to.
     */
    final Calendar myCalendar = Calendar.getInstance();

    StringBuilder sb;
     List<GetSourceResponse_Bus.DataBean> list_destination_response;

    List<GetSourceResponse_Bus.DataBean> list_source_response;

    /**
     * Static, so its value outlives this activity and other classes can read it; it is replaced on
     * each successful search.
     */
    public static List<GetSearchResponse_Bus.DataBean> list_search_response;

    /**
     * Reused for every destination load; it is cleared before each refill so that its indexes
     * match list_destination_response.
     */
    ArrayList<String> arr_destination_List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus);
        // bindView must come first, because it creates prefManager, which the source request reads
        // credentials from.
        try{
            bindView();
            CallBusAPISourceData();
            actionBar();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void actionBar(){

        //actionbar
        ActionBar actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setTitle("Buses");

        actionbar.setDisplayHomeAsUpEnabled(true);
    }


    private void bindView(){
        context = BusActivity.this;
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context,"Please wait");
        ed_TransDate = findViewById(R.id.ed_TransDate);

        spinSource = findViewById(R.id.sp_source);
        spindestination = findViewById(R.id.sp_destination);

        arr_destination_List = new ArrayList<>();

        btn_search_buses = findViewById(R.id.search_buses);
        btn_search_buses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception thrown here is shown as a toast; CallAPISearchBuses also
                    // catches its own exceptions.
                    CallAPISearchBuses(source_id,destination_id);
                }catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ed_TransDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on the previously picked date.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(BusActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                 myCalendar.set(Calendar.YEAR, year);
                                 myCalendar.set(Calendar.MONTH, monthOfYear);
                                 myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                Utitlity utitlity=Utitlity.getInstance();

                                // Builds "year-month-day" with the zero-based month raised by one
                                // (monthOfYear 0 becomes 1) and no zero padding. It then passes
                                // this through updateLabels, whose result becomes the field text
                                // that is later sent as DOJ.
                                sb = new StringBuilder();
                                ed_TransDate.setText(utitlity.updateLabels(sb.append(year).append("-")
                                        .append((monthOfYear + 1)).append("-")
                                        .append(dayOfMonth).toString()));

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });



    }

    /**
     * Requests the source list with action GetSources_Bus and, on status "0", fills spinSource
     * with the source names in response order.
     */
    private void CallBusAPISourceData(){
        try{

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String,String> map = new HashMap<>();
            JSONObject object = new JSONObject();
            object.put("ActionName","GetSources_Bus");
            object.put("LoginPassword",prefManager.getString("password_"));
            object.put("LoginID",prefManager.getString("userID_"));
            object.put("ResellerMsrNo", AppController.resellerMsrNo);

            map.put("RequestJson",object.toString());
            apiService.getSourceBus(map).enqueue(new Callback<GetSourceResponse_Bus>() {
                @Override
                public void onResponse(Call<GetSourceResponse_Bus> call, Response<GetSourceResponse_Bus> response) {

                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("0")){//success
                            final ArrayList<String> arr_source = new ArrayList<>();

                            list_source_response = response.body().getData();

                            for (int i = 0; i < list_source_response.size(); i++){
                                arr_source.add(list_source_response.get(i).getName());
                            }

                            ArrayAdapter<String> arrayAdapter =
                                    new ArrayAdapter<>(BusActivity.this, R.layout.spinner_bnk_layout, arr_source);


                            spinSource.setAdapter(arrayAdapter);

                            // The listener is attached after the adapter. Spinner usually reports
                            // its initial selection, so the first source's destinations load
                            // without any user action.
                            spinSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Index i of the spinner is entry i of list_source_response,
                                    // because the names were added in the same order.
                                    // getChildAt(0) is the view that shows the current selection.
                                    source_id = list_source_response.get(position).getId();
                                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                                    CallBusAPIDestinationData(source_id);

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                        }
                        else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                        }
                    }
                }
                // Failures are ignored, which leaves the source spinner empty.
                @Override
                public void onFailure(Call<GetSourceResponse_Bus> call, Throwable t) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Uses the same getSourceBus endpoint as the source request, but with action
     * GetDestinations_Bus and the chosen SourceId.
     */
    private void CallBusAPIDestinationData(String source_id){
        try{
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String,String> map = new HashMap<>();
            JSONObject object = new JSONObject();
            object.put("ActionName","GetDestinations_Bus");
            object.put("LoginPassword",prefManager.getString("password_"));
            object.put("LoginID",prefManager.getString("userID_"));
            object.put("ResellerMsrNo",AppController.resellerMsrNo);
            object.put("SourceId",source_id);

            map.put("RequestJson",object.toString());

            apiService.getSourceBus(map).enqueue(new Callback<GetSourceResponse_Bus>() {
                @Override
                public void onResponse(Call<GetSourceResponse_Bus> call, Response<GetSourceResponse_Bus> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("0")){//success
                            // Replaced on each response, so destination_id below always comes from
                            // the latest list.
                            list_destination_response = response.body().getData();

                            // keep the names in step with the latest destination list
                            arr_destination_List.clear();
                            for (int i = 0; i < list_destination_response.size(); i++){
                                arr_destination_List.add(list_destination_response.get(i).getName());
                            }

                            ArrayAdapter<String> arrayAdapter =
                                    new ArrayAdapter<>(BusActivity.this, R.layout.spinner_bnk_layout, arr_destination_List);


                            // A new adapter resets the selection to the first item, and the
                            // listener then sets destination_id for the new source's list.
                            spindestination.setAdapter(arrayAdapter);

                            spindestination.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // If a later destination request fails, destination_id keeps
                                    // the value from the previous source.
                                    destination_id = list_destination_response.get(position).getId();
                                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                        }

                        else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetSourceResponse_Bus> call, Throwable t) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * DOJ is the date field's text as shown, so it is empty when no date has been picked; the IDs
     * may be null if no spinner selection has happened.
     */
    private void CallAPISearchBuses(String source_id,String destination_id){
        try{
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String,String> map = new HashMap<>();
            JSONObject object = new JSONObject();
            object.put("ActionName","SearchBuses");
            object.put("LoginPassword",prefManager.getString("password_"));
            object.put("LoginID",prefManager.getString("userID_"));
            object.put("ResellerMsrNo",AppController.resellerMsrNo);
            object.put("SourceId",source_id);
            object.put("DestinationId",destination_id);
            object.put("DOJ",ed_TransDate.getText().toString());

            map.put("RequestJson",object.toString());

            apiService.getSearchBus(map).enqueue(new Callback<GetSearchResponse_Bus>() {
                @Override
                public void onResponse(Call<GetSearchResponse_Bus> call, Response<GetSearchResponse_Bus> response) {

                    Toast.makeText(getApplicationContext(),"Hello1",Toast.LENGTH_SHORT).show();

                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("0")){//success

                            Toast.makeText(getApplicationContext(),"Hello2",Toast.LENGTH_SHORT).show();

                            list_search_response = response.body().getData();

                            for (int i = 0; i < list_search_response.size(); i++){

                            }
                            Log.d("searchresponse-----",list_search_response.toString());
                            Toast.makeText(getApplicationContext(),"Hello3",Toast.LENGTH_SHORT).show();

                            // No extras are added to the intent; the results reach the next screen
                            // only through the static list_search_response.
                            Intent intent = new Intent(getApplicationContext(), AvailableBusActivity.class);
                            startActivity(intent);


                        }

                        else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetSearchResponse_Bus> call, Throwable t) {
                    Log.d("searcherror-----",call.toString());

                    Log.d("searcherrorresult-----",t.toString());
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void setTitleBar(String title){
        try{
            setTitle(title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void replaceFragment(Fragment fragment){
        try {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_recharge,fragment).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish() is called first and onBackPressed() after it, so the up button closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();

            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
