/*
 * Lists four policy cards: grievance, privacy policy, terms and conditions, and cancellation and
 * refund. A tap on a card starts WebViewActivity with that card's Constants value as the int extra
 * "Frag_Type". The home arrow acts as back.
 */
package com.EVRAREX.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.EVRAREX.R;
import com.EVRAREX.utils.Constants;

public class PoliciesActivity extends AppCompatActivity implements View.OnClickListener {

    private CardView termsConditionsCard, grievanceCard, privacyPolicyCard, cancellationAndrefundCard;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.policies_layout);
        try {
            bindView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void bindView() {
        // Everything sits in one try block. If the action bar or any card lookup fails, the
        // remaining cards get no click listener.
        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Policies");
            grievanceCard = (CardView) findViewById(R.id.grievanceCard);
            privacyPolicyCard = (CardView) findViewById(R.id.privacy_policyCard);
            termsConditionsCard = (CardView) findViewById(R.id.terms_conditionsCard);
            cancellationAndrefundCard = (CardView) findViewById(R.id.cancellationAndrefundCard);

            grievanceCard.setOnClickListener(this);
            privacyPolicyCard.setOnClickListener(this);
            termsConditionsCard.setOnClickListener(this);
            cancellationAndrefundCard.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference against the stored cards; any other view does nothing.
        if (view == grievanceCard) {
            CallIntentWebView3(Constants.Grievance_webView);
        } else if (view == privacyPolicyCard) {
            CallIntentWebView3(Constants.PrivacyPolicy_webView);
        } else if (view == termsConditionsCard) {
            CallIntentWebView3(Constants.TermsAndConditions_webView);
        } else if (view == cancellationAndrefundCard) {
            CallIntentWebView3(Constants.cancellationAndrefund_webView);
        }
    }

    /**
     * The extra key "Frag_Type" is how WebViewActivity receives which page to show.
     */
    public void CallIntentWebView3(int frag_Type) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Frag_Type", frag_Type);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
