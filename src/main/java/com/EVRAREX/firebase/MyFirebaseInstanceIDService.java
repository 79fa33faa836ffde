/*
 * Saves each new Firebase Instance ID token through PrefManager as the device token whenever the
 * token is refreshed, and logs it. A new PrefManager is built on each refresh.
 */
package com.EVRAREX.firebase;

import android.content.Context;
import android.util.Log;

import com.EVRAREX.utils.PrefManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private  final String TAG="MyFirebaseIIDService";
    private Context context;
    public PrefManager prefManager;

    @Override
    public void onTokenRefresh() {
        context=this;
        // Reads the current token from the shared FirebaseInstanceId instance; the same value is
        // stored and then logged.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        prefManager=new PrefManager(context);
        prefManager.setDeviceToken(refreshedToken);
        Log.d(TAG, "Refreshed token: " + refreshedToken);
    }

}
