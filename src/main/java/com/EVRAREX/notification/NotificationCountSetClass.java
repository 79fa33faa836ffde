/*
 * Takes a menu item's layered icon and passes it to SetNotificationCount to draw the badge, along
 * with the count, which setNotifyCount returns unchanged.
 */
package com.EVRAREX.notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

public class NotificationCountSetClass extends Activity {

    private static LayerDrawable icon;
    public static void setAddToCart(Context context, MenuItem item, int count) {
        // Throws ClassCastException unless the item's icon is a LayerDrawable.
        icon = (LayerDrawable) item.getIcon();
        SetNotificationCount.setBadgeCount(context, icon, setNotifyCount(count));
    }

    public static int setNotifyCount(int count) {
        return  count;
    }
}
