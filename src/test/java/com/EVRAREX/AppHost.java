package com.EVRAREX;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.EVRAREX.web_service.RetrofitBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import portal.Member;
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
        typeLogin(login, loginId, password);
        return next();
    }

    /** Logs in as {@link #login} does; a member seeded with no bound device is first bound to this one (no OTP). */
    public static Activity bindDeviceAndLogin(String loginId, String password) throws Exception {
        Member member = member(loginId);
        if (member.RandomKey.isEmpty()) {
            member.RandomKey = "1-2-3";
        }
        return login(loginId, password);
    }

    /** The member as the backend stand-in holds it. */
    public static Member member(String loginId) {
        return PortalServer.get().state().member(loginId);
    }

    /** Whether the login screen shows this fragment. */
    public static boolean shows(Activity activity, Class<?> fragment) {
        return fragment.isInstance(((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_main));
    }

    /** Types the user ID and password on the ID/password screen, ticks the terms and presses Login. */
    public static void typeLogin(Activity login, String loginId, String password) throws Exception {
        ((TextView) login.findViewById(R.id.edt_loginID)).setText(loginId);
        ((TextView) login.findViewById(R.id.edt_loginPssword)).setText(password);
        ((CompoundButton) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.fb_VerifyLoginID).performClick();
        settle();
    }

    /** Types the OTP on the OTP screen and presses Verify. */
    public static void typeOtp(Activity login, String otp) throws Exception {
        ((TextView) login.findViewById(R.id.edt_Password)).setText(otp);
        login.findViewById(R.id.fb_Password).performClick();
        settle();
    }

    /** Ticks the terms on the TPIN screen and types the TPIN one digit a box; the fourth digit submits it. */
    public static void typeTpin(Activity login, String tpin) throws Exception {
        ((CompoundButton) login.findViewById(R.id.checkbox)).setChecked(true);
        int[] boxes = {R.id.ed_Pin1, R.id.ed_Pin2, R.id.ed_Pin3, R.id.ed_Pin4};
        for (int i = 0; i < boxes.length; i++) {
            ((TextView) login.findViewById(boxes[i])).setText(i < tpin.length() ? tpin.substring(i, i + 1) : "");
        }
        settle();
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

    /**
     * Waits for the replies to the requests sent, then does this and runs the main looper once, while the backend
     * stand-in (whose dispatch is synchronized) answers no request that the app sends meanwhile.
     */
    public static void repliesOnly(Runnable meanwhile) throws InterruptedException {
        OkHttpClient client = (OkHttpClient) RetrofitBuilder.getRetrofitInstance().callFactory();
        while (client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(20);
        }
        synchronized (PortalServer.get()) {
            meanwhile.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types a text into the field with this id and lets the app settle. */
    public static void type(Activity activity, int id, String text) throws Exception {
        ((TextView) activity.findViewById(id)).setText(text);
        settle();
    }

    /** Clicks the view with this id and lets the app settle. */
    public static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Clicks the view with this id and returns the screen it starts (null if none). */
    public static Activity open(Activity activity, int id) throws Exception {
        click(activity, id);
        return next();
    }

    /** Taps the shown view with exactly this text, or its nearest parent that takes taps, and lets the app settle. */
    public static void tap(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable() && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Taps the view with this text as {@link #tap} does and returns the screen it starts (null if none). */
    public static Activity open(Activity activity, String text) throws Exception {
        tap(activity, text);
        return next();
    }

    /** The first shown view below the root whose text is exactly this, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with this id below the root (a row, a dialog). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The error that the TextInputLayout with this id shows, or null. */
    public static String error(Activity activity, int inputLayout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(inputLayout)).getError();
        return error == null ? null : error.toString();
    }

    /** Taps the date field, picks this day in the date picker it opens and presses OK. */
    public static void pickDate(Activity activity, int fieldId, int year, int month, int day) throws Exception {
        activity.findViewById(fieldId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Taps the icon at the right end of the field with this id (a contact-book icon, say) and lets the app settle. */
    public static void tapEndIcon(Activity activity, int id) throws Exception {
        View field = activity.findViewById(id);
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getRight(), 1, 0));
        settle();
    }

    /** The user allows the permissions that the screen asked for last, as the system's dialog reports it. */
    public static void allowLastPermissions(Activity activity) throws Exception {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        settle();
    }

    /** Picks an item of the drawer menu and returns the screen it starts. */
    public static Activity drawer(Activity main, int item) throws Exception {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle();
        return next();
    }

    /** The texts of the snackbars on the screen, oldest first, once the main looper has run their animations. */
    public static List<String> snackbars(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> texts = new ArrayList<>();
        collectSnackbars(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The text of the snackbar shown last, or null if none shows. */
    public static String lastSnackbar(Activity activity) {
        List<String> texts = snackbars(activity);
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    private static void collectSnackbars(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), texts);
            }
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
