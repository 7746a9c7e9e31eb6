/*
 * Holds the app's server-side configuration and is both a Gson target and a greenDAO entity. It
 * carries ad, offer, notification and rating timing values, with defaults used when the JSON
 * leaves them out. Two relations are loaded from the database on demand: one AdRule through
 * adRuleId, and a list of FbAdSpace rows queried by this entity's id. Relation getters, delete,
 * refresh and update work only after __setDaoSession has attached a session, and otherwise they
 * throw DaoException. showInterstitials compares the time since install with
 * timeNoAdsInterstitials.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.helper.AwsAppPreferenceManager;

public class ServerConfig {
    /**
     * The primary key. getFbAdSpaces unboxes it to the long AD_SPACE_ID query parameter, so it
     * must be non-null before that list is loaded from the database.
     */
    private Long id;

    /**
     * A foreign key to AdRule that getAdRules uses to load the related row. setAdRules keeps it in
     * step with the object.
     */
    public long adRuleId;

    @SerializedName("adRules")
    public AdRule adRules;

    /**
     * Can be filled directly by Gson from "fb_ad_spaces". When it is null, getFbAdSpaces loads it
     * from the database.
     */
    @SerializedName("fb_ad_spaces")
    public List<FbAdSpace> fbAdSpaces;

    public int customAdVer = -1;

    public long lastTimeCustomAdUpdate = 0;

    public long lastTimeConfigUpdated = 0;

    @SerializedName("customPropery")
    public String customPropery = "";

    @SerializedName("latestVersionOnGP")
    public String latestVersionOnGP = "1.0";

    @SerializedName("newServerUrl")
    public String newServerUrl = "";

    @SerializedName("showInterstitialAds")
    public boolean showInterstitialAds = true;

    /**
     * Compared in showInterstitials with a millisecond difference. The default 10_000_000 ms is
     * 10,000 seconds, about 2 hours 47 minutes after install.
     */
    @SerializedName("timeNoAdsInterstitials")
    public long timeNoAdsInterstitials = 10_000_000;

    @SerializedName("timeNoOffers")
    public long timeNoOffers = 10_000_000;

    @SerializedName("sheduleAdTimeHaveInternet")
    public long sheduleAdTimeHaveInternet = 4_000_000;

    @SerializedName("sheduleAdTimeNoInternet")
    public long sheduleAdTimeNoInternet = 1_000_000;

    @SerializedName("sheduleAdTimeAfterPhoneCall")
    public long sheduleAdTimeAfterPhoneCall = 300_000;

    @SerializedName("sheduleNotification")
    public long sheduleNotification = 9_000_000;

    @SerializedName("updateConfigTime")
    public long updateConfigTime = 864_000_000;

    @SerializedName("noInAppAdTime")
    public long noInAppAdTime = 1_000_000;

    @SerializedName("sessionAmountForRate")
    public int sessionAmountForRate = 4;

    @SerializedName("daysPastForRate")
    public int daysPastForRate = 1;

    /**
     * Evaluated whenever an instance is created, including by Gson, so AwsApp.getLibConfigs() must
     * be ready before any ServerConfig exists.
     */
    @SerializedName("fb_ad_space")
    public String fb_ad_space = AwsApp.getLibConfigs().getDefFbAdSpace();

    public String currentFbAdSpace = AwsApp.getLibConfigs().getDefFbAdSpace();

    public long fbAdSpaceId;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ServerConfigDao myDao;

    /**
     * Records which adRuleId the cached adRules object was loaded for, so getAdRules can tell when
     * the cache is stale.
     */
    private transient Long adRules__resolvedKey;

    public ServerConfig() {
    }

    /**
     * Sets only column values. The adRules and fbAdSpaces relations stay null until their getters
     * load them.
     */
    public ServerConfig(Long id, int customAdVer, long lastTimeCustomAdUpdate, long lastTimeConfigUpdated,
                        String customPropery, String latestVersionOnGP, String newServerUrl, boolean showInterstitialAds,
                        long timeNoAdsInterstitials, long timeNoOffers, long sheduleAdTimeHaveInternet,
                        long sheduleAdTimeNoInternet, long sheduleAdTimeAfterPhoneCall, long sheduleNotification,
                        long updateConfigTime, long noInAppAdTime, int sessionAmountForRate, int daysPastForRate,
                        String fb_ad_space, String currentFbAdSpace, long fbAdSpaceId, long adRuleId) {
        this.id = id;
        this.customAdVer = customAdVer;
        this.lastTimeCustomAdUpdate = lastTimeCustomAdUpdate;
        this.lastTimeConfigUpdated = lastTimeConfigUpdated;
        this.customPropery = customPropery;
        this.latestVersionOnGP = latestVersionOnGP;
        this.newServerUrl = newServerUrl;
        this.showInterstitialAds = showInterstitialAds;
        this.timeNoAdsInterstitials = timeNoAdsInterstitials;
        this.timeNoOffers = timeNoOffers;
        this.sheduleAdTimeHaveInternet = sheduleAdTimeHaveInternet;
        this.sheduleAdTimeNoInternet = sheduleAdTimeNoInternet;
        this.sheduleAdTimeAfterPhoneCall = sheduleAdTimeAfterPhoneCall;
        this.sheduleNotification = sheduleNotification;
        this.updateConfigTime = updateConfigTime;
        this.noInAppAdTime = noInAppAdTime;
        this.sessionAmountForRate = sessionAmountForRate;
        this.daysPastForRate = daysPastForRate;
        this.fb_ad_space = fb_ad_space;
        this.currentFbAdSpace = currentFbAdSpace;
        this.fbAdSpaceId = fbAdSpaceId;
        this.adRuleId = adRuleId;
    }

    public boolean showInterstitials(){
        long installDate = AwsAppPreferenceManager.getInstance().getTimeInstalled();
        long curTime = System.currentTimeMillis();
        // Returns true only once strictly more than timeNoAdsInterstitials ms have passed since
        // install. For example, 3,000,000 ms after install the check is 3,000,000 > 10,000,000,
        // which gives false. The result depends only on the install time and
        // timeNoAdsInterstitials.
        if(curTime - installDate > timeNoAdsInterstitials)
            return true;
        else return false;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCustomAdVer() {
        return this.customAdVer;
    }

    public void setCustomAdVer(int customAdVer) {
        this.customAdVer = customAdVer;
    }

    public long getLastTimeCustomAdUpdate() {
        return this.lastTimeCustomAdUpdate;
    }

    public void setLastTimeCustomAdUpdate(long lastTimeCustomAdUpdate) {
        this.lastTimeCustomAdUpdate = lastTimeCustomAdUpdate;
    }

    public long getLastTimeConfigUpdated() {
        return this.lastTimeConfigUpdated;
    }

    public void setLastTimeConfigUpdated(long lastTimeConfigUpdated) {
        this.lastTimeConfigUpdated = lastTimeConfigUpdated;
    }

    public String getNewServerUrl() {
        return this.newServerUrl;
    }

    public void setNewServerUrl(String newServerUrl) {
        this.newServerUrl = newServerUrl;
    }

    public boolean getShowInterstitialAds() {
        return this.showInterstitialAds;
    }

    public void setShowInterstitialAds(boolean showInterstitialAds) {
        this.showInterstitialAds = showInterstitialAds;
    }

    public long getSheduleAdTimeHaveInternet() {
        return this.sheduleAdTimeHaveInternet;
    }

    public void setSheduleAdTimeHaveInternet(long sheduleAdTimeHaveInternet) {
        this.sheduleAdTimeHaveInternet = sheduleAdTimeHaveInternet;
    }

    public long getSheduleAdTimeNoInternet() {
        return this.sheduleAdTimeNoInternet;
    }

    public void setSheduleAdTimeNoInternet(long sheduleAdTimeNoInternet) {
        this.sheduleAdTimeNoInternet = sheduleAdTimeNoInternet;
    }

    public long getSheduleAdTimeAfterPhoneCall() {
        return this.sheduleAdTimeAfterPhoneCall;
    }

    public void setSheduleAdTimeAfterPhoneCall(long sheduleAdTimeAfterPhoneCall) {
        this.sheduleAdTimeAfterPhoneCall = sheduleAdTimeAfterPhoneCall;
    }

    public long getSheduleNotification() {
        return this.sheduleNotification;
    }

    public void setSheduleNotification(long sheduleNotification) {
        this.sheduleNotification = sheduleNotification;
    }

    public long getUpdateConfigTime() {
        return this.updateConfigTime;
    }

    public void setUpdateConfigTime(long updateConfigTime) {
        this.updateConfigTime = updateConfigTime;
    }

    public long getNoInAppAdTime() {
        return this.noInAppAdTime;
    }

    public void setNoInAppAdTime(long noInAppAdTime) {
        this.noInAppAdTime = noInAppAdTime;
    }

    public int getSessionAmountForRate() {
        return this.sessionAmountForRate;
    }

    public void setSessionAmountForRate(int sessionAmountForRate) {
        this.sessionAmountForRate = sessionAmountForRate;
    }

    public int getDaysPastForRate() {
        return this.daysPastForRate;
    }

    public void setDaysPastForRate(int daysPastForRate) {
        this.daysPastForRate = daysPastForRate;
    }

    public String getFb_ad_space() {
        return this.fb_ad_space;
    }

    public void setFb_ad_space(String fb_ad_space) {
        this.fb_ad_space = fb_ad_space;
    }

    public String getCurrentFbAdSpace() {
        return this.currentFbAdSpace;
    }

    public void setCurrentFbAdSpace(String currentFbAdSpace) {
        this.currentFbAdSpace = currentFbAdSpace;
    }

    public long getFbAdSpaceId() {
        return this.fbAdSpaceId;
    }

    public void setFbAdSpaceId(long fbAdSpaceId) {
        this.fbAdSpaceId = fbAdSpaceId;
    }

    public long getAdRuleId() {
        return this.adRuleId;
    }

    public void setAdRuleId(long adRuleId) {
        this.adRuleId = adRuleId;
    }

    /** To-one relationship, resolved on first access. */
    public AdRule getAdRules() {
        long __key = this.adRuleId;
        // Reloads when nothing has been resolved yet or when adRuleId has changed since the last
        // load. Otherwise it returns the cached object without querying.
        if (adRules__resolvedKey == null
            || !adRules__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AdRuleDao targetDao = daoSession.getAdRuleDao();
            // The load runs outside the lock, and only the assignment of the object and its key is
            // synchronized, so both fields change together.
            AdRule adRulesNew = targetDao.load(__key);
            synchronized (this) {
                adRules = adRulesNew;
                adRules__resolvedKey = __key;
            }
        }
        return adRules;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setAdRules(AdRule adRules) {
        // adRuleId is a primitive long, so there is no value to store for a missing AdRule.
        if (adRules == null) {
            throw new DaoException(
                    "To-one property 'adRuleId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.adRules = adRules;
            // Updating the id and the resolved key together means the next getAdRules returns this
            // object without querying.
            adRuleId = adRules.getId();
            adRules__resolvedKey = adRuleId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<FbAdSpace> getFbAdSpaces() {
        // A null list means not loaded or reset. A list set by Gson or a previous load is returned
        // as is.
        if (fbAdSpaces == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FbAdSpaceDao targetDao = daoSession.getFbAdSpaceDao();
            List<FbAdSpace> fbAdSpacesNew = targetDao
                    ._queryServerConfig_FbAdSpaces(id);
            synchronized (this) {
                // Checked again under the lock so that when two threads load at once, the first
                // list stored is kept and both callers return it.
                if (fbAdSpaces == null) {
                    fbAdSpaces = fbAdSpacesNew;
                }
            }
        }
        return fbAdSpaces;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFbAdSpaces() {
        // Setting the list to null makes the next getFbAdSpaces query the database again.
        fbAdSpaces = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession. Without it, delete, refresh and update all throw
        // the same DaoException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public long getTimeNoAdsInterstitials() {
        return this.timeNoAdsInterstitials;
    }

    public void setTimeNoAdsInterstitials(long timeNoAdsInterstitials) {
        this.timeNoAdsInterstitials = timeNoAdsInterstitials;
    }

    public long getTimeNoOffers() {
        return this.timeNoOffers;
    }

    public void setTimeNoOffers(long timeNoOffers) {
        this.timeNoOffers = timeNoOffers;
    }

    public String getLatestVersionOnGP() {
        return this.latestVersionOnGP;
    }

    public void setLatestVersionOnGP(String latestVersionOnGP) {
        this.latestVersionOnGP = latestVersionOnGP;
    }

    public String getCustomPropery() {
        return this.customPropery;
    }

    public void setCustomPropery(String customPropery) {
        this.customPropery = customPropery;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both fields, which detaches the entity from relation loading and the
        // DAO calls above.
        myDao = daoSession != null ? daoSession.getServerConfigDao() : null;
    }


}
