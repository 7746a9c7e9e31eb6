package com.briletix.twittervideodownloader.push;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.briletix.twittervideodownloader.ads.AdReceiver;
import com.briletix.twittervideodownloader.ads.Scheduler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives push messages; every message, whatever its payload, only triggers an ad-schedule check.
 */
public class MessagePush extends FirebaseMessagingService {
    private static final String TAG = "MessagePushTag";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        setupAdSchedule();
    }

    void setupAdSchedule() {
        Log.d(TAG, "setupAdSchedule");
        final Intent alarm = new Intent(this, AdReceiver.class);
        // With FLAG_NO_CREATE the call returns null instead of creating one, so non-null means a
        // broadcast PendingIntent for AdReceiver with request code 0 already exists and no new
        // schedule is made. FLAG_ONE_SHOT is part of the match, as Scheduler makes it one-shot.
        boolean alarmUp = (PendingIntent.getBroadcast(this, 0, alarm, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT) != null);
        if (!alarmUp) {
            Log.d(TAG, "realarm scheduler");
            Scheduler.scheduleAdShort(this);
        }
    }
}
