/*
 * Shows the result of a money transfer. MoneyTransferActivity sends the whole reply as JSON in
 * the String extra "Frag_Type". The status colours the top of the screen: "Success" green,
 * "Pending" amber, anything else red. The receipt button opens MoneyTransferReceiptDialogFragment
 * with the JSON of the reply's Data, which is what the receipt parses. The home button and Up go
 * back to the existing MainActivity, closing the screens above it.
 */
package com.EVRAREX.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.EVRAREX.R;
import com.EVRAREX.fragment_dialog.MoneyTransferReceiptDialogFragment;
import com.EVRAREX.web_service.model.GetMoneyTransferResponseBean;
import com.google.gson.Gson;

public class DMT_TransactionStatusActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Parsed from the extra in bindView. openReceipt reads its Data, so the receipt relies on this
     * parse having succeeded.
     */
    private GetMoneyTransferResponseBean responseBean;
    private Button btn_receipt, btn_back_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmt_transaction_status);
        bindView();
    }

    private void bindView() {
        try {
            // Any exception in this try block skips all the steps after it. The buttons are wired
            // first, so a later failure while parsing or filling the fields still leaves them
            // working.
            ActionBar actionBar = getSupportActionBar(); actionBar.setHomeButtonEnabled(true); actionBar.setDisplayHomeAsUpEnabled(true);
            setTitle("Transaction Status");
            btn_receipt = findViewById(R.id.btn_receipt);
            btn_back_home = findViewById(R.id.btn_backhome);
            btn_receipt.setOnClickListener(this);
            btn_back_home.setOnClickListener(this);

            // The String extra under the name "Frag_Type" holds the whole transfer reply as JSON,
            // not a fragment number.
            responseBean = new Gson().fromJson(getIntent().getStringExtra("Frag_Type"), GetMoneyTransferResponseBean.class);
            ((TextView) findViewById(R.id.txt_dmt_msg)).setText(responseBean.getMessage());
            GetMoneyTransferResponseBean.DataBean data = responseBean.getData();
            // Without Data there is nothing to print, so the receipt button is hidden and the
            // header keeps its layout colours.
            if (data != null) {
                LinearLayout layout = findViewById(R.id.layout_main);
                ImageView image = findViewById(R.id.i_imag);
                // equalsIgnoreCase on the literal tolerates a null status, which falls to the red
                // branch. For example "SUCCESS" is green and "pending" is amber.
                if ("Success".equalsIgnoreCase(data.getStatus())) {
                    layout.setBackgroundColor(ContextCompat.getColor(this, R.color.transsuccess_color));
                    image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.right_new));
                } else if ("Pending".equalsIgnoreCase(data.getStatus())) {
                    layout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorStatusRechpending));
                    image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pending_24dp));
                } else {
                    layout.setBackgroundColor(ContextCompat.getColor(this, R.color.transfailur_color));
                    image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.wrong_new));
                }
                ((TextView) findViewById(R.id.txt_dmt_status)).setText(data.getStatus());
                ((TextView) findViewById(R.id.txt_dmt_amt)).setText(getString(R.string.rs) + " " + data.getAmount());
                ((TextView) findViewById(R.id.txt_dmt_date)).setText(data.getDateTime());
                ((TextView) findViewById(R.id.txt_dmt_opt_ref)).setText(data.getOperatorReference());
                ((TextView) findViewById(R.id.txt_dmt_trans_id)).setText(data.getAPITransID());
            } else {
                btn_receipt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openReceipt() {
        MoneyTransferReceiptDialogFragment receipt = new MoneyTransferReceiptDialogFragment();
        Bundle args = new Bundle();
        // The receipt receives only the Data part, serialised back to JSON and stored under
        // "Frag_Type".
        args.putString("Frag_Type", new Gson().toJson(responseBean.getData()));
        receipt.setArguments(args);
        // Uses the activity's framework fragment manager, not the support one returned by
        // getSupportFragmentManager.
        receipt.show(getFragmentManager(), "receipt");
    }

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes every screen above an existing MainActivity, and SINGLE_TOP delivers
        // this intent to that instance instead of recreating it. finish() also closes this screen
        // when no MainActivity was in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by object identity against the two fields set in bindView.
        if (view == btn_receipt) {
            openReceipt();
        } else if (view == btn_back_home) {
            goHome();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes to the home screen, like the home button, not back one step.
        if (item.getItemId() == android.R.id.home) {
            goHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
