/*
 * Shows the outcome of a transaction from string extras passed in the starting intent: status,
 * msg, amt, date, transid, mob and name. A status of exactly "0" gives the success background
 * colour and icon; any other value gives the failure ones. In both cases the message, amount,
 * transaction id, mobile number, name and date are shown. The back-home button and the toolbar
 * home item both start MainActivity rather than returning to the previous screen.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.EVRAREX.R;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;

public class QRCode_ResultActivity extends AppCompatActivity implements View.OnClickListener{
    private Context context;
    public ProgressDialog progressDialog;
    public PrefManager prefManager;
    private TextView txt_msg, txt_Amt, txt_TransID,txt_MobNo,txt_Name,txt_date_time;
    Button btn_back_home;
    LinearLayout layout;
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fund_transfer_result);
        bindView();
    }

    private void bindView() {
        context = this;
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

        layout=findViewById(R.id.layout_main);
        txt_msg = findViewById(R.id.Qr_msg);
        txt_Amt = findViewById(R.id.QR_result_Amt);
        txt_TransID = findViewById(R.id.QR_result_transID);
        txt_MobNo = findViewById(R.id.QR_result_mobNo);
        txt_Name = findViewById(R.id.QR_result_shopname);
        txt_date_time = findViewById(R.id.QR_result_transDate);
        btn_back_home = findViewById(R.id.btn_backhome);
        image= findViewById(R.id.i_imag);
        btn_back_home.setOnClickListener(this);

        // setdata runs last because it writes into the views found above.
        setdata();
    }

    private void setdata()
    {
        // The intent must carry extras, and "status" must be present because equals is called on
        // it directly.
        String status = getIntent().getExtras().getString("status");
        String msg = getIntent().getExtras().getString("msg");
        String amt = getIntent().getExtras().getString("amt");
        String date = getIntent().getExtras().getString("date");
        String transid = getIntent().getExtras().getString("transid");
        String mob = getIntent().getExtras().getString("mob");
        String name = getIntent().getExtras().getString("name");

        // The match is exact and case-sensitive, so only "0" counts as success.
        if(status.equals("0"))
        {
            layout.setBackgroundColor(getResources().getColor(R.color.transsuccess_color));
            image.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.right_new));

            txt_msg.setText(msg);
        }
        else
        {
            layout.setBackgroundColor(getResources().getColor(R.color.transfailur_color));
            image.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.wrong_new));
            txt_msg.setText(msg);
        }

        // The amount is shown after the R.string.rs text and a space, for example amt "150"
        // appears as that text, a space and 150.
        txt_Amt.setText(getString(R.string.rs) + " " + amt);
        txt_TransID.setText(transid);
        txt_MobNo.setText(mob);
        txt_Name.setText(name);
        txt_date_time.setText(date);
    }

    @Override
    public void onClick(View view) {
        // Only btn_back_home has this listener. It starts MainActivity without calling finish, so
        // this screen stays on the back stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            // The home item starts MainActivity instead of calling onBackPressed as the other
            // screens do.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
