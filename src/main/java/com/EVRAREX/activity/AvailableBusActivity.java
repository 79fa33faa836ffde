/*
 * Lists bus search results in a vertical RecyclerView. The data comes from the static
 * BusActivity.list_search_response, so the screen shows whatever that field holds when it is
 * created, and nothing here reloads it. The action bar's up arrow returns to the previous screen.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterAvailableBus;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;

public class AvailableBusActivity extends AppCompatActivity {
    public PrefManager prefManager;
    public ProgressDialog progressDialog;
    private Context context;
    private RecyclerView recycler_view;
    private AdapterAvailableBus adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_availablebus);

        bindView();
    }

    private void bindView() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Available Bus");

        context = this;
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // setHasFixedSize(true) lets the RecyclerView skip measuring itself again when the items
        // change.
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter is given the shared static list itself rather than data from the intent, so
        // BusActivity must fill that list before this screen opens.
        adapter = new AdapterAvailableBus(context, BusActivity.list_search_response);
        recycler_view.setAdapter(adapter);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Calling super.onBackPressed directly runs the default back handling, which
                // closes this screen.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
