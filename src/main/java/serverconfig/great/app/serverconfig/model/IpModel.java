/*
 * Keeps country details in the app's default SharedPreferences, obtained through
 * AwsApp.getContext(). save writes the country, the country code and lastTimeUpd under the three
 * key constants, and load reads them back into the fields.
 */
package serverconfig.great.app.serverconfig.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import serverconfig.great.app.serverconfig.AwsApp;

public class IpModel {
    public static final String COUNTRY = "COUNTRY";
    public static final String COUNTRY_CODE = "COUNTRY_CODE";
    public static final String LAST_TIME_UPD = "LAST_TIME_UPD";

    public String country;
    public String countryCode;
    public long lastTimeUpd;
    public long lastTimeUpdated;

    public void save(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AwsApp.getContext());
        SharedPreferences.Editor ed = sp.edit();

        ed.putString(COUNTRY, this.country);
        ed.putString(COUNTRY_CODE, this.countryCode);
        ed.putLong(LAST_TIME_UPD, this.lastTimeUpd);
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // load right after save sees the new values.
        ed.apply();
    }

    public void load(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AwsApp.getContext());
        country = sp.getString(COUNTRY, "");
        countryCode = sp.getString(COUNTRY_CODE, "");
        // The defaults are the empty string for both country fields and -1 for the timestamp when
        // nothing has been saved yet.
        lastTimeUpd = sp.getLong(LAST_TIME_UPD, -1);
    }

}
