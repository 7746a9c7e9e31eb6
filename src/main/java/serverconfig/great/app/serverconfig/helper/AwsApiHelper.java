/*
 * Keeps four server-hosted resources fresh: the main config, custom ads, offers and web view
 * offers, plus the IP lookup. checkUpdate compares the current time with a stored timestamp for
 * each resource. It starts an asynchronous HTTP GET only when that resource is stale and no fetch
 * of the same kind is in flight. Each fetch builds its URL from domain, file path and resource
 * name, parses the body, saves the result if parsing produced an object, records the time and
 * clears its in-flight flag. Any failure clears the flag without touching the timestamp.
 */
package serverconfig.great.app.serverconfig.helper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.CustomAdsConfig;
import serverconfig.great.app.serverconfig.model.OfferConfig;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.WebViewOfferConfig;
import serverconfig.great.app.serverconfig.model.modelhelper.ServerConfigHelper;

public class AwsApiHelper {

    /**
     * Each flag is set before its request starts and cleared on every completion path, so repeated
     * checkUpdate calls while a request is pending do not start a second request for the same
     * resource.
     */
    private static boolean configUpdating = false;
    private static boolean customAdsUpdating = false;
    private static boolean offersUpdating = false;
    private static boolean webViewOffersUpdating = false;

    static {
        // Runs once, when the class is first used, so it happens before any URL below is built. A
        // non-empty new server URL from the stored config replaces the domain; a null or empty one
        // keeps the current domain.
        String domain = AwsApp.getServerConfig().getNewServerUrl();
        if (domain != null && domain.length() > 0) {
            AwsApp.getLibConfigs().setDomain(domain);
        }
    }

    /**
     * The five checks are independent and none waits for another. A single call can start up to
     * four HTTP requests plus the IP refresh, and it returns before any of them finishes.
     */
    public static void checkUpdate() {

        final long curTimeLong = System.currentTimeMillis();

        long time = AwsApp.getIpModel().lastTimeUpd;

        // 12 × 60 × 60 × 1000 = 43,200,000 ms, or twelve hours. The l suffixes keep the product in
        // long arithmetic, and the IP helper's own isUpdating flag blocks a second lookup.
        if ((curTimeLong - time > 12l * 60l * 60l * 1000l) && !MyIpHelper.isUpdating) {
            MyIpHelper.checkUpdate();
            AwsLogger.logd("update IP");
        } else {
            AwsLogger.logd("not needed update IP");
        }

        AwsLogger.logd("checkUpdate");

        // For example, with an interval of 3,600,000 ms and a last update at 1,000,000, a call at
        // 4,700,000 gives 3,700,000 > 3,600,000 and fetches; a call at 4,500,000 gives 3,500,000
        // and skips.
        if (curTimeLong - AwsApp.getServerConfig().getLastTimeConfigUpdated() > AwsApp.getServerConfig().getUpdateConfigTime()
                && !configUpdating) {
            AwsLogger.logd("updateConfigs");
            updateConfig();
        } else {
            AwsLogger.logd("not needed updateConfigs");
        }
        // Uses the same interval as the main config but its own timestamp, so config and custom
        // ads can fall due at different times.
        final boolean isExpiredToLoadCustomAds = curTimeLong - AwsApp.getServerConfig().getLastTimeCustomAdUpdate() > AwsApp.getServerConfig().getUpdateConfigTime();
        if (isExpiredToLoadCustomAds && !customAdsUpdating) {
            AwsLogger.logd("updateCustomAds");
            updateCustomAds();
        } else {
            AwsLogger.logd("not needed updateCustomAds");
        }
        // Offers are fetched only when the library config enables them. Their timestamp comes from
        // preferences, which return -1 when none was ever saved, so the first check is always
        // overdue.
        final boolean isExpiredToLoadOffers = AwsApp.getLibConfigs().isDownloadOffers() && (curTimeLong - AwsAppPreferenceManager.getInstance().getOfferUpdateTime() > AwsApp.getServerConfig().getUpdateConfigTime());
        if (isExpiredToLoadOffers && !offersUpdating) {
            AwsLogger.logd("updateOffers");
            updateOffers();
        } else {
            AwsLogger.logd("not needed updateOffers");
        }
        // Same rule as offers, with its own enable flag and its own preference timestamp.
        final boolean isExpiredToLoadWebViewOffers = AwsApp.getLibConfigs().isDownloadWebViewOffers() &&
                (curTimeLong - AwsAppPreferenceManager.getInstance().getWebViewOfferUpdateTime() > AwsApp.getServerConfig().getUpdateConfigTime());
        if (isExpiredToLoadWebViewOffers && !webViewOffersUpdating) {
            AwsLogger.logd("updateWebViewOffers");
            updateWebViewOffers();
        } else {
            AwsLogger.logd("not needed updateWebViewOffers");
        }
    }

    private static void updateWebViewOffers() {
        // Set synchronously before the request, so a checkUpdate call made right after this
        // returns already sees the fetch as in flight.
        webViewOffersUpdating = true;

        // Plain concatenation with no separator added, so the configured domain and file path must
        // carry their own slashes.
        final String url = AwsApp.getLibConfigs().getDomain() +
                AwsApp.getLibConfigs().getFilePath() +
                AwsApp.getLibConfigs().getWebViewOffersName();

        AwsHttpHelper.getInstance().getAsync(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handleFailure();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        final String strRes = response.body().string();
                        final WebViewOfferConfig config = WebViewOfferConfig.parseJSON(strRes);
                        // A body that parses to null is not saved. It still counts as a success
                        // below, so the timestamp advances and no retry happens until the interval
                        // passes again.
                        if (config != null) {
                            config.save();
                        }

                        // This timestamp lives in preferences, whereas config and custom ads
                        // record theirs on the server config object.
                        AwsAppPreferenceManager.getInstance().setWebViewOfferUpdateTime(System.currentTimeMillis());

                        AwsLogger.logd("updateWebViewOffers success");
                        AwsLogger.print(config);

                        // Cleared only after every step above succeeds. An exception anywhere in
                        // the try block goes to handleFailure, which clears the flag instead.
                        webViewOffersUpdating = false;
                    } catch (Exception e) {
                        handleFailure();
                    }
                } else {
                    // The body is never read on this path, so it is closed here to release the
                    // connection.
                    response.body().close();
                    handleFailure();
                }
            }

            // Used for transport errors, non-2xx responses and bodies that fail to read, parse or
            // save alike. The timestamp is left unchanged, so the next checkUpdate retries at once.
            private void handleFailure() {
                webViewOffersUpdating = false;
                AwsLogger.logEvent("Fail to updateWebViewOffers");
            }
        });
    }

    private static void updateOffers() {
        offersUpdating = true;

        final String url = AwsApp.getLibConfigs().getDomain() +
                AwsApp.getLibConfigs().getFilePath() +
                AwsApp.getLibConfigs().getOffersName();

        AwsHttpHelper.getInstance().getAsync(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handleFailure();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        final String strRes = response.body().string();
                        final OfferConfig config = OfferConfig.parseJSON(strRes);
                        if (config != null) {
                            config.save();
                        }

                        // Written only after the save, so a save that throws leaves the old time
                        // in place and the next check retries.
                        final long curTimeMillis = System.currentTimeMillis();
                        AwsAppPreferenceManager.getInstance().setOfferUpdateTime(curTimeMillis);

                        AwsLogger.logd("updateOffers success");
                        if (config != null) {
                            // printOffers only builds output when logs are enabled, and it is
                            // skipped entirely when parsing yielded nothing.
                            AwsLogger.printOffers(config.offers);
                        }

                        offersUpdating = false;
                    } catch (Exception e) {
                        handleFailure();
                    }
                } else {
                    response.body().close();
                    handleFailure();
                }
            }

            // As for web view offers, the stored time is untouched, so the next checkUpdate call
            // retries at once.
            private void handleFailure() {
                offersUpdating = false;
                AwsLogger.logEvent("Fail to updateOffers");
            }
        });
    }

    private static void updateConfig() {
        configUpdating = true;

        final String url = AwsApp.getLibConfigs().getDomain() +
                AwsApp.getLibConfigs().getFilePath() +
                AwsApp.getLibConfigs().getConfigName();
        AwsHttpHelper.getInstance().getAsync(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handleFailure();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String strRes = response.body().string();
                        // Parsing goes through ServerConfigHelper rather than a static method on
                        // the model, and so does saving.
                        final ServerConfig config = ServerConfigHelper.parseJSON(strRes);

                        if (config != null) {
                            ServerConfigHelper.save(config);

                        }

                        final long curTimeMillis = System.currentTimeMillis();
                        // Stored on the object returned by AwsApp.getServerConfig(), which is
                        // where checkUpdate reads it back.
                        AwsApp.getServerConfig().setLastTimeConfigUpdated(curTimeMillis);
                        AwsLogger.logd("updateConfigs success");
                        if (config != null) {
                            AwsLogger.print(config);
                        }
                        configUpdating = false;
                    } catch (Exception e) {
                        handleFailure();
                    }
                } else {
                    response.body().close();
                    handleFailure();
                }
            }

            private void handleFailure() {
                configUpdating = false;
                AwsLogger.logEvent("Fail to update config");
            }
        });
    }

    private static void updateCustomAds() {
        customAdsUpdating = true;

        final String url = AwsApp.getLibConfigs().getDomain() +
                AwsApp.getLibConfigs().getFilePath() +
                AwsApp.getLibConfigs().getCustomAdsName();

        AwsHttpHelper.getInstance().getAsync(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handleFailure();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String strRes = response.body().string();
                        final CustomAdsConfig config = CustomAdsConfig.parseJSON(strRes);
                        if (config != null) {
                            config.save();
                        }

                        final long curTimeMillis = System.currentTimeMillis();
                        AwsApp.getServerConfig().setLastTimeCustomAdUpdate(curTimeMillis);

                        // A null result is logged as a parse failure, but the timestamp above has
                        // already advanced, so it is treated like any success.
                        if (config == null) {
                            AwsLogger.logd("updateCustomAds success parse failed");
                        } else {
                            AwsLogger.logd("updateCustomAds success parse OK");
                            AwsLogger.print(config.customAds);
                        }

                        customAdsUpdating = false;
                    } catch (Exception e) {
                        handleFailure();
                    }
                } else {
                    response.body().close();
                    handleFailure();
                }
            }

            // Logs before clearing the flag; the order has no effect because neither step depends
            // on the other.
            private void handleFailure() {
                AwsLogger.logEvent("Fail to update customads");
                customAdsUpdating = false;
            }
        });
    }

}
