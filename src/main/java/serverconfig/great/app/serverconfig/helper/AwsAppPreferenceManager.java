/*
 * A lazily created singleton over the app's default SharedPreferences. It stores load timestamps
 * under keys taken from string resources, plus a running counter. Timestamp getters return -1 when
 * nothing was saved, which makes the first refresh check in AwsApiHelper overdue. Every write goes
 * through saveLong.
 */
package serverconfig.great.app.serverconfig.helper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.R;

public class AwsAppPreferenceManager {

    private static AwsAppPreferenceManager instance;
    private final SharedPreferences preferences;

    private AwsAppPreferenceManager() {
        preferences = PreferenceManager.getDefaultSharedPreferences(AwsApp.getContext());
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. AwsApp.getContext()
     * must be usable by the time of the first call.
     */
    public static synchronized AwsAppPreferenceManager getInstance() {
        if (instance == null) {
            instance = new AwsAppPreferenceManager();
        }

        return instance;
    }

    public void setTimeInstalled(long time) {
        saveLong(AwsApp.getContext().getString(R.string.sp_time_installed), time);
    }

    public long getTimeInstalled() {
        return preferences.getLong(AwsApp.getContext().getString(R.string.sp_time_installed), -1L);

    }

    public void setOfferUpdateTime(long timeLastLoaded) {
        saveLong(AwsApp.getContext().getString(R.string.sp_time_offers_loaded), timeLastLoaded);
    }

    public long getOfferUpdateTime() {
        return preferences.getLong(AwsApp.getContext().getString(R.string.sp_time_offers_loaded), -1L);
    }

    public void setWebViewOfferUpdateTime(long time) {
        saveLong(AwsApp.getContext().getString(R.string.sp_time_web_view_offers_loaded), time);
    }

    public long getWebViewOfferUpdateTime() {
        return preferences.getLong(AwsApp.getContext().getString(R.string.sp_time_web_view_offers_loaded), -1L);
    }

    /**
     * Returns the stored counter and saves it plus one, so successive calls yield 0, 1, 2 and so
     * on, starting at 0 when the key is absent.
     */
    public long getNewLocationId() {
        final String key = "kmlewkrmflkwermfrewfjrweif";
        final long id = preferences.getLong(key, 0);
        saveLong(key, id+1);
        return id;
    }

    private void saveLong(@NonNull String key, long value) {
        // apply updates the in-memory map at once and writes to disk in the background, so an
        // immediate getLong sees the new value.
        preferences.edit().putLong(key, value).apply();
    }

}
