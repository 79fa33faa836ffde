/*
 * Shows the user's company name, mobile number and a QR code built from stored profile values.
 * bindView reads the company detail JSON and the name and mobile keys from PrefManager. It sizes
 * the QR image to three quarters of the smaller screen side and encodes first name, last name and
 * mobile as plain text. Everything is built once in onCreate.
 */
package com.EVRAREX.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.EVRAREX.R;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.google.zxing.WriterException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQRCodeActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    public PrefManager prefManager;
    public ProgressDialog progressDialog;
    private TextView companyNameTv, mobileNoTv, printTv;
    private ImageView qrImageIv;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        bindView();
    }

    private void bindView() {

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("My QR Code");
        context = MyQRCodeActivity.this;
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        companyNameTv = (TextView) findViewById(R.id.companyNameTv);
        mobileNoTv = (TextView) findViewById(R.id.mobileNoTv);
        qrImageIv = (ImageView) findViewById(R.id.qrImageIv);
        printTv = (TextView) findViewById(R.id.printTv);

        String companyname = "";
        String mobile = prefManager.getString("MobileNo_");
        // Expects company detail as a JSON object whose Data array has CompanyName in its first
        // element. Any JSONException leaves companyname as "".
        try {
            JSONObject obj = new JSONObject(prefManager.getCompanyDetail());
            JSONArray ary = obj.getJSONArray("Data");
            JSONObject dataOb = ary.getJSONObject(0);

            companyname = dataOb.getString("CompanyName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        companyNameTv.setText(companyname);
        mobileNoTv.setText("Your mobile number: " + mobile);

        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // Example: on a 1080 x 2160 screen the smaller side is 1080, and 1080 * 3 / 4 gives 810
        // pixels for the QR bitmap.
        int smallerDimension = width < height ? width : height;
        smallerDimension = smallerDimension * 3 / 4;
        // The encoded text is "<Name_> <lastName_>$<mobile>", so a reader can split the name from
        // the number at the "$".
        QRGEncoder qrgEncoder = new QRGEncoder(prefManager.getString("Name_") + " " + prefManager.getString("lastName_") + "$" + mobile, null, "TEXT_TYPE", smallerDimension);
        // If encoding throws WriterException, the image view stays empty and the error is only
        // logged.
        try {
            // Getting QR-Code as Bitmap
            bitmap = qrgEncoder.encodeAsBitmap();
            // Setting Bitmap to ImageView
            qrImageIv.setImageBitmap(bitmap);
        } catch (WriterException e) {
            Log.v("TAG", e.toString());
        }

        printTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check if the clicked item is the home button (back arrow) in the action bar
        int id = item.getItemId();
        // The home arrow acts as Back; true marks the item as handled.
        if (id == android.R.id.home) {
            // Handle action bar item
            super.onBackPressed(); // Return to the previous activity
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
