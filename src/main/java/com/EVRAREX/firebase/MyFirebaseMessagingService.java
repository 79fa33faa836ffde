/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived makes an
 * id for the message, makes sure the notification channel exists, then hands the data map to
 * CreateMilestoneNotification. That method reads the "title", "message" and optional "image" keys
 * and builds a notification that opens LoginActivity when tapped. It posts the notification
 * through a NotificationManagerCompat that is created once and then reused.
 */
package com.EVRAREX.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.EVRAREX.R;
import com.EVRAREX.activity.LoginActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel ID used both when the channel is created and when each notification is built; the
     * two must match or on Android 8.0 and later the notification goes to a channel that does not
     * exist.
     */
    String ChannalID="PNK Infotech";
    private NotificationManagerCompat manager;
    int id=0;
    private  final String TAG="MyFirebaseMsgService";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.toString());

        Log.d(TAG, "String: " + remoteMessage.toString());
        Log.e("FROM", remoteMessage.getFrom());

        // (int)(Math.random() * 100.0) is a factor from 0 to 99; the long product is narrowed to
        // int, keeping only its low 32 bits. When the factor is 0 the id is 0. The id is used both
        // as the notification id and as the PendingIntent request code.
        id = (int) (System.currentTimeMillis() * (int) (Math.random() * 100.0));

        // Called before every notification. Creating a channel that already exists with the same
        // ID does not add a second channel.
        setNotificationChannal();

        getNotificationData(remoteMessage.getData());


    }

    /**
     * Creates the manager on first use and returns the same instance afterwards.
     */
    private NotificationManagerCompat getManager()
    {
        if(manager == null)
        {
            manager = NotificationManagerCompat.from(this);
        }

        return manager;
    }
    /**
     * Builds a platform Notification.Builder and posts it under the given id through the shared
     * manager.
     */
    public void notify(int id , Notification.Builder builder)
    {
        getManager().notify(id , builder.build());
    }

    /**
     * Channels exist only on API 26 and later, so on older devices this does nothing. The app name
     * is used as both the channel name and its description.
     */
    public void setNotificationChannal()
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(ChannalID, name, importance);
            mChannel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
    }
    private void getNotificationData(Map<String, String> jsonObject) {
        CreateMilestoneNotification(jsonObject);
    }

    /**
     * A failed image download only drops the picture, because its IOException is caught inside.
     * Any other exception is caught by the outer catch and logged, and then no notification is
     * posted.
     */
    public void CreateMilestoneNotification(Map<String, String> bean) {
        NotificationCompat.BigPictureStyle bigPictureStyle = null;
        try {
            try {
                // The picture is fetched only when the "image" value is present and non-empty;
                // otherwise the notification shows the expanded text instead.
                if(!TextUtils.isEmpty(bean.get("image")))
                {
                    URL url = new URL(bean.get("image"));
                    // Blocking download of the image URL. The stream is decoded into a Bitmap
                    // before it is closed.
                    InputStream stream = (InputStream)url.getContent();
                    Bitmap image = BitmapFactory.decodeStream(stream);
                    stream.close();
                    bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(image);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                    R.drawable.app_logo);
            final Intent intent;

            intent = new Intent(this, LoginActivity.class);


            // Extra that LoginActivity can read to tell a notification tap from a normal launch.
            intent.putExtra("from", "Notification");

            // The request code is the per-message id, so each notification gets its own
            // PendingIntent. FLAG_ONE_SHOT lets it fire only once.
            final PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,ChannalID)
                    .setSmallIcon(getNotificationIcon())
                    .setLargeIcon(icon)
                    .setContentTitle(bean.get("title"))
                    .setContentText(Html.fromHtml(bean.get("message")))
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                    .setLights(Color.RED, 3000, 3000)
                    .setSound(defaultSoundUri)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(bean.get("message"))))
                    .setAutoCancel(true);


            // A builder keeps only one style, so when a picture was loaded it replaces the
            // big-text style set above.
            if(bigPictureStyle!=null)
            {
                notificationBuilder.setStyle(bigPictureStyle);

            }
            getManager().notify(id, notificationBuilder.build());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }



    /**
     * Returns the app_logo drawable on every SDK level.
     */
    private static int getNotificationIcon() {
        int useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.app_logo : R.drawable.app_logo;
        return useWhiteIcon;
    }

}
