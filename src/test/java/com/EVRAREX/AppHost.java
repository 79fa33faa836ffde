package com.EVRAREX;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.EVRAREX.web_service.RetrofitBuilder;
import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

/** Starts the app under Robolectric as a phone does: the manifest's providers, then its launcher activity. */
public final class AppHost {

    private AppHost() {
    }

    /** Creates the manifest's providers (highest initOrder first), as Android does before any activity. */
    public static void createProviders() throws Exception {
        PortalServer.get(); // the portal's backend stand-in, reached before the app builds its Retrofit
        // Material's SnackbarManager, a static, outlives a test within one sandbox: a snackbar that an
        // earlier test left showing would hold back this test's snackbars.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest(); // FirebaseApp outlives a test within one sandbox
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo p : providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
    }

    /** Creates the providers, starts the manifest's MAIN/LAUNCHER activity and lets the app settle. */
    public static Activity startLauncher() throws Exception {
        createProviders();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(app, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent)
                .setup().get();
        settle();
        return activity;
    }

    /**
     * Logs in on the ID/password screen the launcher shows, as a user would (a member whose device is
     * bound gets no OTP), and returns the screen that the login starts.
     */
    public static Activity login(String loginId, String password) throws Exception {
        Activity login = startLauncher();
        ((TextView) login.findViewById(R.id.edt_loginID)).setText(loginId);
        ((TextView) login.findViewById(R.id.edt_loginPssword)).setText(password);
        ((CompoundButton) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.fb_VerifyLoginID).performClick();
        settle();
        return next();
    }

    /** Starts the activity the app asked for last, as Android would, and lets it settle; null if none. */
    public static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until no web-service call is running and nothing is left to do (at most 30 s). */
    public static void settle() throws InterruptedException {
        OkHttpClient client = (OkHttpClient) RetrofitBuilder.getRetrofitInstance().callFactory();
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (client.dispatcher().runningCallsCount() == 0) {
                // A call that ended after the idle above has posted its callback, which may start another call.
                shadowOf(Looper.getMainLooper()).idle();
                if (client.dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
            Thread.sleep(20);
        }
    }

    /** The activity, its title and the texts and hints that the screen shows, one per line. */
    public static List<String> screen(Activity activity) {
        List<String> lines = new ArrayList<>();
        lines.add("activity: " + activity.getClass().getName());
        lines.add("title: " + activity.getTitle());
        collect(activity.getWindow().getDecorView(), lines);
        return lines;
    }

    private static void collect(View view, List<String> lines) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                lines.add(text.getText().toString());
            } else if (text.getHint() != null) {
                lines.add("hint: " + text.getHint());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }
}
