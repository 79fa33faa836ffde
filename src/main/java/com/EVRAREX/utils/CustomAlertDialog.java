/*
 * Shows a modal two-button dialog whose title, message, button captions and callback are fixed at
 * construction. onCreate inflates the layout, fills the views and hides the negative button when
 * its caption is empty. onClick reports which button was pressed to the DialogClickListner as true
 * or false, then closes the dialog. Back presses and outside touches are disabled, so the user can
 * close it only with a button.
 */
package com.EVRAREX.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.EVRAREX.R;
import com.EVRAREX.activity.DialogClickListner;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {

    private Button btnNegative,btnPositiv;
    private Context context;
    private String title,btnPost,btnNeg,message;
    private DialogClickListner dialogClickListner;


    public CustomAlertDialog(Context context, String title, String btnNeg, String btnPost, String message, DialogClickListner dialogClickListner) {
        super(context);
        this.context = context;
        this.title = title;
        this.btnNeg=  btnNeg;
        this.btnPost=  btnPost;
        this.message=  message;
        this.dialogClickListner=  dialogClickListner;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features can't be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_alert_dialog);
        btnNegative = (Button) findViewById(R.id.btnNegative);
        btnPositiv = (Button) findViewById(R.id.btnPositive);
        btnNegative.setOnClickListener(this);
        btnPositiv.setOnClickListener(this);
        TextView txtMsgDialog = (TextView) findViewById(R.id.txtMsgDialog);
        TextView txtDialogTitle = (TextView) findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(title);
        // The message is parsed as HTML, so tags in it render as formatting.
        txtMsgDialog.setText(Html.fromHtml(message));
        btnNegative.setText(btnNeg);
        btnPositiv.setText(btnPost);
        // A null btnNeg throws here; an empty caption hides the negative button so only the
        // positive one shows.
        if (btnNeg.equalsIgnoreCase(""))
            btnNegative.setVisibility(View.GONE);
        else
            btnNegative.setVisibility(View.VISIBLE);

        // Set after setContentView; width fills the screen, height wraps the content, and the
        // transparent background removes the default window background behind the layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }

    @Override
    public void onClick(View v) {
        if (v == btnPositiv) {
            dialogClickListner.onDialogClick(true);
        }
        else if (v == btnNegative) {
            dialogClickListner.onDialogClick(false);
        }
        // Runs for either button, so the dialog closes after the callback returns.
        dismiss();
    }
}
