/*
 * Feeds offers.json through the mock server with the stored country preset to US and checks which
 * offers AwsApp returns. It then forces a refetch of a changed file and checks how
 * OffersHelper.update reorders a stored offer.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverconfig.great.app.serverconfig.helper.AwsApiHelper;
import serverconfig.great.app.serverconfig.helper.AwsAppPreferenceManager;
import serverconfig.great.app.serverconfig.model.IpModel;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.OfferConfig;
import serverconfig.great.app.serverconfig.model.modelhelper.OffersHelper;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    /**
     * u1 is for all countries, u2 is for lowercase "us" and GB, u3 is only for DE, and u4 has no
     * locations and the category "Apps" in a different case.
     */
    static final String OFFERS = "{\"offer\":["
            + "{\"url\":\"u1\",\"category\":\"apps\",\"locations\":[\"all\"]},"
            + "{\"url\":\"u2\",\"category\":\"games\",\"locations\":[\"us\",\"GB\"]},"
            + "{\"url\":\"u3\",\"category\":\"apps\",\"locations\":[\"DE\"]},"
            + "{\"url\":\"u4\",\"category\":\"Apps\"}]}";

    static String urls(List<Offer> offers) {
        StringBuilder result = new StringBuilder();
        for (Offer offer : offers) {
            result.append(offer.url).append(';');
        }
        return result.toString();
    }

    @Test
    public void offersAreKeptForAllForTheCountryOrWithoutLocations() throws Exception {
        // The country and its update time are stored before the library starts, so the location
        // filter below is judged against US.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(IpModel.COUNTRY_CODE, "US").putLong(IpModel.LAST_TIME_UPD, System.currentTimeMillis())
                .commit();
        Host host = new Host();
        host.files.put("/files/offers.json", OFFERS);
        host.start(host.builder().setDownloadOffers(true).build());

        // u3 is dropped because it lists only DE, while u2 stays despite its lowercase "us", so
        // country matching is expected to ignore case.
        assertEquals("u1;u2;u4;", urls(AwsApp.getOffers()));
        // The filter keeps u4's "Apps" and drops u2's "games", so category matching is expected to
        // ignore case as well.
        assertEquals("u1;u4;", urls(AwsApp.getOffers("apps")));
        assertEquals(10, AwsApp.getOffers().get(0).getSecondsMustBeSpend());

        // An offer that lost its locations is shown in every country again.
        host.files.put("/files/offers.json", OFFERS.replace(",\"locations\":[\"DE\"]", ""));
        // An update time of -1 makes checkUpdate treat the offers as due, and awaitIdle then waits
        // for that download.
        AwsAppPreferenceManager.getInstance().setOfferUpdateTime(-1);
        AwsApiHelper.checkUpdate();
        Host.awaitIdle();
        assertEquals("u1;u2;u3;u4;", urls(AwsApp.getOffers()));

        // The unique url makes update replace the stored offer, here moved to the end.
        Offer shown = OffersHelper.getAll().get(2);
        // In the stored order u1;u2;u3;u4, index 2 is u3, so u3 is the offer expected to end up
        // last.
        shown.setShownCount(3);
        OffersHelper.update(shown);
        assertEquals("u1;u2;u4;u3;", urls(OffersHelper.getAll()));
        assertEquals(3, OffersHelper.getAll().get(3).getShownCount());
    }

    @Test
    public void aBodyWithoutAnOfferArrayParsesToNull() {
        // Both an empty body and an object without an "offer" key must give null rather than an
        // empty config.
        assertNull(OfferConfig.parseJSON(""));
        assertNull(OfferConfig.parseJSON("{}"));
    }
}
