/*
 * Reads a third IP location service's answer, whose code arrives under countryCode, and maps it
 * onto country_code so all three models expose the same fields.
 */
package serverconfig.great.app.serverconfig.model.ip;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of ip-api.com/json.
 */
public class IpApiModel {
    @SerializedName("country")
    public String country;
    @SerializedName("countryCode")
    public String country_code;

    /**
     * Returns null for malformed JSON.
     */
    public static IpApiModel parseJSON(String jsonStr) {
        // Only JsonSyntaxException becomes null; valid JSON without these keys returns a model
        // with null fields.
        try {
            return new GsonBuilder().create().fromJson(jsonStr, IpApiModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
