/*
 * Maps AdRule objects to the AD_RULE SQLite table for greenDAO. The table has an INTEGER _id
 * primary key and three NOT NULL integer columns that hold the booleans as 0 or 1. bindValues
 * fills statement parameters 1 to 4, and readEntity reads cursor columns offset+0 to offset+3.
 * Both follow the order of the Properties ordinals and the CREATE TABLE columns, so adding a field
 * means changing all of these together. After an insert, greenDAO calls updateKeyAfterInsert to
 * copy the new row id into the entity.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AdRuleDao extends AbstractDao<AdRule, Long> {

    public static final String TABLENAME = "AD_RULE";

    /**
     * Ordinal is the column's index in cursor reads; the last argument is the SQL column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Admob = new Property(1, boolean.class, "admob", false, "ADMOB");
        public final static Property Facebook = new Property(2, boolean.class, "facebook", false, "FACEBOOK");
        public final static Property Appodeal = new Property(3, boolean.class, "appodeal", false, "APPODEAL");
    }


    public AdRuleDao(DaoConfig config) {
        super(config);
    }
    
    public AdRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left as it is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD_RULE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADMOB\" INTEGER NOT NULL ," + // 1: admob
                "\"FACEBOOK\" INTEGER NOT NULL ," + // 2: facebook
                "\"APPODEAL\" INTEGER NOT NULL );"); // 3: appodeal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_RULE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AdRule entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so NULL goes into the INTEGER PRIMARY KEY and
        // SQLite assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // true binds 1 and false binds 0.
        stmt.bindLong(2, entity.getAdmob() ? 1L: 0L);
        stmt.bindLong(3, entity.getFacebook() ? 1L: 0L);
        stmt.bindLong(4, entity.getAppodeal() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdRule entity) {
        // Same binding for the Android SQLiteStatement path; the two overloads must stay
        // identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdmob() ? 1L: 0L);
        stmt.bindLong(3, entity.getFacebook() ? 1L: 0L);
        stmt.bindLong(4, entity.getAppodeal() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdRule readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value, for example 1 or 2, reads back as true; only 0 reads back as
        // false.
        AdRule entity = new AdRule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // admob
            cursor.getShort(offset + 2) != 0, // facebook
                cursor.getShort(offset + 3) != 0 // appodeal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdRule entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdmob(cursor.getShort(offset + 1) != 0);
        entity.setFacebook(cursor.getShort(offset + 2) != 0);
        entity.setAppodeal(cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AdRule entity, long rowId) {
        // Writing the row id back lets later update or delete calls find this row through getKey
        // and hasKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdRule entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AdRule entity) {
        // False means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
