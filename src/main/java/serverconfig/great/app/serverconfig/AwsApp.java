/*
 * Keeps the library's process-wide state in static fields: the application context, the
 * LibConfigs, one database session and in-memory copies of custom ads, server config, offers, web
 * view offers and the IP model. initialize() must run before the other methods, because it sets
 * the context, opens the database, fills the caches and records the install time. The setters
 * replace a cached value or list wholesale. getOffers applies a country filter that compares each
 * offer's Location rows with the IP model's country code.
 */
package serverconfig.great.app.serverconfig;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.database.Database;

import serverconfig.great.app.serverconfig.helper.AwsApiHelper;
import serverconfig.great.app.serverconfig.helper.AwsAppPreferenceManager;
import serverconfig.great.app.serverconfig.helper.AwsLogger;
import serverconfig.great.app.serverconfig.helper.DatabaseUpgradeHelper;
import serverconfig.great.app.serverconfig.helper.LocalHelper;
import serverconfig.great.app.serverconfig.model.CustomAd;
import serverconfig.great.app.serverconfig.model.DaoMaster;
import serverconfig.great.app.serverconfig.model.DaoSession;
import serverconfig.great.app.serverconfig.model.IpModel;
import serverconfig.great.app.serverconfig.model.Location;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.WebViewOffer;
import serverconfig.great.app.serverconfig.model.modelhelper.CustomAdHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.LocationHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.OffersHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.ServerConfigHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.WebViewOffersHelper;

public class AwsApp {

    private static Context context;
    private static DaoSession daoSession;
    private static LibConfigs libConfigs;

    private static List<CustomAd> customAds;
    private static ServerConfig serverConfig;
    private static List<Offer> offers;
    private static List<WebViewOffer> webViewOffers;
    private static IpModel ipModel;

    public static void initialize(Context context, LibConfigs libConfigs) {
        AwsApp.context = context;
        AwsApp.libConfigs = libConfigs;
        AwsLogger.setIEventLogger(libConfigs.getiEventLogger());
        initDatabase();

        // Runs after initDatabase, so getDaoSession() already returns the new session while the
        // helpers load cached data.
        loadCachedData();
        LocalHelper.init(context);

        // A negative stored time marks a first run, so the current time is written once and kept
        // on later launches; getTimeInstalled returns it.
        if (AwsAppPreferenceManager.getInstance().getTimeInstalled() < 0) {
            AwsAppPreferenceManager.getInstance().setTimeInstalled(System.currentTimeMillis());
        }

        AwsApiHelper.checkUpdate();
    }

    private static void initDatabase() {
        // Opens or creates the named database through the upgrade helper and keeps one session for
        // the whole process.
        DatabaseUpgradeHelper helper = new DatabaseUpgradeHelper(context, "serverconfigurations-db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static Context getContext() {
        return context;
    }

    public static long getTimeInstalled() {
        return AwsAppPreferenceManager.getInstance().getTimeInstalled();
    }

    public static LibConfigs getLibConfigs() {
        return libConfigs;
    }

    private static void loadCachedData() {
        customAds = CustomAdHelper.getAll();
        serverConfig = ServerConfigHelper.get();
        offers = OffersHelper.getAll();
        webViewOffers = WebViewOffersHelper.getAll();
    }

    public static List<CustomAd> getCustomAds() {
        return customAds;
    }

    /**
     * Matches the category ignoring case, so "Games" matches an ad with "games". Ads whose
     * category is null are skipped, and a null argument throws NullPointerException.
     */
    public static List<CustomAd> getCustomAds(String category) {
        List<CustomAd> filteredList = new ArrayList<>();
        for (CustomAd ad : customAds) {
            if (category.equalsIgnoreCase(ad.getCategory())) {
                filteredList.add(ad);
            }
        }
        return filteredList;
    }

    public static void setCustomAds(List<CustomAd> customAdsNew) {
        customAds = customAdsNew;
    }

    public static List<Offer> getOffers() {
        return filterOffersByCountry(offers);
    }

    /**
     * Keeps an offer when no Location rows exist for its url, or when any row's code is "all" or
     * the device country, compared ignoring case. Example: with country "US" and locations "de"
     * and "us", the offer is kept at the second row; with only "de", it is dropped.
     */
    private static List<Offer> filterOffersByCountry(List<Offer> offers) {
        List<Offer> offerList = new ArrayList<>();
        String country = getIpModel().countryCode;

        // When no country is known, nothing is filtered and the cached list itself is returned,
        // not a copy.
        if (country == null || country.length() == 0) {
            return offers;
        }

        // filtering offers
        for (Offer o : offers) {
            List<Location> loc = LocationHelper.findByUrl(o.url);
            if (loc == null || loc.size() == 0) {
                offerList.add(o);
            } else {
                for (Location l : loc) {
                    if (l.code.equalsIgnoreCase("all") || l.code.equalsIgnoreCase(country)) {
                        offerList.add(o);
                        // Stops at the first match, so each offer is added at most once.
                        break;
                    }
                }
            }
        }
        return offerList;
    }

    public static List<Offer> getOffers(String category) {
        List<Offer> filteredList = new ArrayList<>();
        for (Offer o : filterOffersByCountry(offers)) {
            if (category.equalsIgnoreCase(o.getCategory())) {
                filteredList.add(o);
            }
        }
        return filteredList;
    }

    public static List<WebViewOffer> getWebViewOffers() {
        return webViewOffers;
    }

    /**
     * An offer counts as not viewed while its times value is above zero; an empty list gives
     * false.
     */
    public static boolean haveNotViewedWebViewOffers() {
        List<WebViewOffer> offers = getWebViewOffers();
        if (offers.size() > 0) {
            for (WebViewOffer o : offers) {
                if (o.times > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static WebViewOffer getRandomNotViewedWebViewOffer() {
        WebViewOffer o = null;
        List<WebViewOffer> offers = getWebViewOffers();
        List<WebViewOffer> notviewedOffers = new ArrayList<>();
        if (offers.size() > 0) {
            for (WebViewOffer wvo : offers) {
                if (wvo.times > 0) {
                    notviewedOffers.add(wvo);
                }
            }

            if (notviewedOffers.size() > 0) {
                // Picks uniformly among the offers with times above zero, and returns null when
                // there are none.
                o = notviewedOffers.get(new Random().nextInt(notviewedOffers.size()));
            }
        }
        return o;
    }

    public static void setOffers(List<Offer> offersNew) {
        offers = offersNew;
    }

    public static void setWebViewOffers(List<WebViewOffer> offersNew) {
        webViewOffers = offersNew;
    }

    public static ServerConfig getServerConfig() {
        return serverConfig;
    }

    public static void setServerConfig(ServerConfig serverConfigNew) {
        serverConfig = serverConfigNew;
    }

    /**
     * Created and loaded on the first call, then reused; the country filter reaches it through
     * here.
     */
    public static IpModel getIpModel() {
        if (ipModel == null) {
            ipModel = new IpModel();
            ipModel.load();
        }
        return ipModel;
    }

    /**
     * Saves the new model at once, so a null argument throws NullPointerException.
     */
    public static void setIpModel(IpModel ipModelNew) {
        ipModel = ipModelNew;
        ipModel.save();
    }


}
