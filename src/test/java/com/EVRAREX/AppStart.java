package com.EVRAREX;

import android.app.Activity;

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
        AppHost.typeLogin(login, loginId, System.getProperty("password", ""));
        Activity main = AppHost.next();
        if (main == null && AppHost.shows(login, OTPFragment.class)) {
            print(login);
            AppHost.typeOtp(login, portal.lastOtp(portal.state().member(loginId).Mobile));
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
            AppHost.typeTpin(pin, tpin);
            Activity unlocked = AppHost.next();
            print(unlocked == null ? pin : unlocked);
        }
    }

    private static void print(Activity activity) {
        System.out.println("\n" + String.join("\n", AppHost.screen(activity)));
    }
}
