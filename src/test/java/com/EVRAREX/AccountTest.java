/*
 * Robolectric tests of the account features: password and TPIN change, profile, my QR code, the
 * web pages, the share and rate links, and the language and policies screens. Each test starts
 * from a reset PortalServer, logs in as RT1002 through AppHost, which starts screens and waits for
 * web-service calls, and then drives the views as a user would. The private helpers open a screen
 * from the drawer header or the My Account tab, fill the change form, read the rules and success
 * dialogs, and reopen the app with a TPIN. Assertions check the text shown, the member record that
 * PortalServer holds, and the app's preferences.
 */
package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.EVRAREX.activity.MainActivity;
import com.EVRAREX.activity.MyLanguage;
import com.EVRAREX.activity.MyQRCodeActivity;
import com.EVRAREX.activity.PoliciesActivity;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.PrefManager;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Reads the same preferences the app writes, so a test can check what the app stored after a
     * change.
     */
    private final PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());

    @Before
    public void backend() {
        // Restores the seeded members and data, so a password or TPIN changed by one test never
        // reaches the next.
        PortalServer.get().reset();
    }

    private static Activity main() throws Exception {
        // Logs in with RT1002's seeded password and returns the screen that the login starts.
        return AppHost.login("RT1002", "Retail@123");
    }

    /** Taps a row of the drawer header and returns the screen it starts. */
    private static Activity header(Activity main, int row) throws Exception {
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(row).performClick();
        // AppHost.next builds the activity that the tap asked for; it is null if the tap started
        // none.
        return AppHost.next();
    }

    /** Opens the My Account tab, taps one of its cards and returns the screen it starts. */
    private static Activity account(Activity main, int card) throws Exception {
        // Switches to the My Account tab and waits for any calls it starts before the card is
        // tapped.
        AppHost.click(main, R.id.accountLl);
        main.findViewById(card).performClick();
        return AppHost.next();
    }

    private static String loadedUrl(Activity web) {
        // The URL the app last passed to the WebView, as Robolectric's shadow records it; no page
        // is fetched.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Types old, new and confirm on the change password/TPIN screen and presses submit. */
    private static void change(Activity settings, String old, String changed, String confirm) throws Exception {
        ((TextView) settings.findViewById(R.id.edt_oldPass)).setText(old);
        ((TextView) settings.findViewById(R.id.edt_NewPass)).setText(changed);
        ((TextView) settings.findViewById(R.id.edt_ConPass)).setText(confirm);
        AppHost.click(settings, R.id.fb_submit);
    }

    /** Opens the rules dialog from the menu and returns its title. */
    private static String rules(Activity settings) {
        // The menu item's handler runs as a tap would; the looper is idled so the dialog fragment
        // is added before it is looked up by its tag.
        shadowOf(settings).clickMenuItem(R.id.action_showNotification);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("showDialog");
        String title = ((TextView) dialog.getDialog().findViewById(R.id.txtTitle)).getText().toString();
        // Dismissed so the rules dialog does not stay over the form that the test fills next.
        dialog.dismiss();
        return title;
    }

    /** The success dialog: checks its title, presses Ok and returns its message. */
    private static String success(Activity settings) {
        // The dialog shown last, which the submit opened after the rules dialog was dismissed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Change Success", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Pressing Ok and idling the looper lets the button's handler run; the change screen must
        // then be finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        return message;
    }

    /** Opens the app again from the launcher and unlocks the stored login with the TPIN. */
    private static Activity unlock(String tpin) throws Exception {
        // With a login already stored, the launcher shows the TPIN screen instead of the
        // ID/password screen.
        Activity pin = AppHost.startLauncher();
        AppHost.typeTpin(pin, tpin);
        // The screen the unlock starts; the tests expect MainActivity.
        return AppHost.next();
    }

    @Test
    public void changePasswordFromTheDrawer() throws Exception {
        Activity settings = AppHost.drawer(main(), R.id.nav_ChangePassword);
        assertEquals("Change Password", AppHost.text(settings, R.id.txtRechageTitle));
        assertEquals("Please keep these in mind while changing your password", rules(settings));

        // The old value is RT1002's seeded password, and new and confirm match, so the change goes
        // through.
        change(settings, "Retail@123", "Retail@789", "Retail@789");
        assertEquals("Your password has been changed.", success(settings));
        // The backend record now holds the new password.
        assertEquals("Retail@789", AppHost.member("RT1002").Password);
        // The app has stored the new password under the preference key password_.
        assertEquals("Retail@789", prefs.getString("password_"));
        // The stored login now carries the new password, which the TPIN unlock needs.
        assertTrue(unlock("2222") instanceof MainActivity);
    }

    @Test
    public void changeTpinFromTheDrawer() throws Exception {
        Activity settings = AppHost.drawer(main(), R.id.nav_Pin);
        assertEquals("Change TPIN", AppHost.text(settings, R.id.txtRechageTitle));
        assertEquals("Please keep these in mind while changing your PIN", rules(settings));

        // 2222 is RT1002's seeded TPIN, the same one the password test uses to unlock.
        change(settings, "2222", "4321", "4321");
        assertEquals("Your TPIN has been changed.", success(settings));
        assertEquals("4321", AppHost.member("RT1002").TPIN);
        assertTrue(unlock("4321") instanceof MainActivity);
    }

    @Test
    public void changeChecksTheOldValueTheConfirmationAndTheTpinLength() throws Exception {
        Activity main = main();
        Activity settings = AppHost.drawer(main, R.id.nav_ChangePassword);
        // A wrong old password: a snackbar reports it and the backend keeps Retail@123.
        change(settings, "Retail@000", "Retail@789", "Retail@789");
        assertEquals("Old password is wrong.", AppHost.lastSnackbar(settings));
        assertEquals("Retail@123", AppHost.member("RT1002").Password);
        // The old password is right, but confirm differs in its last character, so the change is
        // refused.
        change(settings, "Retail@123", "Retail@789", "Retail@780");
        assertEquals("Password Not Matched...", AppHost.lastSnackbar(settings));

        // The same main screen opens the TPIN form; the password screen is left open behind it.
        settings = AppHost.drawer(main, R.id.nav_Pin);
        // Only three digits: the new-TPIN field gets an error, the screen stays open and the TPIN
        // stays 2222.
        change(settings, "2222", "432", "432");
        assertEquals("Enter Valid New TPIN", ((TextView) settings.findViewById(R.id.edt_NewPass)).getError().toString());
        assertFalse(settings.isFinishing());
        assertEquals("2222", AppHost.member("RT1002").TPIN);
    }

    @Test
    public void profileShowsTheStoredLogin() throws Exception {
        // The profile shows RT1002's seeded record, taken from the stored login.
        Activity profile = AppHost.drawer(main(), R.id.nav_Profile);
        assertEquals("My Profile", AppHost.text(profile, R.id.txtRechageTitle));
        assertEquals("Asha Verma", AppHost.text(profile, R.id.txtPFName));
        assertEquals("9876500002", AppHost.text(profile, R.id.txtPFMobile));
        assertEquals("RT1002", AppHost.text(profile, R.id.txt_memberID));
        // startsWith is used because more address text may follow the first two lines.
        assertTrue(AppHost.text(profile, R.id.txtPFAddress).startsWith("18 Lake View\nAjmer, Rajasthan, India"));
        assertEquals("Expiry Date :12/31/2099", AppHost.text(profile, R.id.txt_member_expiry_date));
        Toolbar actionBar = profile.findViewById(androidx.appcompat.R.id.action_bar);
        // The notification menu item, which opens the rules on the change screens, is hidden here.
        assertFalse(actionBar.getMenu().findItem(R.id.action_showNotification).isVisible());
    }

    @Test
    public void myQrCodeEncodesTheStoredNameAndMobile() throws Exception {
        Activity qr = account(main(), R.id.myQRCodeCard);
        assertTrue(qr instanceof MyQRCodeActivity);
        assertEquals("EVRAREX Payments", AppHost.text(qr, R.id.companyNameTv));
        assertEquals("Your mobile number: 9876500002", AppHost.text(qr, R.id.mobileNoTv));
        // The QR image is read back as ARGB pixels and decoded with ZXing, so the test checks the
        // encoded payload rather than the picture.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrImageIv)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The payload joins the name and the mobile number with a $ sign.
        assertEquals("Asha Verma$9876500002", code);
    }

    @Test
    public void forgotAndSignUpLinksOpenTheirPages() throws Exception {
        // A fresh launch with no stored login shows the ID/password screen, which has the sign-up
        // and forgot links.
        Activity login = AppHost.startLauncher();
        login.findViewById(R.id.signup).performClick();
        Activity page = AppHost.next();
        assertEquals("Create New Account", page.getTitle().toString());
        // Each link opens a web screen whose URL carries the type parameter for that page.
        assertTrue(loadedUrl(page).contains("type=BecomeMember&"));
        login.findViewById(R.id.txtForgotPass).performClick();
        page = AppHost.next();
        assertEquals("Forgot Password/TPIN", page.getTitle().toString());
        assertTrue(loadedUrl(page).contains("type=FORGOT&"));

        // The screen returned by SessionTest.storedLogin has a forgot-TPIN link, which opens the
        // same page as the login screen's link.
        Activity pin = SessionTest.storedLogin();
        pin.findViewById(R.id.txt_ForgotTPIN).performClick();
        assertEquals("Forgot Password/TPIN", AppHost.next().getTitle().toString());
    }

    @Test
    public void webPagesOpenTheirOwnUrlAndTitle() throws Exception {
        Activity main = main();
        // Each row holds the web screen opened from the header, the drawer, a service tile or the
        // My Account tab, then the type parameter its URL must carry, then its title; all four
        // open in this order from the one main screen.
        Object[][] pages = {
                {header(main, R.id.newsEventsRl), "NewsAndEvents", "News & Events"},
                {AppHost.drawer(main, R.id.nav_TermsCondi), "TermsAndConditions", "Terms & Conditions"},
                {AppHost.open(main, "PAN (UTI)"), "PANUTI", "Pancard (UTI)"},
                {account(main, R.id.stepVerificationCard), "2StepVerification", "2-Step Verification"},
        };
        for (Object[] page : pages) {
            Activity web = (Activity) page[0];
            assertEquals(page[2], web.getTitle().toString());
            String url = loadedUrl(web);
            // Every URL must start at AppController.domainMain and carry the type and
            // ResellerMsrNo=1; the URL itself is the failure message.
            assertTrue(url, url.startsWith(AppController.domainMain) && url.contains("type=" + page[1] + "&ResellerMsrNo=1"));
        }
        // Only the 2-step page is checked for the login appended at the end, with the @ of the
        // password percent-encoded as %40.
        assertTrue(loadedUrl((Activity) pages[3][0]).endsWith("&LoginID=RT1002&LoginPassword=Retail%40123"));

        // A link within the page opens in the page; Back returns to the page before it, then leaves.
        Activity web = (Activity) pages[0][0];
        WebView webView = web.findViewById(R.id.webView);
        String first = loadedUrl(web);
        String link = AppController.domainMain + "news/1";
        // True means the app's client keeps the link in this WebView and loads it there.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, loadedUrl(web));
        shadowOf(webView).pushEntryToHistory(first); // as the web engine records the pages it shows
        shadowOf(webView).pushEntryToHistory(link);
        // With two history entries, Back goes to the first page and the screen stays open.
        web.onBackPressed();
        assertEquals(first, webView.getUrl());
        assertFalse(web.isFinishing());
        // At the first entry Back has no page to return to, so the screen finishes.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pagesGetAPasswordWithAmpersandAndPlusWhole() throws Exception {
        // The backend password holds & and +, characters that carry their own meaning in a query
        // string.
        AppHost.member("RT1002").Password = "Retail&1+2";
        Uri url = Uri.parse(loadedUrl(account(AppHost.login("RT1002", "Retail&1+2"), R.id.stepVerificationCard)));
        // Read back through Uri's decoder, the password comes out whole, so the app has encoded it
        // in the URL; an unencoded & would end the value early.
        assertEquals("RT1002", url.getQueryParameter("LoginID"));
        assertEquals("Retail&1+2", url.getQueryParameter("LoginPassword"));
    }

    @Test
    public void aPartOfThePageThatFailsLeavesThePageAndAFailedPageShowsTheMessage() throws Exception {
        Activity web = header(main(), R.id.newsEventsRl);
        WebView webView = web.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String page = loadedUrl(web);
        // A host-lookup failure, the error code WebViewClient defines for a name that cannot be
        // resolved.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // A failed sub-resource: the page stays loaded and the message view stays empty.
        client.onReceivedError(webView, request(AppController.domainMain + "images/banner.png", false), error);
        assertEquals(page, loadedUrl(web));
        assertEquals("", AppHost.text(web, R.id.txtmsg));

        // The same error for the main frame replaces the page with about:blank and shows the
        // connection message.
        client.onReceivedError(webView, request(page, true), error);
        assertEquals("about:blank", loadedUrl(web));
        assertEquals("Check your internet connection and try again.", AppHost.text(web, R.id.txtmsg));
    }

    /** A request of the web engine for this URL: the page itself (main frame) or a part of it. */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Only the URL and the main-frame flag vary; the other answers describe a plain GET with
        // no headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    @Test
    public void aFileChooserOfAPageIsAnsweredWhenTheStoragePermissionIsRefused() throws Exception {
        // The KYC card opens a web page whose chrome client handles the file chooser.
        Activity web = account(main(), R.id.myKYCCard);
        WebView webView = web.findViewById(R.id.webView);
        List<Uri[]> answers = new ArrayList<>();
        // True means the client takes the request; answers::add is the callback that collects its
        // answer, and the params are null.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null));
        // Opening the chooser asks for a permission; the denial is handed back with the same
        // request code and permissions.
        int request = shadowOf(web).getLastRequestedPermission().requestCode;
        web.onRequestPermissionsResult(request, shadowOf(web).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Exactly one answer, and it is null, so the chooser request is answered rather than left
        // waiting.
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void shareAndRateTheApp() throws Exception {
        Activity main = main();
        // The store page for the package com.EVRAREX, which both links use.
        String store = "https://play.google.com/store/apps/details?id=com.EVRAREX";
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.shareAppRl).performClick();
        // Share goes through a system chooser titled Share Via, which wraps a plain send intent.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));

        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.rateUsRl).performClick();
        // Rate opens the same store URL with a VIEW intent.
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
    }

    @Test
    public void myAccountTabOpensLanguageAndPolicies() throws Exception {
        Activity main = main();
        Activity language = account(main, R.id.languageCard);
        assertTrue(language instanceof MyLanguage);
        assertEquals("My Language", ((MyLanguage) language).getSupportActionBar().getTitle().toString());

        Activity policies = account(main, R.id.policiesCard);
        assertTrue(policies instanceof PoliciesActivity);
        assertEquals("Policies", ((PoliciesActivity) policies).getSupportActionBar().getTitle().toString());
        // The texts shown on the policies screen, one per line.
        List<String> screen = AppHost.screen(policies);
        assertTrue(screen.contains("Privacy Policy"));
        // The Privacy Policy card opens a web page with its own type parameter.
        policies.findViewById(R.id.privacy_policyCard).performClick();
        Activity page = AppHost.next();
        assertEquals("Privacy Policy", page.getTitle().toString());
        assertTrue(loadedUrl(page).contains("type=PrivacyPolicy&"));
    }
}
