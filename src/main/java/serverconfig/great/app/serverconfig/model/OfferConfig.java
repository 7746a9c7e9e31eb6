/*
 * Turns a JSON string into a list of Offer objects and then saves them. parseJSON uses Gson to
 * read the "offer" array into OfferSerializer items. It copies each item's fields into a new Offer
 * and sends that offer's location codes to LocationHelper, keyed by the offer URL. save stores the
 * built offers through OffersHelper and then hands them to AwsApp, so it must follow a successful
 * parseJSON.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.helper.AwsAppPreferenceManager;
import serverconfig.great.app.serverconfig.helper.AwsLogger;
import serverconfig.great.app.serverconfig.model.modelhelper.LocationHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.OffersHelper;

public class OfferConfig {
    /**
     * This is the raw array from the JSON key "offer", and parseJSON reads it only as input.
     */
    @SerializedName("offer")
    public List<OfferSerializer> offersSerializers;

    public List<Offer> offers;

    /**
     * Returns null when the JSON is malformed, empty or has no offer array. Each offer's locations
     * are written through LocationHelper while parsing, before save() is called.
     */
    public static OfferConfig parseJSON(String jsonString) {
        Gson gson = new GsonBuilder().create();
        OfferConfig offerConfig = null;
        try {
            offerConfig = gson.fromJson(jsonString, OfferConfig.class);

        } catch (JsonSyntaxException ex) {
            AwsLogger.logError(ex);
            return null;
        }
        if (offerConfig == null || offerConfig.offersSerializers == null) {
            return null;
        }

        // The list is built in the same order as offersSerializers, one Offer per item.
        offerConfig.offers = new ArrayList<>();

        for (OfferSerializer offerSerializer: offerConfig.offersSerializers) {
            // The shownCount and isClicked values are not copied and keep their Offer defaults.
            Offer offer = new Offer();
            offer.setUrl(offerSerializer.url);
            offer.setTitle(offerSerializer.title);
            offer.setDescr(offerSerializer.descr);
            offer.setIcon(offerSerializer.icon);
            offer.setBigImage(offerSerializer.bigImage);
            offer.setBtnText(offerSerializer.btnText);
            offer.setCategory(offerSerializer.category);
            offer.setSecondsMustBeSpend(offerSerializer.secondsMustBeSpend);

            offer.setLocation(offerSerializer.location);

            // Each code gets its own id from AwsAppPreferenceManager and is tied to the offer
            // through the url. For example, codes ["US","DE"] give two Location rows with two new
            // ids and the same url.
            if(offerSerializer.locations != null && offerSerializer.locations.size()>0){
                List<Location> locations = new ArrayList<>();
                for(String code : offerSerializer.locations){
                    Location location = new Location();
                    location.id = AwsAppPreferenceManager.getInstance().getNewLocationId();
                    location.url = offerSerializer.url;
                    location.code = code;
                    locations.add(location);
                }
                LocationHelper.update(locations, offer.getUrl());
            }else {
                // With no codes, null is passed, so LocationHelper.update still runs for this url.
                LocationHelper.update(null, offer.getUrl());
            }

            offerConfig.offers.add(offer);
        }

        return offerConfig;
    }

    public void save() {
        // Order matters: the offers go to background storage first, then AwsApp.setOffers
        // publishes the same list.
        OffersHelper.saveBackground(offers);
        AwsApp.setOffers(offers);
    }
}
