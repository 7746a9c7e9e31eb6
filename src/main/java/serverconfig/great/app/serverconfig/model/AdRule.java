/*
 * Per-network ad toggles read from JSON by Gson and stored by AdRuleDao in the AD_RULE table.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

public class AdRule {

    /**
     * Gson uses this constructor, so a JSON object that lacks a flag leaves that network enabled.
     */
    public AdRule() {
        admob = true;
        facebook = true;
        appodeal = true;
    }

    /**
     * Used by AdRuleDao.readEntity, with the values in column order.
     */
    public AdRule(Long id, boolean admob, boolean facebook, boolean appodeal) {
        this.id = id;
        this.admob = admob;
        this.facebook = facebook;
        this.appodeal = appodeal;
    }

    /**
     * Row key; it stays null until AdRuleDao inserts the entity and writes back the assigned row
     * id.
     */
    private Long id;

    @SerializedName("admob")
    public boolean admob;
    @SerializedName("facebook")
    public boolean facebook;
    @SerializedName("appodeal")
    public boolean appodeal;




    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getAdmob() {
        return admob;
    }

    public void setAdmob(boolean admob) {
        this.admob = admob;
    }

    public boolean getFacebook() {
        return facebook;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public boolean getAppodeal() {
        return appodeal;
    }

    public void setAppodeal(boolean appodeal) {
        this.appodeal = appodeal;
    }
}
