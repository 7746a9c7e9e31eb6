/*
 * Holds one offer's display data and click state. Gson maps JSON keys onto the @SerializedName
 * fields, and the getters and setters give plain access to every field. In OfferConfig.parseJSON,
 * each Offer is built with the no-arg constructor and filled from an OfferSerializer through
 * setters rather than parsed directly. The fields shownCount and isClicked carry no annotation and
 * start at 0 and false, so they track local state.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

public class Offer {
    @SerializedName("url")
    public String url;

    @SerializedName("title")
    public String title;

    @SerializedName("descr")
    public String descr;

    @SerializedName("btnText")
    public String btnText;

    @SerializedName("icon")
    public String icon;

    @SerializedName("bigImage")
    public String bigImage;

    @SerializedName("location")
    public String location;

    @SerializedName("category")
    public String category;

    /**
     * Defaults to 10 when a source gives no value. Gson uses the no-arg constructor, so this
     * default stays in place if the key is missing.
     */
    @SerializedName("secondsMustBeSpend")
    public int secondsMustBeSpend = 10;

    /**
     * Starts at 0 for every new Offer, and only setShownCount or the full constructor change it.
     */
    public int shownCount = 0;

    public boolean isClicked = false;

    /**
     * Lets field initializers run, which keeps the defaults for secondsMustBeSpend, shownCount and
     * isClicked, and is the constructor parseJSON uses.
     */
    public Offer() {
    }

    /**
     * Copies all eleven values as given, with no checks, so null strings and any count are
     * accepted.
     */
    public Offer(String url, String title, String descr, String btnText, String icon, String bigImage,
                 String location, String category, int secondsMustBeSpend, int shownCount, boolean isClicked) {
        this.url = url;
        this.title = title;
        this.descr = descr;
        this.btnText = btnText;
        this.icon = icon;
        this.bigImage = bigImage;
        this.location = location;
        this.category = category;
        this.secondsMustBeSpend = secondsMustBeSpend;
        this.shownCount = shownCount;
        this.isClicked = isClicked;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getShownCount() {
        return shownCount;
    }

    public void setShownCount(int shownCount) {
        this.shownCount = shownCount;
    }

    /**
     * Follows the getIsX/setIsX naming pattern for the boolean field.
     */
    public boolean getIsClicked() {
        return isClicked;
    }

    public void setIsClicked(boolean clicked) {
        isClicked = clicked;
    }

    public int getSecondsMustBeSpend() {
        return secondsMustBeSpend;
    }

    public void setSecondsMustBeSpend(int secondsMustBeSpend) {
        this.secondsMustBeSpend = secondsMustBeSpend;
    }
}
