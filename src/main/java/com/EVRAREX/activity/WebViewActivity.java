/*
 * Shows one server-rendered content page inside a WebView, chosen by the integer "Frag_Type" extra
 * in the starting intent. onCreate binds the views and reads that extra, handleFragment turns it
 * into a page URL and a screen title and starts loading, and initWebView then installs the clients
 * and the touch handling. File inputs on the page go through a chain: onShowFileChooser parks the
 * page's callback in mUploadMessage, requestStoragePermission either opens the picker or asks for
 * storage access, and onRequestPermissionsResult or onActivityResult answer that callback and
 * clear it. Back presses walk the WebView history before closing the screen.
 */
package com.EVRAREX.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.EVRAREX.R;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.Constants;

/**
 * fragmentType is set only in bindView during onCreate, so each instance shows one page type and a
 * different page needs a new launch with a new extra.
 */
public class WebViewActivity extends AppCompatActivity {
    private WebView webView;
    /**
     * Defaults to 0 when the intent carries no "Frag_Type" extra. handleFragment compares it
     * against the Constants values in order.
     */
    private int fragmentType = 0;
    /**
     * Starts empty and is replaced by the URL of the first matching branch in handleFragment.
     */
    private String url = "";
    /**
     * Request code that ties the storage request in requestStoragePermission to its answer in
     * onRequestPermissionsResult, which ignores every other code.
     */
    private static final int STORAGE_PERMISSION_CODE = 123;
    /**
     * Request code for the picker started by openFileExplorer. onActivityResult answers
     * mUploadMessage only for this code.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Callback the page is waiting on for its file input. onShowFileChooser sets it, and it goes
     * back to null after being answered once, either with the picked Uri or with null on cancel or
     * denial.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Status line from the layout. The main-frame error handler in initWebView writes the
     * connection message here.
     */
    TextView msg;

    /**
     * The order matters: bindView must run first so that webView and fragmentType are set before
     * handleFragment builds and loads the URL. An exception from initWebView is logged under the
     * tag "error", and the screen still shows, only without the custom clients and touch handling.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view);
        bindView();
        handleFragment();
        try {
            initWebView();
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Finds the two views, turns on the up arrow, and copies the "Frag_Type" extra into
     * fragmentType. The extras read sits in the same try as the action bar calls, so if
     * getSupportActionBar() returns null the exception skips the read and fragmentType stays 0.
     */
    private void bindView() {
        webView = findViewById(R.id.webView);
        msg = findViewById(R.id.txtmsg);
        try {
            ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            Bundle extras = new Bundle();
            extras = getIntent().getExtras();
            // With no extras or no key, fragmentType keeps its default of 0.
            if (extras != null) {
                if (extras.containsKey("Frag_Type")) {
                    fragmentType = extras.getInt("Frag_Type");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the page from fragmentType through an else-if chain in which the first equal constant
     * wins, so every branch is reachable only while the Constants values used here stay distinct.
     * Each branch sets the title and url, and the URL is loaded at once. The clients from
     * initWebView are installed only after this method returns.
     */
    private void handleFragment() {
        try {
            if (fragmentType == Constants.FAQ_webView) {
                setTitleBar("FAQ's");
                // Pages such as this one send only ResellerMsrNo. The branches that also carry
                // LoginID and LoginPassword take those values from the static fields held in
                // AppController.
                url = "https://www.b2b-portal.example/ApiServices/Mobile/App_Content.aspx?type=FAQ&ResellerMsrNo=" + AppController.resellerMsrNo;
            }
            else if (fragmentType == Constants.TermsCondition_webview) {
                url = "https://www.b2b-portal.example/ApiServices/Mobile/App_Content.aspx?type=TermsAndConditions&ResellerMsrNo=" + AppController.resellerMsrNo;
                setTitleBar("Terms & Conditions");
            }

            else if (fragmentType == Constants.DMR_webview) {
              // Uri.encode percent-escapes reserved characters so a login value can't break the
              // query string. For example, the password a&b=c is sent as a%26b%3Dc.
              url = "https://www.b2b-portal.example/ApiServices/Mobile/App_Content.aspx?type=DMT&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Domestic Money Transfer(2)");
            }

            else if (fragmentType == Constants.AboutUs_webView) {
                // Unlike FAQ and the terms pages, this page gets the login values too.
                url = "https://www.b2b-portal.example/ApiServices/Mobile/App_Content.aspx?type=AboutUs&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("About Us");
            }

            else if (fragmentType == Constants.MicroATMAEPS) {
                // Sends ServiceTypeId=14. The AePS branches further down come in pairs that share
                // a page type and differ only in sending 14 or 26.
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=AEPS&ServiceTypeId=14&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("AePS(1)");
            }

            else if (fragmentType == Constants.DMT_Terms_webView) {
                url = "https://www.b2b-portal.example/ApiServices/Mobile/App_Content.aspx?type=DMT_Terms&ResellerMsrNo=" + AppController.resellerMsrNo;
                setTitleBar("Terms and Conditions");
            }

            else if (fragmentType == Constants.Forgot_webView) {
                // This page and the sign-up page below are built from the reseller number alone,
                // without any login values.
                url = "https://www.b2b-portal.example/ApiServices/Mobile/App_Content.aspx?type=FORGOT&ResellerMsrNo=" + AppController.resellerMsrNo;
                setTitleBar("Forgot Password/TPIN");
            }
            else if (fragmentType == Constants.Signup_webView) {
                url = "https://www.b2b-portal.example/ApiServices/Mobile/App_Content.aspx?type=BecomeMember&ResellerMsrNo=" + AppController.resellerMsrNo;
                setTitleBar("Create New Account");
            }

            else if (fragmentType == Constants.PartnerTermsAndConditions_webView) {
                url = "https://www.b2b-portal.example/ApiServices/Mobile/App_Content.aspx?type=PartnerTermsAndConditions&ResellerMsrNo=" + AppController.resellerMsrNo;
                setTitleBar("Terms and Conditions");
            }
            else if (fragmentType == Constants.NewsAndEvents_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=NewsAndEvents&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("News & Events");
            }
            else if (fragmentType == Constants.HelpAndSupport_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=HelpAndSupport&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Help & Support");
            }
            else if (fragmentType == Constants.ContactUs_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=ContactUs&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Contact Us");
            }
            else if (fragmentType == Constants.Feedback_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=Feedback&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Feedback");
            }
            else if (fragmentType == Constants.Offline_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=Offline&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Offline Services");
            }
            else if (fragmentType == Constants.BBPS_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=BBPS&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Brand Vouchers");
            }
            else if (fragmentType == Constants.PANUTI_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=PANUTI&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Pancard (UTI)");
            }
            else if (fragmentType == Constants.PANNSDL_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=PANNSDL&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Pancard (NSDL)");
            }

            else if (fragmentType == Constants.DSC_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=DSC&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Digital Signature");
            }
            else if (fragmentType == Constants.BUS_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=BUS&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Bus");
            }
            else if (fragmentType == Constants.Flight_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=Flight&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Flight");
            }
            else if (fragmentType == Constants.HOTEL_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=HOTEL&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Hotel");
            }
            else if (fragmentType == Constants.Grievance_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=Grievance&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Grievance");
            }
            else if (fragmentType == Constants.TermsAndConditions_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=TermsAndConditions&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Terms & Conditions");
            }
            else if (fragmentType == Constants.PrivacyPolicy_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=PrivacyPolicy&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Privacy Policy");
            }
            else if (fragmentType == Constants.cancellationAndrefund_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=CancellationAndRefund&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Cancellation & Refund");
            }

            else if (fragmentType == Constants.MyMember_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=MyMember&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("My Member");
            }
            else if (fragmentType == Constants.MyPackage_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=MyPackage&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("My Package");
            }
            else if (fragmentType == Constants.MyBankAccount_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=MyBankAccount&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("My Bank Account");
            }
            else if (fragmentType == Constants.MyKYC_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=MyKYC&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("My KYC");
            }
            else if (fragmentType == Constants.DownlineBalance_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=DownlineBalance&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Downline Balance");
            }
            else if (fragmentType == Constants.AddFundViaGateway_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=AddMoneyViaGateway&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Add Money via Gateway");
            }

            else if (fragmentType == Constants.ProfitReport_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=ProfitReport&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Profit Report");
            }
            else if (fragmentType == Constants.MyOutlet_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=MyOutlet&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("My Outlet");
            }
            else if (fragmentType == Constants.StepVerification_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=2StepVerification&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("2-Step Verification");
            }
            else if (fragmentType == Constants.DTHConnection_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=DTHConnection&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("DTH Connection");
            }
            else if (fragmentType == Constants.mPOS_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=mPOS&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Micro ATM & mPOS");
            }

            else if (fragmentType == Constants.Shopping_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=Shopping&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Shopping");
            }
            else if (fragmentType == Constants.FASTag_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=FASTag&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("FASTag Toll Payments");
            }
            else if (fragmentType == Constants.ll_charge_slab_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=DMT_Charges&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Rates & Charges");
            }
            else if (fragmentType == Constants.ll_DMT_profit_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=DMTprofitReport&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar(" DMT Profit Report");
            }

            else if (fragmentType == Constants.AePS_Two_Rate_Commission_webView) {
                // Same page type as the ServiceTypeId=14 branch further down; only the id value
                // differs.
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=AePS_Charges&ServiceTypeId=26&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Rates & Commission");
            }
            else if (fragmentType == Constants.Aeps_Two_Terms_webView) {
                // Like the other terms pages, this one sends no login values.
                url = "https://www.b2b-portal.example/ApiServices/Mobile/App_Content.aspx?type=Aeps_Terms&ServiceTypeId=26&ResellerMsrNo=" + AppController.resellerMsrNo;
                setTitleBar("Terms and Conditions");
            }
            else if (fragmentType == Constants.AePS_Two_profit_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=AePSProfitReport&ServiceTypeId=26&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("AePS Profit Report");
            }
            else if (fragmentType == Constants.AePS_Two_member_Reg_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=AePS_AgentRegistration&ServiceTypeId=26&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Agent Registration");
            }
            else if (fragmentType == Constants.AePS_Two_Setlement_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=AePSSettlement&ServiceTypeId=26&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("AePS Settlement");
            }

            else if (fragmentType == Constants.AePS_Withdrawal_Report_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=AePSWithdrawalReport&ServiceTypeId=26&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("AePS Withdrawal Report");
            }

            else if (fragmentType == Constants.AePS_Rate_Commission_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=AePS_Charges&ServiceTypeId=14&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Rates & Commission");
            }
            else if (fragmentType == Constants.Aeps_Terms_webView) {
                url = "https://www.b2b-portal.example/ApiServices/Mobile/App_Content.aspx?type=Aeps_Terms&ServiceTypeId=14&ResellerMsrNo=" + AppController.resellerMsrNo;
                setTitleBar("Terms and Conditions");
            }
            else if (fragmentType == Constants.AePS_profit_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=AePSProfitReport&ServiceTypeId=14&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("AePS Profit Report");
            }
            else if (fragmentType == Constants.AePS_member_Reg_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=AePS_AgentRegistration&ServiceTypeId=14&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Agent Registration");

            }
            else if (fragmentType == Constants.AePS_Setlement_webView) {
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=AePSSettlement&ServiceTypeId=14&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("AePS Settlement");
            }

            else if (fragmentType == Constants.Credit_Wallet_Report_webView) {
                // Sends ServiceTypeId=14, the same value as the first group of AePS branches.
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=creditWalletReport&ServiceTypeId=14&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Credit Wallet Report");
            }

            else if (fragmentType == Constants.Consultation_Services_webView) {
                // This is the only branch that sends ServiceTypeId=28.
                url = "https://www.b2b-portal.example//ApiServices/Mobile/App_Content.aspx?type=ConsultationService&ServiceTypeId=28&ResellerMsrNo=" + AppController.resellerMsrNo + "&LoginID=" + Uri.encode(AppController.loginId) + "&LoginPassword=" + Uri.encode(AppController.loginPassword);
                setTitleBar("Consultation Services");
            }

            if (url != null) {
                webView.loadUrl(url);
                webView.getSettings().setJavaScriptEnabled(true);

            } else {
                webView.loadUrl("about:blank");
                webView.loadDataWithBaseURL(null, "Hello", "text/html", "UTF-8", null);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Thin wrapper over Activity.setTitle, whose value the support action bar shows as its title.
     */
    private void setTitleBar(String title) {
        setTitle(title);
    }

    /**
     * Handles only the up arrow. It calls super.onBackPressed directly, so unlike the back key it
     * closes the screen without first stepping back through the WebView history.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        super.onBackPressed();
        return true;
    }

    /**
     * Opens the image picker at once when read access is already granted. Otherwise it asks for
     * access, and the answer resumes the flow in onRequestPermissionsResult under
     * STORAGE_PERMISSION_CODE.
     */
    private void requestStoragePermission() {
        // Check if the permission is already granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Permission is already granted
            openFileExplorer();
        } else {
            // Request the permission
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    /**
     * An empty grantResults array, which the platform can return when the request is interrupted,
     * counts as a denial. On denial the pending callback gets null, so the page's file input
     * reports a cancel, and the field is cleared so a later onShowFileChooser starts fresh.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // Check if the permission was granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, you can now open the file explorer
                openFileExplorer();
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Asks for any openable image through a system chooser titled "File Chooser". The pick comes
     * back in onActivityResult under FILECHOOSER_RESULTCODE.
     */
    private void openFileExplorer() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        Intent chooserIntent = Intent.createChooser(i, "File Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     * Hands the picker result back to the page. A cancelled pick, a result other than RESULT_OK or
     * a missing intent each give null. Otherwise the page gets a one-element array holding the
     * single Uri from getData. mUploadMessage is cleared after answering, so the same callback is
     * never answered twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Nothing is pending if the callback was already answered or no file input asked for
            // one.
            if (mUploadMessage == null) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result == null) {
                mUploadMessage.onReceiveValue(null);
            } else {
                mUploadMessage.onReceiveValue(new Uri[]{result});
            }
            mUploadMessage = null;
        }
    }

    /**
     * Asks for camera and write-storage access together under request code 0, and only when camera
     * access is missing. onRequestPermissionsResult acts only on STORAGE_PERMISSION_CODE, so
     * nothing in this class reacts to the answer.
     */
    public void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /**
     * The back key steps back through the WebView's history first and leaves the screen only when
     * there is no earlier page.
     */
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Installs the chrome client that routes file inputs to the picker flow, a WebViewClient that
     * keeps navigation inside this WebView and handles load errors, and a touch listener that
     * limits gestures.
     */
    private void initWebView() {
        webView.setWebChromeClient(new MyWebChromeClient(this));

        webView.setWebViewClient(new WebViewClient() {
            // invalidateOptionsMenu asks the system to rebuild the options menu at the start and
            // at the end of each page load.
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                invalidateOptionsMenu();
            }

            // Loads every link target in this same WebView and returns true to say the load is
            // already handled, so links stay in the app. Here webView means the activity field,
            // because this method's parameter is named view.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                invalidateOptionsMenu();



            }

            // This overload is called only on API 23 and up. Errors from images, scripts and other
            // subresources are ignored. Only a failed main page stops loading, steps back one page
            // if there is history, shows a blank page and writes the connection message into msg.
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(view, webResourceRequest, webResourceError);
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                try {
                    invalidateOptionsMenu();
                    webView.stopLoading();
                } catch (Exception e) {
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                webView.loadUrl("about:blank");
                msg.setText("Check your internet connection and try again.");
                super.onReceivedError(view, webResourceRequest, webResourceError);
            }
        });
        // clearCache(true) removes the disk cache as well as the memory cache, so pages are
        // fetched again. clearHistory empties the back list that onBackPressed walks.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        // Blocks multi-touch and pins the x position to the touch-down point, so the page only scrolls vertically
        webView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes any event with two or more pointers, so pinch gestures
                // never reach the WebView.
                if (motionEvent.getPointerCount() > 1) {
                    return true;
                }
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
                        // Replaces x with the touch-down x and keeps y. For a touch-down at x=120
                        // followed by a move to (180, 400), the WebView sees (120, 400), so a
                        // horizontal drag never registers.
                        motionEvent.setLocation(WebViewActivity.this.m_downX, motionEvent.getY());
                    }
                } else {
                    // Records the starting x that the later move, up and cancel events of this
                    // gesture are pinned to.
                    WebViewActivity.this.m_downX = motionEvent.getX();
                }
                // Returning false lets the WebView handle the event, adjusted or not, in the usual
                // way, including vertical scrolling and taps.
                return false;
            }
        });
    }

    /**
     * Steps one page back in the WebView history, and does nothing when there is no earlier page.
     */
    private void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Mirrors back(): it steps forward only when forward history exists.
     */
    private void forward() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    /**
     * Touch-down x of the current single-finger gesture. Only the touch listener in initWebView
     * writes and reads it.
     */
    private float m_downX;

    /**
     * Chrome client that connects the page's file inputs to the activity's permission and picker
     * flow.
     */
    private class MyWebChromeClient extends WebChromeClient {
        Context context;

        public MyWebChromeClient(Context context) {
            this.context = context;
        }

        /**
         * Stores the page's callback and starts the permission check. Returning true tells the
         * WebView that the callback will be answered, which happens in onRequestPermissionsResult
         * or onActivityResult. A new file input replaces any callback still pending in
         * mUploadMessage.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadMessage = filePathCallback;
            requestStoragePermission();
            return true;
        }
    }

    /**
     * Asks for fine and coarse location under request code 0, then swaps in a chrome client that
     * grants geolocation to every origin that prompts. That swap replaces MyWebChromeClient, so
     * after this runs, file inputs no longer reach onShowFileChooser above.
     */
    private void locationallow() {
        ActivityCompat.requestPermissions(this, new String[] {
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                , }
                , 0);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The arguments are origin, allow and retain. Access is allowed but not retained,
                // so the page's next geolocation request prompts this callback again.
                callback.invoke(origin, true, false);
            }
        });
    }
}
