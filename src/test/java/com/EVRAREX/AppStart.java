package com.EVRAREX;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a phone would and prints its first screen: mvn -B -q test -Dtest=AppStart */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity activity = AppHost.startLauncher();
        System.out.println(String.join("\n", AppHost.screen(activity)));
    }
}
