/*
 * Holds one greenDAO session over a database, with a DAO for each of seven entity types. The
 * constructor clones each DaoConfig from the supplied map so that this session gets its own
 * identity scope of the requested type. It then builds the DAOs on those clones and registers each
 * one under its entity class for the session's generic calls. clear empties every identity scope,
 * so later reads go back to the database instead of returning cached objects.
 */
package serverconfig.great.app.serverconfig.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig adRuleConfig;
    private final DaoConfig customAdConfig;
    private final DaoConfig fbAdSpaceConfig;
    private final DaoConfig locationConfig;
    private final DaoConfig offerConfig;
    private final DaoConfig serverConfigConfig;
    private final DaoConfig webViewOfferConfig;

    private final AdRuleDao adRuleDao;
    private final CustomAdDao customAdDao;
    private final FbAdSpaceDao fbAdSpaceDao;
    private final LocationDao locationDao;
    private final OfferDao offerDao;
    private final ServerConfigDao serverConfigDao;
    private final WebViewOfferDao webViewOfferDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold all seven DAO classes; a missing entry makes get return null, and
        // clone then throws NullPointerException.
        adRuleConfig = daoConfigMap.get(AdRuleDao.class).clone();
        // The scope is set up on the clone, so it belongs to this session only.
        adRuleConfig.initIdentityScope(type);

        customAdConfig = daoConfigMap.get(CustomAdDao.class).clone();
        customAdConfig.initIdentityScope(type);

        fbAdSpaceConfig = daoConfigMap.get(FbAdSpaceDao.class).clone();
        fbAdSpaceConfig.initIdentityScope(type);

        locationConfig = daoConfigMap.get(LocationDao.class).clone();
        locationConfig.initIdentityScope(type);

        offerConfig = daoConfigMap.get(OfferDao.class).clone();
        offerConfig.initIdentityScope(type);

        serverConfigConfig = daoConfigMap.get(ServerConfigDao.class).clone();
        serverConfigConfig.initIdentityScope(type);

        webViewOfferConfig = daoConfigMap.get(WebViewOfferDao.class).clone();
        webViewOfferConfig.initIdentityScope(type);

        adRuleDao = new AdRuleDao(adRuleConfig, this);
        customAdDao = new CustomAdDao(customAdConfig, this);
        fbAdSpaceDao = new FbAdSpaceDao(fbAdSpaceConfig, this);
        locationDao = new LocationDao(locationConfig, this);
        offerDao = new OfferDao(offerConfig, this);
        serverConfigDao = new ServerConfigDao(serverConfigConfig, this);
        webViewOfferDao = new WebViewOfferDao(webViewOfferConfig, this);

        // Registration lets session-level calls such as insert, update and load find the DAO from
        // the entity's class.
        registerDao(AdRule.class, adRuleDao);
        registerDao(CustomAd.class, customAdDao);
        registerDao(FbAdSpace.class, fbAdSpaceDao);
        registerDao(Location.class, locationDao);
        registerDao(Offer.class, offerDao);
        registerDao(ServerConfig.class, serverConfigDao);
        registerDao(WebViewOffer.class, webViewOfferDao);
    }
    
    /**
     * Drops the cached entities of all seven configs; objects already handed out are no longer the
     * instances that later loads return.
     */
    public void clear() {
        adRuleConfig.clearIdentityScope();
        customAdConfig.clearIdentityScope();
        fbAdSpaceConfig.clearIdentityScope();
        locationConfig.clearIdentityScope();
        offerConfig.clearIdentityScope();
        serverConfigConfig.clearIdentityScope();
        webViewOfferConfig.clearIdentityScope();
    }

    public AdRuleDao getAdRuleDao() {
        return adRuleDao;
    }

    public CustomAdDao getCustomAdDao() {
        return customAdDao;
    }

    public FbAdSpaceDao getFbAdSpaceDao() {
        return fbAdSpaceDao;
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

    public OfferDao getOfferDao() {
        return offerDao;
    }

    public ServerConfigDao getServerConfigDao() {
        return serverConfigDao;
    }

    public WebViewOfferDao getWebViewOfferDao() {
        return webViewOfferDao;
    }

}
