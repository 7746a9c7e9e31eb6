/*
 * Debug and error logging, shown only when the library config enables logs and written under the
 * tag from that config. Events are also forwarded to an optional pluggable IEventLogger. The print
 * methods build multi-line descriptions of models, pass them to logd and return the text. Except
 * for print(IpModel), they return null without building anything when logs are off.
 */
package serverconfig.great.app.serverconfig.helper;

import android.util.Log;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.CustomAd;
import serverconfig.great.app.serverconfig.model.FbAdSpace;
import serverconfig.great.app.serverconfig.model.IpModel;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.WebViewOffer;
import serverconfig.great.app.serverconfig.model.WebViewOfferConfig;

public class AwsLogger {

    /**
     * The log calls in this class use the tag from the library config, not this constant.
     */
    public static final String LOG_TAG = AwsLogger.class.getName();
    /**
     * Null until setIEventLogger is called, and logEvent skips forwarding while it is null. There
     * is one instance for the whole process.
     */
    private static IEventLogger eventLogger;

    public static void setIEventLogger(IEventLogger logger) {
        eventLogger = logger;
    }

    public static void logError(Throwable t) {
        if (AwsApp.getLibConfigs().isShowLogs()) {
            Log.e(AwsApp.getLibConfigs().getTag(), t.toString());
        }
    }

    public static void logError(String t) {
        if (AwsApp.getLibConfigs().isShowLogs()) {
            Log.e(AwsApp.getLibConfigs().getTag(), t);
        }
    }

    public static void logd(String msg) {
        if (AwsApp.getLibConfigs().isShowLogs()) {
            Log.d(AwsApp.getLibConfigs().getTag(), msg);
        }
    }

    /**
     * Forwarding to eventLogger happens whether or not logs are enabled, while the logError call
     * only prints when they are.
     */
    public static void logEvent(String event) {
        logError(event);

        if (eventLogger != null) {
            eventLogger.logEvent(event);
        }
    }

    /**
     * Builds and returns the text even when logs are off, because only logd checks the flag.
     * ipModel must be non-null, since its fields are read directly.
     */
    public static String print(IpModel ipModel) {
        final String info = "IP: " + ipModel.country + ", " + ipModel.countryCode;
        logd(info);
        return info;
    }

    public static String print(List<CustomAd> customAds) {
        if (!AwsApp.getLibConfigs().isShowLogs()) {
            return null;
        }

        final StringBuilder stringBuilder = new StringBuilder();
        // A null list and an empty list produce the same "customAds null" line.
        if (customAds == null || customAds.size() == 0) {
            stringBuilder.append("customAds null ").append("\n");
        } else {
            stringBuilder.append("customAds list :: ").append("\n");
            for (CustomAd customAd : customAds) {
                stringBuilder.append("pack: ").append(customAd.getPackageName()).append("\n");
                stringBuilder.append(customAd.getId()).append("\n");
                stringBuilder.append(customAd.getTitle()).append("\n");
                stringBuilder.append(customAd.getDescr()).append("\n");
                stringBuilder.append("Icon path: ").append(customAd.getIcon()).append("\n");
                stringBuilder.append("\n");
            }
        }

        // The extra newline leaves a blank line after the last entry.
        final String info = stringBuilder.append("\n").toString();
        logd(info);
        return info;
    }

    public static String printOffers(List<Offer> offers) {
        if (!AwsApp.getLibConfigs().isShowLogs()) {
            return null;
        }

        final StringBuilder stringBuilder = new StringBuilder();
        // As with custom ads, null and empty lists print the same line.
        if (offers == null || offers.size() == 0) {
            stringBuilder.append("offers null ").append("\n");
        } else {
            stringBuilder.append("Offers list :: ").append("\n");
            for (Offer offer : offers) {
                // url is read as a field, while the other values come through getters.
                stringBuilder.append("url: ").append(offer.url).append("\n");
                stringBuilder.append(offer.getTitle()).append("\n");
                stringBuilder.append(offer.getDescr()).append("\n");
                stringBuilder.append(offer.getBtnText()).append("\n");
                stringBuilder.append("Icon path: ").append(offer.getIcon()).append("\n");
                stringBuilder.append("\n");
            }
        }

        final String info = stringBuilder.append("\n").toString();
        logd(info);
        return info;
    }

    public static String print(WebViewOfferConfig webViewOfferConfig) {
        if (!AwsApp.getLibConfigs().isShowLogs()) {
            return null;
        }

        final StringBuilder stringBuilder = new StringBuilder();
        // A null config, a null list and an empty list all print the same "offers null" line.
        if (webViewOfferConfig == null || webViewOfferConfig.webviewoffer == null || webViewOfferConfig.webviewoffer.size() == 0) {
            stringBuilder.append("offers null ").append("\n");
        } else {
            stringBuilder.append("customAds list :: ").append("\n");
            for (WebViewOffer webViewOffer : webViewOfferConfig.webviewoffer) {
                stringBuilder.append("url: ").append(webViewOffer.url).append("\n");
                stringBuilder.append(webViewOffer.times).append("\n");
                stringBuilder.append("\n");
            }
        }

        final String info = stringBuilder.append("\n").toString();
        logd(info);
        return info;
    }

    /**
     * serverConfig must be non-null. The method mixes getters with direct field reads, so each
     * value shows exactly what the field or getter holds.
     */
    public static String print(ServerConfig serverConfig) {
        if (!AwsApp.getLibConfigs().isShowLogs()) {
            return null;
        }

        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Show interstitial ads: ").append(serverConfig.getShowInterstitialAds()).append("\n");

        // A null or empty URL prints as an empty string rather than "null".
        final String newServerUrl = TextUtil.isEmpty(serverConfig.getNewServerUrl()) ? "" : serverConfig.getNewServerUrl();
        stringBuilder.append("new server URL ").append(newServerUrl).append("\n");

        stringBuilder.append("sheduleAdTimeHaveInternet: ").append(serverConfig.getSheduleAdTimeHaveInternet()).append("\n");
        stringBuilder.append("sheduleAdTimeNoInternet: ").append(serverConfig.sheduleAdTimeNoInternet).append("\n");

        stringBuilder.append("noInAppAdTime: ").append(serverConfig.getNoInAppAdTime()).append("\n");

        stringBuilder.append("notifications time: ").append(serverConfig.getSheduleNotification()).append("\n");
        stringBuilder.append("updateConfigTime ").append(serverConfig.updateConfigTime).append("\n");

        stringBuilder.append("session for rate: ").append(serverConfig.getSessionAmountForRate()).append("\n");
        stringBuilder.append("days for rate: ").append(serverConfig.getDaysPastForRate()).append("\n");


        // When adRules is null, the text has no trailing newline; the newline appended after this
        // block separates it from the next line.
        if (serverConfig.adRules == null) {
            stringBuilder.append("adrule null ");
        } else {
            stringBuilder.append("\n").append("adrule:").append("\n");
            stringBuilder.append("adrule admob " + serverConfig.adRules.admob).append("\n");
            stringBuilder.append("adrule facebook " + serverConfig.adRules.facebook).append("\n");
            stringBuilder.append("adrule appodeal " + serverConfig.adRules.appodeal).append("\n");
        }

        stringBuilder.append("\n");

        stringBuilder.append("fb_ad_space ").append(serverConfig.fb_ad_space).append("\n");
        stringBuilder.append("currentFbAdSpace ").append(serverConfig.currentFbAdSpace).append("\n");

        if (serverConfig.fbAdSpaces == null || serverConfig.fbAdSpaces.size() == 0) {
            stringBuilder.append("fbAdSpaces null ");
        } else {
            stringBuilder.append("fbAdSpaces: ").append("\n");
            for (FbAdSpace data : serverConfig.fbAdSpaces) {
                // Each space prints as "name - N%", so a space "banner" with percentage 30 gives
                // "banner - 30%".
                stringBuilder.append(data.space + " - " + data.percentage + "%").append("\n");
            }
            stringBuilder.append("--------------------");
        }

        final String info = stringBuilder.append("\n").toString();
        logd(info);
        return info;
    }

    /**
     * Installed through setIEventLogger. It receives every string passed to logEvent, including
     * the failure messages from AwsApiHelper.
     */
    public interface IEventLogger {
        void logEvent(String msg);
    }

}
