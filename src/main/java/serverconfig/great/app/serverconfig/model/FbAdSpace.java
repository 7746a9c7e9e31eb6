/*
 * Entity for one ad space with a name and a percentage, filled from JSON by Gson.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

public class FbAdSpace {

    /**
     * Gson uses this constructor, so JSON without adSpaceId leaves it at 1 rather than 0; id and
     * percentage start at 0, and space starts at null.
     */
    public FbAdSpace() {
        this.adSpaceId = 1;
    }

    public FbAdSpace(long id, long adSpaceId, String space, float percentage) {
        this.id = id;
        this.adSpaceId = adSpaceId;
        this.space = space;
        this.percentage = percentage;
    }

    /**
     * Primitive long, so an unset id is 0, not null.
     */
    private long id;

    @SerializedName("adSpaceId")
    public long adSpaceId;

    @SerializedName("space")
    public String space;

    @SerializedName("percentage")
    public float percentage;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAdSpaceId() {
        return adSpaceId;
    }

    public void setAdSpaceId(long adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }
}
