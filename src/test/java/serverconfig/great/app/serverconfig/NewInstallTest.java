/*
 * Starts the library on a fresh app against a server that holds no files. It expects a new
 * database at schema version 10, empty custom-ad and offer lists, and an install time that a
 * second start leaves unchanged.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewInstallTest {

    @Test
    public void firstStartCreatesTheDatabaseAndRecordsTheInstallTimeOnce() throws Exception {
        Host host = new Host();
        // No file is registered, so the Host answers every download with 404 and all results below
        // come from defaults.
        host.start(host.builder().setDownloadOffers(true).setDownloadWebViewOffers(true).build());

        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("serverconfigurations-db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(10, db.getVersion());
        db.close();
        assertTrue(AwsApp.getCustomAds().isEmpty());
        assertTrue(AwsApp.getOffers().isEmpty());
        assertTrue(AwsApp.getWebViewOffers().isEmpty());
        assertFalse(AwsApp.haveNotViewedWebViewOffers());
        // The default config shows no interstitials in the first hours after install.
        assertFalse(AwsApp.getServerConfig().showInterstitials());

        long installed = AwsApp.getTimeInstalled();
        assertTrue(installed > 0);
        // The pause means a recomputed install time would likely differ, so equality shows that
        // the first start's value was kept.
        Thread.sleep(5);
        host.start(host.builder().build());
        assertEquals(installed, AwsApp.getTimeInstalled());
    }
}
