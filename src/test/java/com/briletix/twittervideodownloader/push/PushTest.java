/*
 * Checks the push services under Robolectric. One test drives MessagePush through several messages
 * while watching the shadow alarm manager: the ad alarm is set once, left alone while pending, and
 * set again only after it has fired. The other test shows that a token refresh through
 * RegisterPush subscribes to the news topic.
 */
package com.briletix.twittervideodownloader.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.briletix.twittervideodownloader.ads.AdReceiver;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void messageArmsOneAlarmUntilItHasFired() throws Exception {
        MessagePush service = Robolectric.setupService(MessagePush.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));

        // The first message must set exactly the alarm whose saved intent targets AdReceiver.
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("k", "v"), "body"));
        long armedFor = alarms.peekNextScheduledAlarm().triggerAtTime;
        assertEquals(AdReceiver.class.getName(), shadowOf(alarms.peekNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());

        // A message while the alarm is armed neither adds an alarm nor moves it later.
        Thread.sleep(5);
        service.onMessageReceived(new RemoteMessage("sender", Collections.<String, String>emptyMap(), null));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // After the 5 ms pause, a newly set alarm would trigger at least 5 ms later, so an
        // unchanged time shows the alarm was not set again.
        assertEquals(armedFor, alarms.peekNextScheduledAlarm().triggerAtTime);

        // Firing removes the one-shot alarm from the shadow's list. The next message must then
        // find none pending and set a new one.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        assertEquals(0, alarms.getScheduledAlarms().size());
        service.onMessageReceived(new RemoteMessage("sender", Collections.<String, String>emptyMap(), null));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void tokenRefreshSubscribesToNews() {
        Robolectric.setupService(RegisterPush.class).onTokenRefresh();
        // The shadow FirebaseMessaging records topic subscriptions, so the topic is visible right
        // after onTokenRefresh returns.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("news"));
    }
}
