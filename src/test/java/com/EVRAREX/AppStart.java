package com.EVRAREX;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.EVRAREX.fragment.OTPFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

/**
 * Starts the backend stand-in, then the app as a phone would, and prints its first screen:
 * mvn -B -q test -Dtest=AppStart [-Dlogin=ID -Dpassword=PW [-Dtpin=NNNN]]
 *
 * With -Dlogin it logs in on that screen as a user would (and types the OTP the stand-in's SMS
 * gateway sent, if the OTP screen follows), prints the main screen, opens the app again from the
 * launcher, which now shows the TPIN screen of the stored login, prints it and, with -Dtpin,
 * unlocks it and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        PortalServer portal = PortalServer.get();
        Activity login = AppHost.startLauncher();
        print(login);
        String loginId = System.getProperty("login");
        if (loginId == null) {
            return;
        }
        typeLogin(login, loginId, System.getProperty("password", ""));
        Activity main = AppHost.next();
        if (main == null && shows(login, OTPFragment.class)) {
            print(login);
            typeOtp(login, portal.lastOtp(portal.state().member(loginId).Mobile));
            main = AppHost.next();
        }
        if (main == null) {
            print(login);
            return;
        }
        print(main);
        Activity pin = AppHost.startLauncher();
        print(pin);
        String tpin = System.getProperty("tpin");
        if (tpin != null) {
            typeTpin(pin, tpin);
            Activity unlocked = AppHost.next();
            print(unlocked == null ? pin : unlocked);
        }
    }

    private static void print(Activity activity) {
        System.out.println("\n" + String.join("\n", AppHost.screen(activity)));
    }

    static boolean shows(Activity activity, Class<?> fragment) {
        return fragment.isInstance(((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_main));
    }

    /** Types the user ID and password on the ID/password screen, ticks the terms and presses Login. */
    static void typeLogin(Activity login, String loginId, String password) throws Exception {
        ((TextView) login.findViewById(R.id.edt_loginID)).setText(loginId);
        ((TextView) login.findViewById(R.id.edt_loginPssword)).setText(password);
        ((CompoundButton) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.fb_VerifyLoginID).performClick();
        AppHost.settle();
    }

    /** Types the OTP on the OTP screen and presses Verify. */
    static void typeOtp(Activity login, String otp) throws Exception {
        ((TextView) login.findViewById(R.id.edt_Password)).setText(otp);
        login.findViewById(R.id.fb_Password).performClick();
        AppHost.settle();
    }

    /** Ticks the terms on the TPIN screen and types the TPIN one digit a box; the fourth digit submits it. */
    static void typeTpin(Activity login, String tpin) throws Exception {
        ((CompoundButton) login.findViewById(R.id.checkbox)).setChecked(true);
        int[] boxes = {R.id.ed_Pin1, R.id.ed_Pin2, R.id.ed_Pin3, R.id.ed_Pin4};
        for (int i = 0; i < boxes.length; i++) {
            ((TextView) login.findViewById(boxes[i])).setText(i < tpin.length() ? tpin.substring(i, i + 1) : "");
        }
        AppHost.settle();
    }
}
