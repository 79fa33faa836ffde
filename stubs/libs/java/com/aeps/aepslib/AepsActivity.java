// A plain stand-in for the unserved AePS biometric device library (com.aeps.aepslib), written for
// this project. The library drives a fingerprint device, which is not rebuilt here: this activity
// does no transaction and returns at once to its caller, saying that no biometric device is
// connected. It puts no "data" extra in the result, since no transaction happened.
package com.aeps.aepslib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AepsActivity extends Activity {

    private static final String NO_DEVICE = "No biometric device is connected.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(NO_DEVICE);
        setContentView(textView);

        Intent result = new Intent();
        result.putExtra("message", NO_DEVICE);
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
