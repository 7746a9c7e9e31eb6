/*
 * Ties the seven greenDAO DAO classes to one database. The constructor registers each DAO class so
 * that newSession can hand their configs to a DaoSession. The nested OpenHelper creates all their
 * tables when a database file is made for the first time.
 */
package serverconfig.great.app.serverconfig.model;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 10): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The highest version that DatabaseUpgradeHelper migrates to.
     */
    public static final int SCHEMA_VERSION = 10;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AdRuleDao.class);
        registerDaoClass(CustomAdDao.class);
        registerDaoClass(FbAdSpaceDao.class);
        registerDaoClass(LocationDao.class);
        registerDaoClass(OfferDao.class);
        registerDaoClass(ServerConfigDao.class);
        registerDaoClass(WebViewOfferDao.class);
    }

    /**
     * The no-argument form uses a session identity scope. Within one session, a row read twice
     * comes back as the same object.
     */
    public DaoSession newSession() {
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all seven tables for a new database; an existing one is left to onUpgrade.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION makes Android call onCreate for a new file and onUpgrade when
            // the file's stored version is lower.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false means no IF NOT EXISTS. onCreate runs only on a fresh database, where no table
            // exists yet.
            AdRuleDao.createTable(db, false);
            CustomAdDao.createTable(db, false);
            FbAdSpaceDao.createTable(db, false);
            LocationDao.createTable(db, false);
            OfferDao.createTable(db, false);
            ServerConfigDao.createTable(db, false);
            WebViewOfferDao.createTable(db, false);
        }
    }
}
