/*
 * Describes one custom ad entry: English and Russian title and description, icon, package name and
 * category. Gson fills it from JSON, and CustomAdDao persists it. getTitle and getDescr return the
 * Russian or the English text depending on LocalHelper.isRuRegion, while setTitle and setDescr
 * always write the English fields. A getter therefore does not necessarily return what its setter
 * stored.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

import serverconfig.great.app.serverconfig.helper.LocalHelper;

public class CustomAd {
    /**
     * Expected values of the category field.
     */
    public static final String CATEGORY_CRYPTO = "crypto";
    public static final String CATEGORY_GAMES = "game"; // для игр
    public static final String CATEGORY_UTILS = "util"; // для всего остального :)

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("descr")
    public String descr;

    @SerializedName("titleRu")
    public String titleRu;
    @SerializedName("descrRu")
    public String descrRu;

    @SerializedName("icon")
    public String icon;
    @SerializedName("package")
    public String packageName;
    @SerializedName("category")
    public String category;

    /**
     * No fallback: in the Russian region a null descrRu returns null even when descr is set.
     */
    public String getDescrLocalized() {
        return LocalHelper.isRuRegion() ? descrRu : descr;
    }

    public String getTitleLocalized() {
        return LocalHelper.isRuRegion() ? titleRu : title;
    }

    public CustomAd(int id, String title, String descr, String titleRu, String descrRu, String icon, String packageName, String category) {
        this.id = id;
        this.title = title;
        this.descr = descr;
        this.titleRu = titleRu;
        this.descrRu = descrRu;
        this.icon = icon;
        this.packageName = packageName;
        this.category = category;
    }

    /**
     * Used by Gson; every field starts at its default, 0 or null.
     */
    public CustomAd() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns titleRu in the Russian region, not the title field that setTitle writes.
     */
    public String getTitle() {
        return getTitleLocalized();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescr() {
        return getDescrLocalized();
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitleRu() {
        return titleRu;
    }

    public void setTitleRu(String titleRu) {
        this.titleRu = titleRu;
    }

    public String getDescrRu() {
        return descrRu;
    }

    public void setDescrRu(String descrRu) {
        this.descrRu = descrRu;
    }
}
