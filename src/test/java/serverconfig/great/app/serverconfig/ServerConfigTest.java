/*
 * Serves a config with a session count of 9, admob off and two Facebook ad spaces at 50% each. It
 * checks that AwsApp and the stored copy agree, and that a 404 or a cut-off body keeps the old
 * data and logs a failure event. It also checks that the next update refetches all four files, and
 * that spaces with a zero share leave the served space current.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.squareup.okhttp.mockwebserver.SocketPolicy;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverconfig.great.app.serverconfig.helper.AwsApiHelper;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.modelhelper.OffersHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.ServerConfigHelper;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    /**
     * Each of the spaces s1 and s2 gets a share of 0.5, so the drawn current space must be one of
     * them; replacing "0.5" with "0" gives both a share of zero.
     */
    private static final String CONFIG = "{\"sessionAmountForRate\":9,\"showInterstitialAds\":false,"
            + "\"adRules\":{\"admob\":false},\"fb_ad_space\":\"served_space\",\"fb_ad_spaces\":["
            + "{\"id\":1,\"space\":\"s1\",\"percentage\":0.5},{\"id\":2,\"space\":\"s2\",\"percentage\":0.5}]}";

    @Test
    public void downloadedConfigIsStoredAndGivenBack() throws Exception {
        Host host = new Host();
        host.files.put("/files/config.json", CONFIG);
        host.start(host.builder().build());

        ServerConfig config = AwsApp.getServerConfig();
        assertEquals(9, config.getSessionAmountForRate());
        assertFalse(config.getShowInterstitialAds());
        // The draw between s1 and s2 is not fixed, so only membership is checked here, and the
        // stored copy must then hold the same drawn value.
        assertTrue(Arrays.asList("s1", "s2").contains(config.getCurrentFbAdSpace()));

        ServerConfig stored = ServerConfigHelper.get();
        assertEquals(9, stored.getSessionAmountForRate());
        assertEquals(config.getCurrentFbAdSpace(), stored.getCurrentFbAdSpace());
        // The JSON gives adRules no id, yet id 99 is expected, and facebook is expected to stay
        // true because only admob is sent.
        assertEquals(Long.valueOf(99), stored.adRules.getId());
        assertFalse(stored.adRules.admob);
        assertTrue(stored.adRules.facebook);
        assertEquals(2, stored.fbAdSpaces.size());
    }

    @Test
    public void failedDownloadKeepsTheStoredConfigAndReachesTheEventLogger() throws Exception {
        Host host = new Host();
        host.files.put("/files/config.json", CONFIG);
        host.start(host.builder().build());

        // Without the file the next request gets 404, and a last-update time of 0 makes
        // checkUpdate fetch the config again.
        host.files.remove("/files/config.json");
        AwsApp.getServerConfig().setLastTimeConfigUpdated(0);
        AwsApiHelper.checkUpdate();
        Host.awaitIdle();

        assertTrue(host.events.contains("Fail to update config"));
        assertEquals(9, AwsApp.getServerConfig().getSessionAmountForRate());
        assertEquals(9, ServerConfigHelper.get().getSessionAmountForRate());
    }

    @Test
    public void cutOffDownloadsReachTheEventLoggerAndAreFetchedAgain() throws Exception {
        Host host = new Host();
        host.files.put("/files/config.json", CONFIG);
        host.files.put("/files/customads.json", "{\"version\":1,\"customAds\":[{\"id\":1,\"title\":\"A\"}]}");
        host.files.put("/files/offers.json", OffersTest.OFFERS);
        host.files.put("/files/webviewoffers.json", "{\"webviewoffer\":[{\"url\":\"a\",\"times\":1}]}");
        // Every file body is cut off halfway, so each of the four downloads fails and is expected
        // to log its own event.
        host.filePolicy = SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY;
        host.start(host.builder().setDownloadOffers(true).setDownloadWebViewOffers(true).build());
        assertTrue(host.events.containsAll(Arrays.asList("Fail to update config", "Fail to update customads",
                "Fail to updateOffers", "Fail to updateWebViewOffers")));

        // Full bodies are sent again, and no update time is reset, so the failed downloads are
        // expected to be fetched on the very next checkUpdate.
        host.filePolicy = SocketPolicy.KEEP_OPEN;
        AwsApiHelper.checkUpdate();
        Host.awaitIdle();
        assertEquals(9, AwsApp.getServerConfig().getSessionAmountForRate());
        assertEquals(1, AwsApp.getCustomAds().size());
        assertEquals(4, OffersHelper.getAll().size());
        assertEquals(1, AwsApp.getWebViewOffers().size());
    }

    @Test
    public void spacesThatDrawNothingLeaveTheServedSpace() throws Exception {
        Host host = new Host();
        // Both shares become 0, so neither s1 nor s2 is drawn and the config's own fb_ad_space
        // value remains current.
        host.files.put("/files/config.json", CONFIG.replace("0.5", "0"));
        host.start(host.builder().build());
        assertEquals("served_space", AwsApp.getServerConfig().getCurrentFbAdSpace());
    }
}
