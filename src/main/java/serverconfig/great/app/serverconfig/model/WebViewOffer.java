/*
 * Holds one web-view offer as Gson reads it from the JSON keys url and times. A positive times
 * marks it as not yet viewed.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of WebViewOfferConfig's "webviewoffer" list. times > 0 means not viewed yet.
 */
public class WebViewOffer {
    @SerializedName("url")
    public String url;

    @SerializedName("times")
    public int times;

    /**
     * Gson can fill an instance made by this constructor. A key missing from the JSON leaves url
     * null and times 0, which counts as viewed.
     */
    public WebViewOffer() {
    }

    public WebViewOffer(String url, int times) {
        this.url = url;
        this.times = times;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
