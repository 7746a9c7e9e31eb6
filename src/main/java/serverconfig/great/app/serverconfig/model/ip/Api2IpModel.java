/*
 * Reads the country name and code that one IP location service returns, from the JSON keys country
 * and country_code, into the field names shared by the other two models.
 */
package serverconfig.great.app.serverconfig.model.ip;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of api.2ip.ua's geo.json.
 */
public class Api2IpModel {
    @SerializedName("country")
    public String country;
    @SerializedName("country_code")
    public String country_code;

    /**
     * Returns null for malformed JSON.
     */
    public static Api2IpModel parseJSON(String jsonStr) {
        // A new Gson is built on each call. Only JsonSyntaxException becomes null; valid JSON
        // without these keys still returns a model whose fields are null.
        try {
            return new GsonBuilder().create().fromJson(jsonStr, Api2IpModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
