/*
 * Looks up the device's country by asking three public IP geolocation services in turn and
 * stopping at the first that answers. checkUpdate raises the static isUpdating flag and starts the
 * 2ip request. Each getter is subclassed anonymously so that its onFailToGetIp starts the next
 * service: ip-api, then ipdata. Requests go out asynchronously through AwsHttpHelper, so results
 * arrive later in the OkHttp Callback, not in checkUpdate. A success parses the body, copies
 * country and country code into the IpModel held by AwsApp, stamps the time and stores it back; a
 * network error, a non-2xx status or an unparseable body counts as a failure.
 */
package serverconfig.great.app.serverconfig.helper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.IpModel;
import serverconfig.great.app.serverconfig.model.ip.Api2IpModel;
import serverconfig.great.app.serverconfig.model.ip.ApiIpDataModel;
import serverconfig.great.app.serverconfig.model.ip.IpApiModel;

public class MyIpHelper {

    /**
     * True from checkUpdate until a service succeeds or a failure handler resets it through
     * BaseIpGetter.onFailToGetIp.
     */
    public static boolean isUpdating = false;
    /**
     * Returns at once; the outcome shows only later, in AwsApp's IpModel and in isUpdating.
     */
    public static void checkUpdate() {
        isUpdating = true;
        new Api2IpModelGetter() {
            @Override
            protected void onFailToGetIp() {
                // super runs first, so isUpdating is already false while the ip-api request is
                // pending; the chained attempts never set it back to true.
                super.onFailToGetIp();
                tryIpApi();
            }
        }.getIp();
    }

    private static void tryIpApi() {
        new IpApiModelGetter() {
            @Override
            protected void onFailToGetIp() {
                super.onFailToGetIp();
                tryApiIpData();
            }
        }.getIp();
    }

    /**
     * Last link: its override only calls super, so a third failure ends with isUpdating false and
     * the IpModel untouched.
     */
    private static void tryApiIpData() {
        new ApiIpDataModelGetter() {
            @Override
            protected void onFailToGetIp() {
                super.onFailToGetIp();
            }
        }.getIp();
    }


    /**
     * Overrides of onFailToGetIp must call super, or isUpdating stays true after the final
     * failure.
     */
    public static abstract class BaseIpGetter {
        protected void onFailToGetIp() {
            isUpdating = false;
        }
        protected abstract void getIp();
    }

    public static abstract class Api2IpModelGetter extends BaseIpGetter{

        @Override
        public void getIp() {
            AwsHttpHelper.getInstance().getAsync("https://api.2ip.ua/geo.json?ip=", new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    handleApi2Failure();
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // Only 2xx codes take the parse path; any other status is treated like a
                    // network failure.
                    if (response.isSuccessful()) {
                        // Catching Throwable also covers a cut-off body, a null parse result or
                        // missing fields, so any bad body falls through to the next service.
                        try {
                            // string() reads the whole body and closes it, so this branch needs no
                            // explicit close.
                            String jsonStr = response.body().string();
                            Api2IpModel api2IpModel = Api2IpModel.parseJSON(jsonStr);
                            // Read-modify-write: only country, countryCode and lastTimeUpd change,
                            // and the other IpModel fields keep their stored values.
                            IpModel ipModel = AwsApp.getIpModel();
                            ipModel.country = api2IpModel.country;
                            ipModel.countryCode = api2IpModel.country_code;
                            // Epoch milliseconds of this successful lookup.
                            ipModel.lastTimeUpd = System.currentTimeMillis();
                            AwsApp.setIpModel(ipModel);
                            isUpdating = false;
                        } catch (Throwable t) {
                            handleApi2Failure();
                        }
                    } else {
                        // The unread body is closed to release the connection before the chain
                        // moves on.
                        response.body().close();
                        handleApi2Failure();
                    }
                }

                // One route for all three failure cases (IOException, non-2xx status, bad body),
                // each of which advances to the next service.
                private void handleApi2Failure() {
                    onFailToGetIp();
                }
            });


        }

    }

    public static abstract class IpApiModelGetter extends BaseIpGetter{

        @Override
        public void getIp() {
            // Second service, over plain HTTP; it is handled the same way as the 2ip getter.
            AwsHttpHelper.getInstance().getAsync("http://ip-api.com/json", new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    handleIpApiFailure();
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    if (response.isSuccessful()) {
                        try {
                            String jsonStr = response.body().string();
                            IpApiModel ipApiModel = IpApiModel.parseJSON(jsonStr);
                            IpModel ipModel = AwsApp.getIpModel();
                            ipModel.country = ipApiModel.country;
                            // The same two fields are copied for every service, so IpModel has the
                            // same shape whichever service answered.
                            ipModel.countryCode = ipApiModel.country_code;
                            ipModel.lastTimeUpd = System.currentTimeMillis();
                            AwsApp.setIpModel(ipModel);
                            isUpdating = false;
                        } catch (Throwable t) {
                            handleIpApiFailure();
                        }
                    } else {
                        response.body().close();
                        handleIpApiFailure();
                    }
                }

                private void handleIpApiFailure() {
                    onFailToGetIp();
                }
            });


        }

    }

    public static abstract class ApiIpDataModelGetter extends BaseIpGetter {

        @Override
        public void getIp() {
            // Third and last service tried; its failure ends the chain.
            AwsHttpHelper.getInstance().getAsync("https://api.ipdata.co/", new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    handleApiIpDataFailure();
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    if (response.isSuccessful()) {
                        try {
                            String jsonStr = response.body().string();
                            ApiIpDataModel apiIpDataModel = ApiIpDataModel.parseJSON(jsonStr);
                            IpModel ipModel = AwsApp.getIpModel();
                            ipModel.country = apiIpDataModel.country;
                            ipModel.countryCode = apiIpDataModel.country_code;
                            ipModel.lastTimeUpd = System.currentTimeMillis();
                            AwsApp.setIpModel(ipModel);
                            isUpdating = false;
                        } catch (Throwable t) {
                            handleApiIpDataFailure();
                        }
                    } else {
                        response.body().close();
                        handleApiIpDataFailure();
                    }
                }

                private void handleApiIpDataFailure() {
                    onFailToGetIp();
                }
            });


        }

    }
}
