package com.briletix.twittervideodownloader.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Reached by the alarm that Scheduler arms. Showing the ad belongs to the ad networks outside this
 * project, so the alarm is only logged.
 */
public class AdReceiver extends BroadcastReceiver {
    private static final String TAG = "AdReceiverTag";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "ad alarm");
    }
}
