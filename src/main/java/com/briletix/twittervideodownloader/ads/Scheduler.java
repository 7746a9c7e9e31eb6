package com.briletix.twittervideodownloader.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Arms the alarm that reaches AdReceiver.
 */
public class Scheduler {
    /**
     * How far ahead scheduleAdShort arms the alarm: one minute.
     */
    public static final long AD_SHORT_DELAY = 60 * 1000L;

    /**
     * The broadcast with request code 0 is the one MessagePush probes for. It is one-shot, so once
     * the alarm has fired the next push message arms it again.
     */
    public static void scheduleAdShort(Context context) {
        Intent intent = new Intent(context, AdReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AD_SHORT_DELAY, pendingIntent);
    }
}
