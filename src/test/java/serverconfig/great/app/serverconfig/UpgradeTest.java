/*
 * Builds a version 1 database by hand, with one custom ad and a SERVER_CONFIG row whose
 * NEW_SERVER_URL points at a second mock server. It then starts the library against the first
 * server. The test expects a migration to version 10 that keeps the stored values and sends every
 * request to the new server.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Alone in its class: AwsApiHelper reads the stored newServerUrl once, when its class loads.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void versionOneDatabaseIsMigratedAndItsNewServerUrlUsed() throws Exception {
        Host oldServer = new Host();
        // newServer holds no files, so its requests get 404 and the migrated values are not
        // overwritten by a download.
        Host newServer = new Host();
        // This is the database name the library opens, so on start it finds this hand-made file
        // instead of creating its own.
        File path = RuntimeEnvironment.getApplication().getDatabasePath("serverconfigurations-db");
        path.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
        db.execSQL("CREATE TABLE \"AD_RULE\" (\"_id\" INTEGER PRIMARY KEY ,\"ADMOB\" INTEGER NOT NULL ,"
                + "\"FACEBOOK\" INTEGER NOT NULL ,\"APPODEAL\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE \"CUSTOM_AD\" (\"ID\" INTEGER NOT NULL ,\"TITLE\" TEXT,\"DESCR\" TEXT,"
                + "\"ICON\" TEXT,\"PACKAGE_NAME\" TEXT);");
        db.execSQL("CREATE TABLE \"FB_AD_SPACE\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,"
                + "\"AD_SPACE_ID\" INTEGER NOT NULL ,\"SPACE\" TEXT,\"PERCENTAGE\" REAL NOT NULL );");
        db.execSQL("CREATE TABLE \"SERVER_CONFIG\" (\"_id\" INTEGER PRIMARY KEY ,\"NEW_SERVER_URL\" TEXT,"
                + "\"SHOW_INTERSTITIAL_ADS\" INTEGER NOT NULL ,\"SHEDULE_AD_TIME_HAVE_INTERNET\" INTEGER NOT NULL ,"
                + "\"SHEDULE_AD_TIME_NO_INTERNET\" INTEGER NOT NULL ,\"SHEDULE_AD_TIME_AFTER_PHONE_CALL\" INTEGER NOT NULL ,"
                + "\"SHEDULE_NOTIFICATION\" INTEGER NOT NULL ,\"UPDATE_CONFIG_TIME\" INTEGER NOT NULL ,"
                + "\"NO_IN_APP_AD_TIME\" INTEGER NOT NULL ,\"SESSION_AMOUNT_FOR_RATE\" INTEGER NOT NULL ,"
                + "\"DAYS_PAST_FOR_RATE\" INTEGER NOT NULL ,\"FB_AD_SPACE\" TEXT,\"CURRENT_FB_AD_SPACE\" TEXT,"
                + "\"FB_AD_SPACE_ID\" INTEGER NOT NULL ,\"AD_RULE_ID\" INTEGER NOT NULL );");
        // By column order, SESSION_AMOUNT_FOR_RATE is 7, UPDATE_CONFIG_TIME is 1000 and AD_RULE_ID
        // is 99, and NEW_SERVER_URL is bound to the new server's domain.
        db.execSQL("INSERT INTO SERVER_CONFIG VALUES (1, ?, 1, 1, 1, 1, 1, 1000, 1, 7, 1, 's', 's', 0, 99)",
                new Object[] {newServer.domain()});
        db.execSQL("INSERT INTO CUSTOM_AD VALUES (5, 'Old ad', 'descr', 'icon', 'pkg')");
        db.setVersion(1);
        db.close();

        oldServer.start(oldServer.builder().build());

        db = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(10, db.getVersion());
        db.close();
        assertEquals(7, AwsApp.getServerConfig().getSessionAmountForRate());
        // The version 1 schema has no custom-ad version column, so the migrated config is expected
        // to report -1.
        assertEquals(-1, AwsApp.getServerConfig().getCustomAdVer());
        assertEquals("Old ad", AwsApp.getCustomAds().get(0).getTitle());
        // No request reaches the configured domain and two reach the stored NEW_SERVER_URL, which
        // shows the migrated url replaced the domain.
        assertEquals(0, oldServer.server.getRequestCount());
        assertEquals(2, newServer.server.getRequestCount());
        // The order of the two requests is not fixed, so both paths are joined before looking for
        // the config file.
        String paths = newServer.server.takeRequest().getPath() + newServer.server.takeRequest().getPath();
        assertTrue(paths.contains("/files/config.json"));
    }
}
