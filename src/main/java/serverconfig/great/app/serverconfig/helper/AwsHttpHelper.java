package serverconfig.great.app.serverconfig.helper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

/**
 * Lazily created singleton over one OkHttp client, shared by every download.
 */
public class AwsHttpHelper {

    private static AwsHttpHelper instance;
    private final OkHttpClient client = new OkHttpClient();

    private AwsHttpHelper() {
    }

    public static synchronized AwsHttpHelper getInstance() {
        if (instance == null) {
            instance = new AwsHttpHelper();
        }
        return instance;
    }

    /**
     * Queues a GET of url. The callback runs on OkHttp's thread with the response, whatever its
     * status, or with the failure.
     */
    public void getAsync(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(callback);
    }
}
