/*
 * Shows a count on a layered icon by placing a BadgeDrawable in its ic_badge layer, reusing the
 * badge already there when it is one.
 */
package com.EVRAREX.notification;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.EVRAREX.R;

public class SetNotificationCount {

    public static void setBadgeCount(Context context, LayerDrawable icon, int count) {

        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        // Mutate first so the replaced layer doesn't reach other drawables sharing the same
        // constant state.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

}
