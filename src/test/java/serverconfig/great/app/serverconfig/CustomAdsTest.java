/*
 * Tests custom-ad download and replacement, with the Host helper's file map acting as server. ads
 * builds a customads.json body carrying a version and one ad per title. The first ad is in
 * category game, the rest in util, and each title gets a ru-prefixed variant. downloadAgain swaps
 * the file, zeroes the custom-ad update time, runs checkUpdate and waits for background work. One
 * test shows that only a higher version replaces the stored list. The other shows titles follow
 * the locale, also after a restart that cannot download.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import serverconfig.great.app.serverconfig.helper.AwsApiHelper;
import serverconfig.great.app.serverconfig.model.CustomAd;
import serverconfig.great.app.serverconfig.model.modelhelper.CustomAdHelper;

@RunWith(RobolectricTestRunner.class)
public class CustomAdsTest {

    /**
     * For example, ads(2, "A", "B") gives
     * {"version":2,"customAds":[{"id":0,"title":"A","titleRu":"ru
     * A","category":"game"},{"id":1,"title":"B","titleRu":"ru B","category":"util"}]}.
     */
    private static String ads(int version, String... titles) {
        StringBuilder json = new StringBuilder("{\"version\":" + version + ",\"customAds\":[");
        for (int i = 0; i < titles.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":").append(i).append(",\"title\":\"").append(titles[i])
                    .append("\",\"titleRu\":\"ru ").append(titles[i]).append("\",\"category\":\"")
                    .append(i == 0 ? "game" : "util").append("\"}");
        }
        return json.append("]}").toString();
    }

    private static void downloadAgain(Host host, String json) throws Exception {
        host.files.put("/files/customads.json", json);
        // Zeroing the stored time of the last custom-ad update lets checkUpdate fetch the file
        // again right away.
        AwsApp.getServerConfig().setLastTimeCustomAdUpdate(0);
        AwsApiHelper.checkUpdate();
        Host.awaitIdle();
    }

    private static String titles(List<CustomAd> ads) {
        StringBuilder result = new StringBuilder();
        for (CustomAd ad : ads) {
            result.append(ad.getTitle()).append(';');
        }
        return result.toString();
    }

    @Test
    public void onlyANewerVersionReplacesTheList() throws Exception {
        Host host = new Host();
        host.files.put("/files/customads.json", ads(2, "A", "B"));
        host.start(host.builder().build());
        assertEquals("A;B;", titles(AwsApp.getCustomAds()));
        // Asking for "GAME" still finds the ad stored under game, so the category match ignores
        // case.
        assertEquals("A;", titles(AwsApp.getCustomAds("GAME")));

        // The same version 2 with a different list leaves A and B in place.
        downloadAgain(host, ads(2, "C"));
        assertEquals("A;B;", titles(AwsApp.getCustomAds()));

        downloadAgain(host, ads(3, "C"));
        assertEquals("C;", titles(AwsApp.getCustomAds()));
        // CustomAdHelper.getAll reads the table directly, showing the database holds the new list
        // too.
        assertEquals("C;", titles(CustomAdHelper.getAll()));
    }

    @Test
    @Config(qualifiers = "ru")
    public void titlesFollowTheLocaleAlsoAfterARestart() throws Exception {
        Host host = new Host();
        host.files.put("/files/customads.json", ads(1, "A"));
        host.start(host.builder().build());
        assertEquals("ru A;", titles(AwsApp.getCustomAds()));

        // With no files served, the second start cannot download ads. The ads it shows come from
        // storage, now titled for the en locale.
        host.files.clear();
        RuntimeEnvironment.setQualifiers("en");
        host.start(host.builder().build());
        assertEquals("A;", titles(AwsApp.getCustomAds()));
    }
}
