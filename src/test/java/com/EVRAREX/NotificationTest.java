/*
 * Robolectric tests cover the unread badge on the home screen, the paged notification list and its
 * detail screens, push messages handled by the app's FCM messaging service, and token refresh. The
 * portal backend is reset before each test and holds RT1002's stored notifications, which stored()
 * reads back to check read flags. push builds a data message from key and value pairs, hands it
 * straight to a freshly set-up messaging service and returns the single notification then posted.
 * Screens are reached by logging in through AppHost and following each started activity in turn.
 */
package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.activity.LoginActivity;
import com.EVRAREX.activity.MainActivity;
import com.EVRAREX.activity.NotificationActivity;
import com.EVRAREX.activity.NotificationDetailActivity;
import com.EVRAREX.firebase.MyFirebaseInstanceIDService;
import com.EVRAREX.firebase.MyFirebaseMessagingService;
import com.EVRAREX.utils.PrefManager;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import portal.NotificationActions;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void backend() {
        // Tests mark notifications read and count them, so each test starts from the backend's
        // seeded notifications.
        PortalServer.get().reset();
    }

    /** A data message as FCM hands it to the app's service: from the project's sender, with the given data. */
    private static Notification push(String... data) {
        // The sender is a fixed test sender ID, and the "from" data entry carries the same number.
        RemoteMessage.Builder message = new RemoteMessage.Builder("1234567890@fcm.googleapis.com").addData("from", "1234567890");
        // Arguments are read as key and value pairs: "title", "Offer" adds the entry title=Offer.
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        // The service is called directly with the built message instead of through Firebase
        // delivery.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Each call must post exactly one notification, and that one is returned.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static List<NotificationActions.Notification> stored() {
        // Index 0 is the notification the list shows first, as the read-flag checks rely on.
        return NotificationActions.of(PortalServer.get().state().member("RT1002"));
    }

    private static TextView row(RecyclerView rows, int i) {
        // Reads the title of the i-th laid-out child, so i counts from the first row on screen,
        // not from the adapter's start.
        return rows.getChildAt(i).findViewById(R.id.txtTitle);
    }

    @Test
    public void bellOpensTheListAndReadingANotificationLowersTheCount() throws Exception {
        Activity login = AppHost.startLauncher();
        AppHost.typeLogin(login, "RT1002", "Retail@123");
        // The intent the login starts is turned into a controller, so the test can later pause and
        // resume the home screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started).setup();
        AppHost.settle();
        TextView badge = main.get().count_badge;
        // RT1002 starts with three unread notifications.
        assertEquals("3", badge.getText().toString());

        ((View) badge.getParent()).performClick();
        NotificationActivity list = (NotificationActivity) AppHost.next();
        RecyclerView rows = list.findViewById(R.id.rcycler_notificationList);
        assertEquals("AePS", row(rows, 0).getText().toString());
        assertEquals("Cashback", row(rows, 1).getText().toString());
        rows.getChildAt(0).performClick();
        AppHost.settle();

        NotificationDetailActivity detail = (NotificationDetailActivity) AppHost.next();
        assertEquals("Description", detail.getSupportActionBar().getTitle().toString());
        assertEquals("AePS", ((TextView) detail.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("AePS cash withdrawal is back in service.", ((TextView) detail.findViewById(R.id.descriptionTv)).getText().toString());
        // Opening the detail marks that notification read in the backend, while the next one stays
        // unread.
        assertEquals("True", stored().get(0).IsRead);
        assertEquals("False", stored().get(1).IsRead);

        // After a pause and resume the badge shows 2, one fewer than before.
        main.pause().resume();
        AppHost.settle();
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void descriptionWithAPercentSignGoesToThePageWhole() throws Exception {
        MainActivity main = (MainActivity) AppHost.login("RT1002", "Retail@123");
        ((View) main.count_badge.getParent()).performClick();
        Activity list = AppHost.next();
        ((RecyclerView) list.findViewById(R.id.rcycler_notificationList)).scrollToPosition(9);
        AppHost.settle();
        AppHost.tap(list, "DTH commission");
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) AppHost.next().findViewById(R.id.myWebView)).getLastLoadDataWithBaseURL();
        // The HTML, percent sign included, reaches the WebView unchanged and is loaded as
        // text/html.
        assertEquals("DTH commission is now <b>4%</b>.", page.data);
        assertEquals("text/html", page.mimeType);
    }

    @Test
    public void listEndsWhenAPageComesBackEmpty() throws Exception {
        MainActivity main = (MainActivity) AppHost.login("RT1002", "Retail@123");
        ((View) main.count_badge.getParent()).performClick();
        NotificationActivity list = (NotificationActivity) AppHost.next();
        RecyclerView rows = list.findViewById(R.id.rcycler_notificationList);
        // The first load fills exactly one page.
        assertEquals(NotificationActions.PAGE_SIZE, rows.getAdapter().getItemCount());

        rows.scrollBy(0, 5000); // page 2: the last two
        AppHost.settle();
        rows.scrollBy(0, 5000); // page 3: empty
        // The progress bar shows while the third page is awaited.
        assertEquals(View.VISIBLE, list.progressBar.getVisibility());
        AppHost.settle();
        // The list ends with 12 rows, because the empty third page added nothing.
        assertEquals(12, rows.getAdapter().getItemCount());
        assertEquals("Welcome", row(rows, rows.getChildCount() - 1).getText().toString());

        // Scrolling up and back down would normally ask for another page. After an empty page none
        // is asked, so the bar stays hidden and the count stays 12.
        rows.scrollBy(0, -200);
        rows.scrollBy(0, 5000);
        assertEquals("no page after the empty one", View.GONE, list.progressBar.getVisibility());
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void pushMessageOpensTheNotificationsAfterTheTpinUnlock() throws Exception {
        AppHost.login("RT1002", "Retail@123");
        // An image URL served by the backend gives the notification a picture. The message's HTML
        // is shown as plain text.
        Notification shown = push("title", "Offer", "message", "<b>Double</b> commission today",
                "image", PortalServer.get().baseUrl() + "Notifications/offer.png");
        assertEquals("Offer", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Double commission today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull("the picture from the message", shown.extras.get(Notification.EXTRA_PICTURE));

        // Tapping the notification starts the login screen rather than the list. After TPIN 2222
        // the app opens the home screen and then the notification list.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, tap).setup().get();
        AppHost.settle();
        AppHost.typeTpin(login, "2222");
        assertTrue(AppHost.next() instanceof MainActivity);
        assertTrue(AppHost.next() instanceof NotificationActivity);
    }

    @Test
    public void messageWithoutImageShowsItsWholeText() {
        // Without an image, the big-text style carries the whole message with its tags removed.
        Notification shown = push("title", "Offer", "message", "<b>Double</b> commission today");
        assertEquals("Double commission today", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertNull(shown.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void tokenRefreshStoresWhatFirebaseAnswers() throws Exception {
        AppHost.createProviders();
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        // A token is stored first so that the refresh's effect on it can be seen.
        prefs.setDeviceToken("token-before");
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        assertNull("getToken() answers null with no Play services, which clears the stored token", prefs.getDeviceToken());
    }
}
