/*
 * Maps ServerConfig objects to rows of the SERVER_CONFIG SQLite table for greenDAO's AbstractDao,
 * which drives the work. createTable and dropTable manage the schema, the bindValues pair writes
 * an entity's 22 fields into a prepared statement by position, and the readEntity pair and readKey
 * turn a cursor row back into fields. The column order is shared by Properties, the CREATE TABLE
 * text, the bind indexes (ordinal plus one) and the cursor offsets, so all four must change
 * together. The deep-load methods join each row to its AD_RULE row through AD_RULE_ID and read
 * both entities from one cursor, using the DaoSession given to the two-argument constructor.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "SERVER_CONFIG".
*/
public class ServerConfigDao extends AbstractDao<ServerConfig, Long> {

    /**
     * The SQL strings below spell the table name out again rather than using this constant, so a
     * rename must touch both.
     */
    public static final String TABLENAME = "SERVER_CONFIG";

    /**
     * Properties of entity ServerConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position: readEntity uses it as the cursor
         * offset, and bindValues uses it plus one as the bind index. Ordinal 0 is the primary key,
         * stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CustomAdVer = new Property(1, int.class, "customAdVer", false, "CUSTOM_AD_VER");
        public final static Property LastTimeCustomAdUpdate = new Property(2, long.class, "lastTimeCustomAdUpdate", false, "LAST_TIME_CUSTOM_AD_UPDATE");
        public final static Property LastTimeConfigUpdated = new Property(3, long.class, "lastTimeConfigUpdated", false, "LAST_TIME_CONFIG_UPDATED");
        public final static Property CustomPropery = new Property(4, String.class, "customPropery", false, "CUSTOM_PROPERY");
        public final static Property LatestVersionOnGP = new Property(5, String.class, "latestVersionOnGP", false, "LATEST_VERSION_ON_GP");
        public final static Property NewServerUrl = new Property(6, String.class, "newServerUrl", false, "NEW_SERVER_URL");
        /**
         * Stored as INTEGER 1 or 0 because SQLite has no boolean type; see bindValues and
         * readEntity.
         */
        public final static Property ShowInterstitialAds = new Property(7, boolean.class, "showInterstitialAds", false, "SHOW_INTERSTITIAL_ADS");
        public final static Property TimeNoAdsInterstitials = new Property(8, long.class, "timeNoAdsInterstitials", false, "TIME_NO_ADS_INTERSTITIALS");
        public final static Property TimeNoOffers = new Property(9, long.class, "timeNoOffers", false, "TIME_NO_OFFERS");
        public final static Property SheduleAdTimeHaveInternet = new Property(10, long.class, "sheduleAdTimeHaveInternet", false, "SHEDULE_AD_TIME_HAVE_INTERNET");
        public final static Property SheduleAdTimeNoInternet = new Property(11, long.class, "sheduleAdTimeNoInternet", false, "SHEDULE_AD_TIME_NO_INTERNET");
        public final static Property SheduleAdTimeAfterPhoneCall = new Property(12, long.class, "sheduleAdTimeAfterPhoneCall", false, "SHEDULE_AD_TIME_AFTER_PHONE_CALL");
        public final static Property SheduleNotification = new Property(13, long.class, "sheduleNotification", false, "SHEDULE_NOTIFICATION");
        public final static Property UpdateConfigTime = new Property(14, long.class, "updateConfigTime", false, "UPDATE_CONFIG_TIME");
        public final static Property NoInAppAdTime = new Property(15, long.class, "noInAppAdTime", false, "NO_IN_APP_AD_TIME");
        public final static Property SessionAmountForRate = new Property(16, int.class, "sessionAmountForRate", false, "SESSION_AMOUNT_FOR_RATE");
        public final static Property DaysPastForRate = new Property(17, int.class, "daysPastForRate", false, "DAYS_PAST_FOR_RATE");
        public final static Property Fb_ad_space = new Property(18, String.class, "fb_ad_space", false, "FB_AD_SPACE");
        public final static Property CurrentFbAdSpace = new Property(19, String.class, "currentFbAdSpace", false, "CURRENT_FB_AD_SPACE");
        public final static Property FbAdSpaceId = new Property(20, long.class, "fbAdSpaceId", false, "FB_AD_SPACE_ID");
        /**
         * Matched against AD_RULE._id by the join that getSelectDeep builds.
         */
        public final static Property AdRuleId = new Property(21, long.class, "adRuleId", false, "AD_RULE_ID");
    }

    /**
     * Set only by the two-argument constructor and null otherwise; attachEntity passes it on to
     * each entity, and getSelectDeep and loadCurrentDeep use it to reach the AdRule DAO.
     */
    private DaoSession daoSession;


    public ServerConfigDao(DaoConfig config) {
        super(config);
    }
    
    public ServerConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every numeric and boolean column is NOT NULL, while _id and the TEXT columns may be
        // null; an INTEGER PRIMARY KEY given NULL receives a fresh rowid from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUSTOM_AD_VER\" INTEGER NOT NULL ," + // 1: customAdVer
                "\"LAST_TIME_CUSTOM_AD_UPDATE\" INTEGER NOT NULL ," + // 2: lastTimeCustomAdUpdate
                "\"LAST_TIME_CONFIG_UPDATED\" INTEGER NOT NULL ," + // 3: lastTimeConfigUpdated
                "\"CUSTOM_PROPERY\" TEXT," + // 4: customPropery
                "\"LATEST_VERSION_ON_GP\" TEXT," + // 5: latestVersionOnGP
                "\"NEW_SERVER_URL\" TEXT," + // 6: newServerUrl
                "\"SHOW_INTERSTITIAL_ADS\" INTEGER NOT NULL ," + // 7: showInterstitialAds
                "\"TIME_NO_ADS_INTERSTITIALS\" INTEGER NOT NULL ," + // 8: timeNoAdsInterstitials
                "\"TIME_NO_OFFERS\" INTEGER NOT NULL ," + // 9: timeNoOffers
                "\"SHEDULE_AD_TIME_HAVE_INTERNET\" INTEGER NOT NULL ," + // 10: sheduleAdTimeHaveInternet
                "\"SHEDULE_AD_TIME_NO_INTERNET\" INTEGER NOT NULL ," + // 11: sheduleAdTimeNoInternet
                "\"SHEDULE_AD_TIME_AFTER_PHONE_CALL\" INTEGER NOT NULL ," + // 12: sheduleAdTimeAfterPhoneCall
                "\"SHEDULE_NOTIFICATION\" INTEGER NOT NULL ," + // 13: sheduleNotification
                "\"UPDATE_CONFIG_TIME\" INTEGER NOT NULL ," + // 14: updateConfigTime
                "\"NO_IN_APP_AD_TIME\" INTEGER NOT NULL ," + // 15: noInAppAdTime
                "\"SESSION_AMOUNT_FOR_RATE\" INTEGER NOT NULL ," + // 16: sessionAmountForRate
                "\"DAYS_PAST_FOR_RATE\" INTEGER NOT NULL ," + // 17: daysPastForRate
                "\"FB_AD_SPACE\" TEXT," + // 18: fb_ad_space
                "\"CURRENT_FB_AD_SPACE\" TEXT," + // 19: currentFbAdSpace
                "\"FB_AD_SPACE_ID\" INTEGER NOT NULL ," + // 20: fbAdSpaceId
                "\"AD_RULE_ID\" INTEGER NOT NULL );"); // 21: adRuleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerConfig entity) {
        // Null text values and a null id are skipped, not bound, and an unbound index is NULL.
        // Without this clear, a reused statement would keep the previous entity's values in those
        // slots.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the rowid on insert and
        // updateKeyAfterInsert copies it back onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCustomAdVer());
        stmt.bindLong(3, entity.getLastTimeCustomAdUpdate());
        stmt.bindLong(4, entity.getLastTimeConfigUpdated());
 
        String customPropery = entity.getCustomPropery();
        if (customPropery != null) {
            stmt.bindString(5, customPropery);
        }
 
        String latestVersionOnGP = entity.getLatestVersionOnGP();
        if (latestVersionOnGP != null) {
            stmt.bindString(6, latestVersionOnGP);
        }
 
        String newServerUrl = entity.getNewServerUrl();
        if (newServerUrl != null) {
            stmt.bindString(7, newServerUrl);
        }
        // true becomes 1 and false becomes 0; readEntity reverses this with getShort(...) != 0.
        stmt.bindLong(8, entity.getShowInterstitialAds() ? 1L: 0L);
        stmt.bindLong(9, entity.getTimeNoAdsInterstitials());
        stmt.bindLong(10, entity.getTimeNoOffers());
        stmt.bindLong(11, entity.getSheduleAdTimeHaveInternet());
        stmt.bindLong(12, entity.getSheduleAdTimeNoInternet());
        stmt.bindLong(13, entity.getSheduleAdTimeAfterPhoneCall());
        stmt.bindLong(14, entity.getSheduleNotification());
        stmt.bindLong(15, entity.getUpdateConfigTime());
        stmt.bindLong(16, entity.getNoInAppAdTime());
        stmt.bindLong(17, entity.getSessionAmountForRate());
        stmt.bindLong(18, entity.getDaysPastForRate());
 
        String fb_ad_space = entity.getFb_ad_space();
        if (fb_ad_space != null) {
            stmt.bindString(19, fb_ad_space);
        }
 
        String currentFbAdSpace = entity.getCurrentFbAdSpace();
        if (currentFbAdSpace != null) {
            stmt.bindString(20, currentFbAdSpace);
        }
        stmt.bindLong(21, entity.getFbAdSpaceId());
        // Parameter 22 matches ordinal 21, because the bind index is the Property ordinal plus
        // one.
        stmt.bindLong(22, entity.getAdRuleId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerConfig entity) {
        // Same bindings as the DatabaseStatement version, here for the platform SQLiteStatement
        // type; a change to one must be made to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCustomAdVer());
        stmt.bindLong(3, entity.getLastTimeCustomAdUpdate());
        stmt.bindLong(4, entity.getLastTimeConfigUpdated());
 
        String customPropery = entity.getCustomPropery();
        if (customPropery != null) {
            stmt.bindString(5, customPropery);
        }
 
        String latestVersionOnGP = entity.getLatestVersionOnGP();
        if (latestVersionOnGP != null) {
            stmt.bindString(6, latestVersionOnGP);
        }
 
        String newServerUrl = entity.getNewServerUrl();
        if (newServerUrl != null) {
            stmt.bindString(7, newServerUrl);
        }
        stmt.bindLong(8, entity.getShowInterstitialAds() ? 1L: 0L);
        stmt.bindLong(9, entity.getTimeNoAdsInterstitials());
        stmt.bindLong(10, entity.getTimeNoOffers());
        stmt.bindLong(11, entity.getSheduleAdTimeHaveInternet());
        stmt.bindLong(12, entity.getSheduleAdTimeNoInternet());
        stmt.bindLong(13, entity.getSheduleAdTimeAfterPhoneCall());
        stmt.bindLong(14, entity.getSheduleNotification());
        stmt.bindLong(15, entity.getUpdateConfigTime());
        stmt.bindLong(16, entity.getNoInAppAdTime());
        stmt.bindLong(17, entity.getSessionAmountForRate());
        stmt.bindLong(18, entity.getDaysPastForRate());
 
        String fb_ad_space = entity.getFb_ad_space();
        if (fb_ad_space != null) {
            stmt.bindString(19, fb_ad_space);
        }
 
        String currentFbAdSpace = entity.getCurrentFbAdSpace();
        if (currentFbAdSpace != null) {
            stmt.bindString(20, currentFbAdSpace);
        }
        stmt.bindLong(21, entity.getFbAdSpaceId());
        stmt.bindLong(22, entity.getAdRuleId());
    }

    @Override
    protected final void attachEntity(ServerConfig entity) {
        super.attachEntity(entity);
        // After the base attach step, hands the entity the session held here, which is null when
        // the one-argument constructor built this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so offset points at _id; a NULL _id
        // gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ServerConfig readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which equals the column order. Adding offset
        // to each read lets the same code work when these columns follow others in a joined row.
        // Only _id and the TEXT columns are checked with isNull, and column 7 holding 1 gives
        // showInterstitialAds true.
        ServerConfig entity = new ServerConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // customAdVer
            cursor.getLong(offset + 2), // lastTimeCustomAdUpdate
            cursor.getLong(offset + 3), // lastTimeConfigUpdated
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customPropery
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // latestVersionOnGP
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // newServerUrl
            cursor.getShort(offset + 7) != 0, // showInterstitialAds
            cursor.getLong(offset + 8), // timeNoAdsInterstitials
            cursor.getLong(offset + 9), // timeNoOffers
            cursor.getLong(offset + 10), // sheduleAdTimeHaveInternet
            cursor.getLong(offset + 11), // sheduleAdTimeNoInternet
            cursor.getLong(offset + 12), // sheduleAdTimeAfterPhoneCall
            cursor.getLong(offset + 13), // sheduleNotification
            cursor.getLong(offset + 14), // updateConfigTime
            cursor.getLong(offset + 15), // noInAppAdTime
            cursor.getInt(offset + 16), // sessionAmountForRate
            cursor.getInt(offset + 17), // daysPastForRate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // fb_ad_space
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // currentFbAdSpace
            cursor.getLong(offset + 20), // fbAdSpaceId
            cursor.getLong(offset + 21) // adRuleId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServerConfig entity, int offset) {
        // Refills an existing object instead of building a new one, with the same offsets and null
        // handling as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomAdVer(cursor.getInt(offset + 1));
        entity.setLastTimeCustomAdUpdate(cursor.getLong(offset + 2));
        entity.setLastTimeConfigUpdated(cursor.getLong(offset + 3));
        entity.setCustomPropery(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatestVersionOnGP(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNewServerUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShowInterstitialAds(cursor.getShort(offset + 7) != 0);
        entity.setTimeNoAdsInterstitials(cursor.getLong(offset + 8));
        entity.setTimeNoOffers(cursor.getLong(offset + 9));
        entity.setSheduleAdTimeHaveInternet(cursor.getLong(offset + 10));
        entity.setSheduleAdTimeNoInternet(cursor.getLong(offset + 11));
        entity.setSheduleAdTimeAfterPhoneCall(cursor.getLong(offset + 12));
        entity.setSheduleNotification(cursor.getLong(offset + 13));
        entity.setUpdateConfigTime(cursor.getLong(offset + 14));
        entity.setNoInAppAdTime(cursor.getLong(offset + 15));
        entity.setSessionAmountForRate(cursor.getInt(offset + 16));
        entity.setDaysPastForRate(cursor.getInt(offset + 17));
        entity.setFb_ad_space(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCurrentFbAdSpace(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFbAdSpaceId(cursor.getLong(offset + 20));
        entity.setAdRuleId(cursor.getLong(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ServerConfig entity, long rowId) {
        // rowId is the value SQLite assigned, which for an INTEGER PRIMARY KEY table is the _id
        // itself, so it is stored on the entity and also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ServerConfig entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ServerConfig entity) {
        // True once the entity has an id, whether the caller set it or it was copied in after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Cached SELECT text for deep loads, built on first use by getSelectDeep.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // ServerConfig columns come first in Properties order, so they occupy cursor positions
            // 0 to 21 and the AdRule columns start at 22.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getAdRuleDao().getAllColumns());
            builder.append(" FROM SERVER_CONFIG T");
            // A LEFT JOIN keeps configs whose AD_RULE_ID matches no AD_RULE row; their T0 columns
            // are then NULL.
            builder.append(" LEFT JOIN AD_RULE T0 ON T.\"AD_RULE_ID\"=T0.\"_id\"");
            // The trailing space lets loadDeep and queryDeep append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads one joined row: the ServerConfig from the columns starting at 0, then the AdRule from
     * the block that follows it.
     */
    protected ServerConfig loadCurrentDeep(Cursor cursor, boolean lock) {
        ServerConfig entity = loadCurrent(cursor, 0, lock);
        // The count of ServerConfig columns, 22, which is where the AdRule columns begin in the
        // joined row.
        int offset = getAllColumns().length;

        AdRule adRule = loadCurrentOther(daoSession.getAdRuleDao(), cursor, offset);
        // When no AdRule is returned, setAdRules is not called and the entity's ad rule is left as
        // the constructor set it.
        if (adRule != null) {
            entity.setAdRules(adRule);
        }

        return entity;    
    }
    
    /**
     * Loads one ServerConfig by primary key, together with its AdRule, in a single joined query.
     */
    public ServerConfig loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null without running any query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality condition with a ? placeholder on the primary-key column of alias T.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key fills the placeholder as a string; for example, key 5 is passed as "5".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row means there is no config with that key, so null is returned.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // Thrown when the cursor holds more rows after the first.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passing true makes loadCurrentDeep lock the identity scope itself, since no outer
            // lock is held here.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ServerConfig objects. */
    public List<ServerConfig> loadAllDeepFromCursor(Cursor cursor) {
        // Sizing the list, and below the identity scope, to the row count avoids growing them
        // during the loop.
        int count = cursor.getCount();
        List<ServerConfig> list = new ArrayList<ServerConfig>(count);
        
        // An empty cursor skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            // identityScope is null when the DAO keeps no identity cache, and rows are then read
            // without locking.
            if (identityScope != null) {
                // The lock is held across all rows, which is why each row is read with lock set to
                // false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Released in finally so that a failing row read does not leave the scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether or not reading succeeds, so callers must not use it afterwards.
     */
    protected List<ServerConfig> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ServerConfig> queryDeep(String where, String... selectionArg) {
        // where is appended as given after the join text. It must start with its own keyword and
        // name columns through the aliases T and T0, as in queryDeep("WHERE T.CUSTOM_AD_VER > ?",
        // "3"), and each ? is filled from selectionArg in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
