/*
 * Handles instance ID token refreshes. It reads the new token, logs it and then subscribes this
 * app instance to the "news" messaging topic through sendRegistrationToServer.
 */
package com.briletix.twittervideodownloader.push;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class RegisterPush extends FirebaseInstanceIdService {

    private static final String TAG = "RegisterPushTag";
    /**
     * Name of the topic that this instance subscribes to on every token refresh.
     */
    private static final String NEWS = "news";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        FirebaseMessaging.getInstance().subscribeToTopic(NEWS);
        Log.d(TAG, "setupAdSchedule");

    }
}
