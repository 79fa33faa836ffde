/*
 * The account menu shown inside MainActivity. Each card in CARDS routes its click to one handler,
 * which picks the screen to open. Profile, password and PIN go through
 * MainActivity.ChangePasswordIntent with a Constants number. The commission slab goes through
 * CallIntentNormal, and seven account pages go through CallIntentWebView3. The QR code, language
 * and policies screens are started directly. Logout first asks for confirmation, and
 * onCreateView's cast means the fragment must be hosted by MainActivity.
 */
package com.EVRAREX.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.activity.DialogClickListner;
import com.EVRAREX.activity.MainActivity;
import com.EVRAREX.activity.MyLanguage;
import com.EVRAREX.activity.MyQRCodeActivity;
import com.EVRAREX.activity.PoliciesActivity;
import com.EVRAREX.utils.Constants;
import com.EVRAREX.utils.CustomAlertDialog;

public class MyAccountsFragment extends Fragment implements View.OnClickListener {

    private MainActivity mainActivity;

    /**
     * Each id must exist in fragment_my_accounts, or findViewById returns null and onCreateView
     * throws. A new card needs an entry here and a case in onClick.
     */
    private static final int[] CARDS = {R.id.profileCard, R.id.changePasswordCard, R.id.changePinCard,
            R.id.commissionSlabCard, R.id.myQRCodeCard, R.id.myPackageCard, R.id.myMemberCard, R.id.myBankAccountCard,
            R.id.myKYCCard, R.id.profitReportCard, R.id.myOutletCard, R.id.stepVerificationCard, R.id.languageCard,
            R.id.policiesCard, R.id.logoutCard};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_accounts, container, false);
        mainActivity = (MainActivity) getActivity();
        for (int id : CARDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profileCard:
                // The profile, password and PIN screens all go through the same MainActivity
                // method; only the Constants number differs.
                mainActivity.ChangePasswordIntent(Constants.ProfileFragment);
                break;
            case R.id.changePasswordCard:
                mainActivity.ChangePasswordIntent(Constants.ChangePassword);
                break;
            case R.id.changePinCard:
                mainActivity.ChangePasswordIntent(Constants.ChangePin);
                break;
            case R.id.commissionSlabCard:
                mainActivity.CallIntentNormal(112);
                break;
            case R.id.myQRCodeCard:
                startActivity(new Intent(mainActivity, MyQRCodeActivity.class));
                break;
            case R.id.myPackageCard:
                mainActivity.CallIntentWebView3(Constants.MyPackage_webView);
                break;
            case R.id.myMemberCard:
                mainActivity.CallIntentWebView3(Constants.MyMember_webView);
                break;
            case R.id.myBankAccountCard:
                mainActivity.CallIntentWebView3(Constants.MyBankAccount_webView);
                break;
            case R.id.myKYCCard:
                mainActivity.CallIntentWebView3(Constants.MyKYC_webView);
                break;
            case R.id.profitReportCard:
                mainActivity.CallIntentWebView3(Constants.ProfitReport_webView);
                break;
            case R.id.myOutletCard:
                mainActivity.CallIntentWebView3(Constants.MyOutlet_webView);
                break;
            case R.id.stepVerificationCard:
                mainActivity.CallIntentWebView3(Constants.StepVerification_webView);
                break;
            case R.id.languageCard:
                startActivity(new Intent(mainActivity, MyLanguage.class));
                break;
            case R.id.policiesCard:
                startActivity(new Intent(mainActivity, PoliciesActivity.class));
                break;
            case R.id.logoutCard:
                // The listener receives true only for the confirming button, so choosing No does
                // nothing.
                new CustomAlertDialog(mainActivity, "Are you sure", "No", "Yes Sure", "Do you want to exit?", new DialogClickListner() {
                    @Override
                    public void onDialogClick(boolean isTrue) {
                        if (isTrue) {
                            // The device token and random key are read from preferences before
                            // clear() runs on the next line.
                            mainActivity.Logout(mainActivity.prefManager.getDeviceToken(), mainActivity.prefManager.getRandomKey());
                            mainActivity.prefManager.clear();
                            // Finishing MainActivity closes the host of this menu as well.
                            mainActivity.finish();
                        }
                    }
                }).show();
                break;
        }
    }
}
