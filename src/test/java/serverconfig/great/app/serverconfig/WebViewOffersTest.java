/*
 * Downloads two web-view offers, "a" with 0 times left and "b" with 2, and expects only b to count
 * as not viewed. It then checks that an update by url replaces b's times, and that a refetched
 * file without b leaves nothing not viewed.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverconfig.great.app.serverconfig.helper.AwsApiHelper;
import serverconfig.great.app.serverconfig.helper.AwsAppPreferenceManager;
import serverconfig.great.app.serverconfig.model.WebViewOffer;
import serverconfig.great.app.serverconfig.model.modelhelper.WebViewOffersHelper;

@RunWith(RobolectricTestRunner.class)
public class WebViewOffersTest {

    @Test
    public void onlyOffersWithTimesLeftCountAsNotViewed() throws Exception {
        Host host = new Host();
        host.files.put("/files/webviewoffers.json",
                "{\"webviewoffer\":[{\"url\":\"a\",\"times\":0},{\"url\":\"b\",\"times\":2}]}");
        host.start(host.builder().setDownloadWebViewOffers(true).build());

        assertEquals(2, AwsApp.getWebViewOffers().size());
        assertTrue(AwsApp.haveNotViewedWebViewOffers());
        // b is the only offer with times above 0, so the random pick has a single candidate.
        assertEquals("b", AwsApp.getRandomNotViewedWebViewOffer().url);

        WebViewOffersHelper.update(new WebViewOffer("b", 1));
        assertEquals(1, WebViewOffersHelper.findByUrl("b").times);
        // There are still two rows after the update, so the url is matched to the stored b and no
        // row is added.
        assertEquals(2, WebViewOffersHelper.getAll().size());

        host.files.put("/files/webviewoffers.json", "{\"webviewoffer\":[{\"url\":\"a\",\"times\":0}]}");
        // An update time of -1 makes the next checkUpdate fetch the web-view offers again.
        AwsAppPreferenceManager.getInstance().setWebViewOfferUpdateTime(-1);
        AwsApiHelper.checkUpdate();
        Host.awaitIdle();
        assertFalse(AwsApp.haveNotViewedWebViewOffers());
        assertNull(AwsApp.getRandomNotViewedWebViewOffer());
    }
}
