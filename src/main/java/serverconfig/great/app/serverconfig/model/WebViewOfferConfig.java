/*
 * Holds the webviewoffer list that Gson reads from JSON. save hands that list to
 * WebViewOffersHelper.saveBackground and then to AwsApp.setWebViewOffers, in that order.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.modelhelper.WebViewOffersHelper;

public class WebViewOfferConfig {
    @SerializedName("webviewoffer")
    public List<WebViewOffer> webviewoffer;
            
    public static WebViewOfferConfig parseJSON(final String json) {
        final Gson gson = new GsonBuilder().create();
        WebViewOfferConfig result = null;
        try {
            result = gson.fromJson(json, WebViewOfferConfig.class);
        } catch (final JsonSyntaxException e) {
            // Malformed JSON yields null instead of an exception, so callers must check the
            // result.
            return null;
        }
        return result;
    }
    
    public void save() {
        WebViewOffersHelper.saveBackground(webviewoffer);
        AwsApp.setWebViewOffers(webviewoffer);
        
    }
}
