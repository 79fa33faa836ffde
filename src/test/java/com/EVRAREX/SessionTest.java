/*
 * Tests the launcher's login paths against the PortalServer backend, which is reset before each
 * test. The paths are first login with ID, password and OTP, login on an already bound device,
 * reopening with a stored login and TPIN, logout, and server errors. Results are read from the
 * app's shared preferences through a PrefManager on the test application. They are also read from
 * the backend's member records, whose RandomKey must match the key the app stores.
 */
package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.EVRAREX.activity.MainActivity;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.fragment.MobileVerifyFragment;
import com.EVRAREX.fragment.OTPFragment;
import com.EVRAREX.fragment.PINFragment;
import com.EVRAREX.utils.PrefManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Opened on the same application context the app uses, so it reads what login and logout
     * wrote.
     */
    private final PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());

    @Before
    public void backend() {
        PortalServer.get().reset();
    }

    /** Logs RT1002 in once (its device is bound: no OTP), then opens the app again: the TPIN screen. */
    static Activity storedLogin() throws Exception {
        // After this login, the stored state makes the next launch open the TPIN screen instead of
        // the ID screen.
        AppHost.login("RT1002", "Retail@123");
        return AppHost.startLauncher();
    }

    @Test
    public void startFetchesTheCompanyDetailsAndShowsTheCompanyName() throws Exception {
        Activity login = AppHost.startLauncher();
        // The launcher stores the company-details JSON in preferences, and the company name
        // reappears in the terms text below.
        assertTrue(prefs.getCompanyDetail().contains("\"CompanyName\":\"EVRAREX Payments\""));
        assertEquals("Verify Mobile", login.getTitle().toString());
        assertTrue(AppHost.screen(login).contains("I agree Terms & Conditions of EVRAREX Payments"));
    }

    @Test
    public void logInWithIdAndPasswordOpensTheDashboard() throws Exception {
        Activity main = AppHost.login("RT1002", "Retail@123");
        assertTrue(main instanceof MainActivity);
        // The dashboard's balance lands in a static field of AppController.
        assertEquals("5000.00", AppController.balance);
    }

    @Test
    public void firstLoginIsFinishedWithTheOtpFromTheSms() throws Exception {
        Activity login = AppHost.startLauncher();
        AppHost.typeLogin(login, "DS1001", "Dist@123");
        // This member's device is not bound, so the password step leads to the OTP screen, and the
        // login is not stored yet.
        assertTrue(AppHost.shows(login, OTPFragment.class));
        assertEquals("OTP sent to your registered mobile number.", AppHost.lastSnackbar(login));
        assertFalse(prefs.getIsLogin());

        // The backend keeps the last OTP sent to each mobile number, and the test reads it from
        // there instead of from an SMS.
        AppHost.typeOtp(login, PortalServer.get().lastOtp("9876500001"));
        assertTrue(AppHost.next() instanceof MainActivity);
        assertTrue(prefs.getIsLogin());
        assertEquals("DS1001", prefs.getString("userID_"));
        // The key saved on the device must match the one the backend stored for the member.
        assertEquals(prefs.getRandomKey(), AppHost.member("DS1001").RandomKey);
    }

    @Test
    public void storedLoginShowsTheSocialLinksAndIsUnlockedWithTheTpin() throws Exception {
        Activity pin = storedLogin();
        assertTrue(AppHost.shows(pin, PINFragment.class));
        List<String> screen = AppHost.screen(pin);
        // The greeting names the stored member and breaks the line after 'Welcome Back!'.
        assertTrue(screen.contains("Welcome Back! \nAsha"));
        assertTrue(screen.contains("I agree Terms & Conditions of EVRAREX Payments"));
        // The seed has no Google+ and no Skype link.
        for (int icon : new int[]{R.id.fbLink, R.id.instaLink, R.id.twitterLink, R.id.linkdnLink, R.id.connectTitle}) {
            assertEquals(View.VISIBLE, pin.findViewById(icon).getVisibility());
        }
        // Links with no URL in the seed have their icons hidden.
        assertEquals(View.GONE, pin.findViewById(R.id.googleLink).getVisibility());
        assertEquals(View.GONE, pin.findViewById(R.id.skypeLink).getVisibility());
        pin.findViewById(R.id.instaLink).performClick();
        // Tapping an icon opens its URL with ACTION_VIEW.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://instagram.example/evrarex", browser.getDataString());

        // The right TPIN finishes the PIN screen and opens the dashboard.
        AppHost.typeTpin(pin, "2222");
        assertTrue(AppHost.next() instanceof MainActivity);
        assertTrue(pin.isFinishing());

        // With every link blanked, the next launch also hides the 'connect' title.
        PortalServer.get().state().socialLinks.replaceAll((name, url) -> "");
        assertEquals(View.GONE, AppHost.startLauncher().findViewById(R.id.connectTitle).getVisibility());
    }

    @Test
    public void logOutFromTheDrawerMenuAndFromTheDrawerHeader() throws Exception {
        Activity main = AppHost.login("RT1002", "Retail@123");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Runs the drawer's logout item directly; the positive button of the confirm dialog then
        // logs out.
        drawer.getMenu().performIdentifierAction(R.id.nav_LogOut, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        AppHost.settle();
        assertTrue(main.isFinishing());
        assertFalse(prefs.getIsLogin());
        // Logout clears the stored flag and user ID and empties the member's key on the backend.
        assertNull(prefs.getString("userID_"));
        assertEquals("", AppHost.member("RT1002").RandomKey);

        // The first logout emptied the member's key, so the device is bound again before the
        // second login.
        main = AppHost.bindDeviceAndLogin("RT1002", "Retail@123");
        drawer = main.findViewById(R.id.nav_view);
        drawer.getHeaderView(0).findViewById(R.id.logoutRl).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Yes Sure", ((TextView) confirm.findViewById(R.id.btnPositive)).getText().toString());
        confirm.findViewById(R.id.btnPositive).performClick();
        AppHost.settle();
        assertTrue(main.isFinishing());
        assertEquals("", AppHost.member("RT1002").RandomKey);
        // After logout the launcher opens the ID screen, not the TPIN screen.
        assertTrue(AppHost.shows(AppHost.startLauncher(), MobileVerifyFragment.class));
    }

    @Test
    public void loginScreenChecksTheFieldsAndShowsTheServerMessage() throws Exception {
        Activity login = AppHost.startLauncher();
        AppHost.typeLogin(login, "", "");
        assertEquals("Enter mobile number or login ID", AppHost.error(login, R.id.input_loginID));

        // A password of a single space is refused like an empty one.
        AppHost.typeLogin(login, "RT1002", " ");
        assertEquals("Enter password", AppHost.error(login, R.id.input_LoginPasswod));

        ((TextView) login.findViewById(R.id.edt_loginPssword)).setText("Retail@999");
        ((CompoundButton) login.findViewById(R.id.checkbox)).setChecked(false);
        // Here the terms box is unticked by hand and the verify button is pressed directly,
        // without going through typeLogin.
        login.findViewById(R.id.fb_VerifyLoginID).performClick();
        assertEquals("Please check Terms & Conditions", AppHost.lastSnackbar(login));

        AppHost.typeLogin(login, "RT1002", "Retail@999");
        // A wrong password shows the backend's message and opens no screen.
        assertEquals("Wrong password for login ID 'RT1002'.", AppHost.lastSnackbar(login));
        assertNull(AppHost.next());
        assertFalse(prefs.getIsLogin());
    }

    @Test
    public void otpScreenChecksTheLengthAndRefusesAWrongOtp() throws Exception {
        Activity login = AppHost.startLauncher();
        AppHost.typeLogin(login, "DS1001", "Dist@123");
        AppHost.typeOtp(login, "123");
        // An OTP that is too short is marked on the field itself.
        assertEquals("Enter 6 digit OTP", AppHost.error(login, R.id.input_Password));
        AppHost.typeOtp(login, "12345");
        // Five digits get a snackbar instead of the field error.
        assertEquals("Enter valid 6 ditg. OTP", AppHost.lastSnackbar(login));

        String otp = PortalServer.get().lastOtp("9876500001");
        // Changes only the first digit, so the OTP keeps its length but cannot match: '123456'
        // becomes '923456', and an OTP starting with '9' gets '0' instead.
        AppHost.typeOtp(login, (otp.charAt(0) == '9' ? "0" : "9") + otp.substring(1));
        assertEquals("Wrong OTP.", AppHost.lastSnackbar(login));
        assertNull(AppHost.next());
        assertFalse(prefs.getIsLogin());
    }

    @Test
    public void tpinScreenRefusesAWrongTpinAndSendsAnInvalidLoginBackToTheIdScreen() throws Exception {
        Activity pin = storedLogin();
        // A wrong TPIN gets the backend's message.
        AppHost.typeTpin(pin, "9999");
        assertEquals("Wrong TPIN.", AppHost.lastSnackbar(pin));
        ((CompoundButton) pin.findViewById(R.id.checkbox)).setChecked(false);
        // With the terms unticked, the TPIN button is refused before any request is sent.
        pin.findViewById(R.id.fb_PIN).performClick();
        assertEquals("Please check Terms & Conditions", AppHost.lastSnackbar(pin));
        assertNull(AppHost.next());

        // Logged out on the portal (device unbound): the stored login is refused with "-1".
        AppHost.member("RT1002").RandomKey = "";
        AppHost.typeTpin(pin, "2222");
        // The backend refuses the stored login, and the app asks for a fresh login in a dialog.
        Dialog relogin = ShadowDialog.getLatestDialog();
        assertEquals("Your saved login is no longer valid. Please log in again with your user ID and password.",
                ((TextView) relogin.findViewById(R.id.textTv)).getText().toString());
        relogin.findViewById(R.id.okTv).performClick();
        AppHost.settle();
        // Confirming takes the same activity back to the ID screen and resets its title.
        assertTrue(AppHost.shows(pin, MobileVerifyFragment.class));
        assertEquals("Verify Mobile", pin.getTitle().toString());
    }

    @Test
    public void anHttpErrorOnTheLoginScreensShowsAMessage() throws Exception {
        PortalServer.get().fail("GetCompanyDetail", 500); // the login screens then have no company name
        Activity login = AppHost.startLauncher();
        // Without company details, the terms text ends after 'of ' with no name.
        assertTrue(AppHost.screen(login).contains("I agree Terms & Conditions of "));
        PortalServer.get().fail("ValidateMemberLogin", 500);
        AppHost.typeLogin(login, "DS1001", "Dist@123");
        // An HTTP 500 on any login call shows the same generic message.
        assertEquals("Please Try again after some time", AppHost.lastSnackbar(login));
        // null clears the injected failure, so this login passes and reaches the OTP step.
        PortalServer.get().fail("ValidateMemberLogin", null);
        AppHost.typeLogin(login, "DS1001", "Dist@123");
        PortalServer.get().fail("ValidateOTPMemberLogin", 500);
        AppHost.typeOtp(login, PortalServer.get().lastOtp("9876500001"));
        assertEquals("Please Try again after some time", AppHost.lastSnackbar(login));
        assertFalse(prefs.getIsLogin());

        AppHost.login("RT1002", "Retail@123");
        // Both failures are set before the launcher starts, and a failed social-link fetch must
        // not stop the TPIN screen from showing.
        PortalServer.get().fail("GetSocialLinks", 500);
        PortalServer.get().fail("ValidateTPINMemberLogin", 500);
        Activity pin = AppHost.startLauncher();
        assertTrue(AppHost.shows(pin, PINFragment.class));
        AppHost.typeTpin(pin, "2222");
        assertEquals("Please Try again after some time", AppHost.lastSnackbar(pin));
        // A failed TPIN call opens no screen.
        assertNull(AppHost.next());
    }

    /** The notice board pops up once, on the first dashboard that Home receives, even after the user left Home before it came. */
    @Test
    public void noticeShowsOnTheFirstDashboardThatHomeReceives() throws Exception {
        PortalServer.get().state().notices.get(0).put("BackgroundColor", "cream"); // no colour Android knows
        Activity login = AppHost.startLauncher();
        AppHost.typeLogin(login, "RT1002", "Retail@123");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create().start(); // Home asks for the dashboard
        MainActivity main = controller.get();
        main.findViewById(R.id.myMoneyLl).performClick(); // the Wallet tab, before the dashboard arrives
        // Applies the tab's fragment transaction now, so Home has really been left before the
        // dashboard arrives.
        main.getSupportFragmentManager().executePendingTransactions();
        // Finishes the lifecycle and settles, which delivers the dashboard while Home is not
        // shown.
        controller.postCreate(null).resume().visible();
        AppHost.settle();
        // Returning to Home must then show the notice, and the unknown colour must not stop the
        // dialog from appearing.
        AppHost.click(main, R.id.homeLl);
        assertEquals("Electricity bills are paused on Sunday 2-4 AM.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textTv)).getText().toString());
    }
}
