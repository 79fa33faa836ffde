/*
 * Reports whether the device is connected over mobile data or Wi-Fi by checking each network
 * type's state through a shared singleton.
 */
package com.EVRAREX.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnections {
    public static final InternetConnections internetConnection = new InternetConnections();

    public static InternetConnections getInstance() {
        return internetConnection;
    }

    public boolean checkInternetConnnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a mobile or Wi-Fi radio report no info for that network type
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True when either network is CONNECTED; states such as CONNECTING count as offline, and
        // other network types are not checked.
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);


    }
}
