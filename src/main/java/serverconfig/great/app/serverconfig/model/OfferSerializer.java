package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the "offer" array that OfferConfig.parseJSON turns into an Offer and its Locations:
 * an Offer's JSON keys and the country codes, or "all", that the offer is shown in.
 */
public class OfferSerializer extends Offer {
    @SerializedName("locations")
    public List<String> locations;
}
