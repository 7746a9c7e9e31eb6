/*
 * Implements greenDAO persistence for FbAdSpace rows in the FB_AD_SPACE table, mapping each entity
 * to four columns in a fixed order (_id, AD_SPACE_ID, SPACE, PERCENTAGE). The static createTable
 * and dropTable methods manage the schema. The bindValues overloads write an entity into a
 * statement, and the readEntity and readKey methods read one back from a cursor at a given column
 * offset. A lazily built, shared query returns all rows whose AD_SPACE_ID equals a value, which
 * ServerConfig uses to load its fbAdSpaces list.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "FB_AD_SPACE".
*/
public class FbAdSpaceDao extends AbstractDao<FbAdSpace, Long> {

    public static final String TABLENAME = "FB_AD_SPACE";

    /**
     * Properties of entity FbAdSpace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column position that readEntity and readKey add to
         * their cursor offset, so the order here must match createTable and bindValues.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property AdSpaceId = new Property(1, long.class, "adSpaceId", false, "AD_SPACE_ID");
        public final static Property Space = new Property(2, String.class, "space", false, "SPACE");
        public final static Property Percentage = new Property(3, float.class, "percentage", false, "PERCENTAGE");
    }

    /**
     * Built once on first use and then reused, and guarded by synchronized(this) in
     * _queryServerConfig_FbAdSpaces.
     */
    private Query<FbAdSpace> serverConfig_FbAdSpacesQuery;

    public FbAdSpaceDao(DaoConfig config) {
        super(config);
    }
    
    public FbAdSpaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional IF NOT EXISTS prefix goes on both the table and the index, so calling
        // this twice with true leaves existing objects alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FB_AD_SPACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"AD_SPACE_ID\" INTEGER NOT NULL ," + // 1: adSpaceId
                "\"SPACE\" TEXT," + // 2: space
                "\"PERCENTAGE\" REAL NOT NULL );"); // 3: percentage
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FB_AD_SPACE__id ON FB_AD_SPACE" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FB_AD_SPACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FbAdSpace entity) {
        // Statements can be reused across entities, so old bindings are cleared first. When space
        // is null, slot 3 stays unbound, and SQLite stores an unbound parameter as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAdSpaceId());
 
        String space = entity.getSpace();
        if (space != null) {
            stmt.bindString(3, space);
        }
        // The float percentage is widened to double because SQLite REAL has no float binding.
        stmt.bindDouble(4, entity.getPercentage());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FbAdSpace entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAdSpaceId());
 
        String space = entity.getSpace();
        if (space != null) {
            stmt.bindString(3, space);
        }
        stmt.bindDouble(4, entity.getPercentage());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first mapped column, so offset + 0 is the _id value.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FbAdSpace readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity can start partway through a wider
        // row. A NULL SPACE becomes null rather than the cursor's default value.
        FbAdSpace entity = new FbAdSpace( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // adSpaceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // space
            cursor.getFloat(offset + 3) // percentage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FbAdSpace entity, int offset) {
        // Fills an existing instance in place, using the same column order as the
        // constructor-based readEntity above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setAdSpaceId(cursor.getLong(offset + 1));
        entity.setSpace(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPercentage(cursor.getFloat(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FbAdSpace entity, long rowId) {
        // The SQLite row id becomes the entity's id, so an inserted entity carries its stored key
        // from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FbAdSpace entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FbAdSpace entity) {
        // Throws on every call, so callers cannot use this to test whether an FbAdSpace has been
        // stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "fbAdSpaces" to-many relationship of ServerConfig. */
    public List<FbAdSpace> _queryServerConfig_FbAdSpaces(long adSpaceId) {
        synchronized (this) {
            // The placeholder eq(null) only reserves parameter 0, and the real value is set on
            // each call below.
            if (serverConfig_FbAdSpacesQuery == null) {
                QueryBuilder<FbAdSpace> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AdSpaceId.eq(null));
                serverConfig_FbAdSpacesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy, so setParameter here does not change the
        // parameter seen by another thread running the same query.
        Query<FbAdSpace> query = serverConfig_FbAdSpacesQuery.forCurrentThread();
        // Parameter 0 is the AD_SPACE_ID condition. ServerConfig.getFbAdSpaces passes its own id
        // here, so AD_SPACE_ID holds the owning ServerConfig id.
        query.setParameter(0, adSpaceId);
        return query.list();
    }

}
