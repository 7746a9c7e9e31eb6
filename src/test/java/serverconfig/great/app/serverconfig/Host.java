package serverconfig.great.app.serverconfig;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.squareup.okhttp.mockwebserver.SocketPolicy;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;

import serverconfig.great.app.serverconfig.helper.AwsAppPreferenceManager;
import serverconfig.great.app.serverconfig.helper.AwsHttpHelper;
import serverconfig.great.app.serverconfig.helper.AwsLogger;

/**
 * The host app's part in tests: a config server on loopback, the Builder, and a start that waits
 * until every request that it began has been answered.
 */
public class Host {
    /** Path to body; the server answers 404 for any other path. */
    public final Map<String, String> files = new ConcurrentHashMap<>();
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final MockWebServer server = new MockWebServer();
    /** How the server sends each file; DISCONNECT_DURING_RESPONSE_BODY cuts it off halfway. */
    public volatile SocketPolicy filePolicy = SocketPolicy.KEEP_OPEN;

    public Host() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = files.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body).setSocketPolicy(filePolicy);
            }
        });
        server.start();
    }

    public String domain() {
        return "http://" + server.getHostName() + ":" + server.getPort();
    }

    public LibConfigs.Builder builder() {
        return new LibConfigs.Builder()
                .setDomain(domain())
                .setConfigFileName("/config.json")
                .setDefFbAdSpace("default_space")
                .setIEventLoggerInterface(new AwsLogger.IEventLogger() {
                    @Override
                    public void logEvent(String msg) {
                        events.add(msg);
                    }
                });
    }

    /**
     * Starts the library as a new process would: singletons of an earlier test are dropped.
     */
    public void start(LibConfigs configs) throws Exception {
        setStatic(AwsAppPreferenceManager.class, "instance", null);
        setStatic(AwsApp.class, "ipModel", null);
        AwsApp.initialize(RuntimeEnvironment.getApplication(), configs);
        awaitIdle();
    }

    /** Waits until the library's HTTP client has no call queued or running. */
    public static void awaitIdle() throws Exception {
        Field field = AwsHttpHelper.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(AwsHttpHelper.getInstance());
        long end = System.currentTimeMillis() + 20000;
        while (client.getDispatcher().getRunningCallCount() + client.getDispatcher().getQueuedCallCount() > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests still running");
            }
            Thread.sleep(20);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
