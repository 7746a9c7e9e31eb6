/*
 * Tests the country lookup that runs when the library starts with offer download on. Each test
 * sends HTTP and HTTPS through a MockWebServer acting as proxy. Its dispatcher answers only
 * requests whose request line contains one host name and gives every other request a 500. When
 * ip-api.com answers, its country and code land in default shared preferences and the offer list
 * follows that country. When nothing answers, the proxy sees three requests, the stored code stays
 * and MyIpHelper.isUpdating ends false. After each test both proxy ports are moved off the mock
 * server, which is then shut down.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverconfig.great.app.serverconfig.helper.MyIpHelper;
import serverconfig.great.app.serverconfig.model.IpModel;

/**
 * The three services are reached through the JVM's proxy setting, pointed at a local server that
 * answers only the requests naming answeringHost.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryTest {

    private final MockWebServer proxy = new MockWebServer();
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private void lookUp(final String answeringHost, String answer) throws Exception {
        final MockResponse found = new MockResponse().setBody(answer);
        proxy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A proxied request line names the target, as a full URL or, for HTTPS, a CONNECT
                // host, so matching the host picks out one service.
                return request.getRequestLine().contains(answeringHost) ? found : new MockResponse().setResponseCode(500);
            }
        });
        proxy.start();
        // Each test's server starts on a fresh port, so both proxy port properties are set after
        // start.
        System.setProperty("http.proxyPort", String.valueOf(proxy.getPort()));
        System.setProperty("https.proxyPort", String.valueOf(proxy.getPort()));
        Host host = new Host();
        host.files.put("/files/offers.json", OffersTest.OFFERS);
        host.start(host.builder().setDownloadOffers(true).build());
    }

    @After
    public void closedProxy() throws Exception {
        // Moving the ports away keeps later requests from being sent to the mock server after it
        // has been shut down.
        System.setProperty("http.proxyPort", "9");
        System.setProperty("https.proxyPort", "9");
        proxy.shutdown();
    }

    @Test
    public void secondServiceAnswersWhenTheFirstFails() throws Exception {
        lookUp("ip-api.com", "{\"country\":\"Germany\",\"countryCode\":\"DE\"}");
        assertEquals("DE", preferences.getString(IpModel.COUNTRY_CODE, null));
        assertEquals("Germany", preferences.getString(IpModel.COUNTRY, null));
        assertEquals("u1;u3;u4;", OffersTest.urls(AwsApp.getOffers()));
    }

    @Test
    public void allServicesFailingKeepTheStoredCountry() throws Exception {
        // A stored code with an update time of 0 lets the test see whether a failed lookup leaves
        // FR in place.
        preferences.edit().putString(IpModel.COUNTRY_CODE, "FR").putLong(IpModel.LAST_TIME_UPD, 0).commit();
        lookUp("nowhere", "");
        // Three requests reach the proxy and each gets a 500.
        assertEquals(3, proxy.getRequestCount());
        assertEquals("FR", preferences.getString(IpModel.COUNTRY_CODE, null));
        // The flag must end false even though every service failed.
        assertFalse(MyIpHelper.isUpdating);
    }
}
