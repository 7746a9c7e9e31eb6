/*
 * Holds a versioned list of custom ads parsed from JSON and applies the list only when its version
 * is newer than the one recorded in AwsApp's server config.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.modelhelper.CustomAdHelper;

public class CustomAdsConfig {
    @SerializedName("customAds")
    public List<CustomAd> customAds;
    @SerializedName("version")
    public int version;

    public void save() {
        // Strictly greater: with 3 stored, an incoming 4 saves the list and records 4, while an
        // incoming 3 or lower changes nothing.
        if (version > AwsApp.getServerConfig().getCustomAdVer()) {
            // The version is recorded before the list is stored or published.
            AwsApp.getServerConfig().setCustomAdVer(version);
            CustomAdHelper.saveBackground(customAds);
            AwsApp.setCustomAds(customAds);
        }
    }

    public static CustomAdsConfig parseJSON(String jsonStr) {
        Gson gson = new GsonBuilder().create();
        CustomAdsConfig customAdsConfig;
        try {
            customAdsConfig = gson.fromJson(jsonStr, CustomAdsConfig.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON yields null, so callers must check for null.
            return null;
        }
        return customAdsConfig;
    }

}
