/*
 * Runs as a Robolectric test that plays a host app. It picks a free local port, serves the
 * stubs/configserver directory there with Python's http.server, points the library's domain at
 * that port and initializes AwsApp. Once awaitPort has connected and awaitDownloads has seen
 * config, custom ads, offers and web-view offers stored, it prints each result. It then feeds a
 * push message to MessagePush and prints whether the shadow alarm manager holds an alarm, and
 * sends a token refresh through RegisterPush and prints the subscribed topics. The server process
 * is destroyed in finally, whatever happens in between.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.briletix.twittervideodownloader.push.MessagePush;
import com.briletix.twittervideodownloader.push.RegisterPush;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.LibConfigs;
import serverconfig.great.app.serverconfig.helper.AwsAppPreferenceManager;
import serverconfig.great.app.serverconfig.helper.AwsLogger;
import serverconfig.great.app.serverconfig.model.WebViewOffer;

/**
 * A host app's part: starts the library against the stand-in config server in stubs/configserver,
 * prints what the library then gives, and hands a push message and a token refresh to the push
 * services. Run: mvn -q test -Dtest=HostAppExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    @Test
    public void run() throws Exception {
        int port;
        // Port 0 makes the OS choose a free port. Try-with-resources closes the socket right away,
        // so the Python server can bind the same number.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // http.server writes its request log to stderr, which is discarded here. The --bind
        // argument keeps the stub on the loopback address.
        Process server = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(port), "--bind",
                "127.0.0.1", "--directory", new File("stubs/configserver").getAbsolutePath())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try {
            // The process starts asynchronously. Initializing the library before a connection
            // succeeds would send its first downloads to a port nobody listens on yet.
            awaitPort(port);
            Application app = RuntimeEnvironment.getApplication();
            LibConfigs configs = new LibConfigs.Builder()
                    .setDomain("http://127.0.0.1:" + port)
                    .setConfigFileName("/config.json")
                    .setDefFbAdSpace("example_space_default")
                    .setDownloadOffers(true)
                    .setDownloadWebViewOffers(true)
                    .setShowLogs(true)
                    .setIEventLoggerInterface(new AwsLogger.IEventLogger() {
                        @Override
                        public void logEvent(String msg) {
                            System.out.println("event: " + msg);
                        }
                    })
                    .build();
            // initialize returns before the downloads finish, so every result below is read only
            // after awaitDownloads.
            AwsApp.initialize(app, configs);
            awaitDownloads();

            System.out.println("== server config\n" + AwsLogger.print(AwsApp.getServerConfig()));
            System.out.println("show interstitials now: " + AwsApp.getServerConfig().showInterstitials());
            System.out.println("== custom ads\n" + AwsLogger.print(AwsApp.getCustomAds()));
            System.out.println("== custom ads of category game\n" + AwsLogger.print(AwsApp.getCustomAds("game")));
            System.out.println("== offers (country: '" + AwsApp.getIpModel().countryCode + "')\n"
                    + AwsLogger.printOffers(AwsApp.getOffers()));
            System.out.println("== web-view offers");
            for (WebViewOffer offer : AwsApp.getWebViewOffers()) {
                System.out.println(offer.url + " times " + offer.times);
            }
            System.out.println("not viewed left: " + AwsApp.haveNotViewedWebViewOffers()
                    + ", a random one: " + AwsApp.getRandomNotViewedWebViewOffer().url);

            System.out.println("== push");
            Robolectric.setupService(MessagePush.class).onMessageReceived(
                    new RemoteMessage("example-sender", Collections.singletonMap("kind", "ad"), "Hello"));
            AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            // Reads the Robolectric shadow's list of scheduled alarms, which is nonempty once
            // handling the message above has set one.
            System.out.println("ad alarm armed: " + !shadowOf(alarmManager).getScheduledAlarms().isEmpty());
            Robolectric.setupService(RegisterPush.class).onTokenRefresh();
            System.out.println("subscribed topics: " + FirebaseMessaging.getInstance().getSubscribedTopics());
        } finally {
            server.destroy();
        }
    }

    /**
     * Tries up to 100 connections 100 ms apart, about ten seconds plus connect time, and returns
     * on the first that succeeds. If all fail it throws, so run never initializes the library
     * against a dead server.
     */
    private static void awaitPort(int port) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the stand-in config server did not start");
    }

    /**
     * Polls every 50 ms for up to 20 seconds until the config update time and both offer update
     * times are positive and the custom ads list is nonempty. On timeout it returns silently, so
     * the printed results may then be partial.
     */
    private static void awaitDownloads() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && (AwsApp.getServerConfig().getLastTimeConfigUpdated() <= 0
                || AwsApp.getCustomAds().isEmpty()
                || AwsAppPreferenceManager.getInstance().getOfferUpdateTime() <= 0
                || AwsAppPreferenceManager.getInstance().getWebViewOfferUpdateTime() <= 0)) {
            Thread.sleep(50);
        }
    }
}
