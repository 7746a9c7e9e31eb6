/*
 * Reads another IP location service's answer. The name comes from country_name and the code from
 * country_code, into the same two field names the other models use.
 */
package serverconfig.great.app.serverconfig.model.ip;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of api.ipdata.co.
 */
public class ApiIpDataModel {
    @SerializedName("country_name")
    public String country;
    @SerializedName("country_code")
    public String country_code;

    /**
     * Returns null for malformed JSON.
     */
    public static ApiIpDataModel parseJSON(String jsonStr) {
        // Only JsonSyntaxException becomes null; valid JSON without these keys returns a model
        // with null fields.
        try {
            return new GsonBuilder().create().fromJson(jsonStr, ApiIpDataModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
