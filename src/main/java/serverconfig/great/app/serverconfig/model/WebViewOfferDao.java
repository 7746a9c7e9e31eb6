/*
 * Maps WebViewOffer objects, each a URL and a count, to the WEB_VIEW_OFFER table for greenDAO's
 * AbstractDao. bindValues writes them into statements, and readEntity reads them back from cursor
 * rows. The table has no primary key, so the key type is Void and every key hook returns null or
 * false.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WEB_VIEW_OFFER".
*/
public class WebViewOfferDao extends AbstractDao<WebViewOffer, Void> {

    public static final String TABLENAME = "WEB_VIEW_OFFER";

    /**
     * Properties of entity WebViewOffer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Url = new Property(0, String.class, "url", false, "URL");
        public final static Property Times = new Property(1, int.class, "times", false, "TIMES");
    }


    public WebViewOfferDao(DaoConfig config) {
        super(config);
    }
    
    public WebViewOfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix is also used for the index, so the table and index
        // statements both accept an existing schema or both reject it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on URL makes SQLite reject a second row with the same URL; several rows
        // with a NULL URL are still allowed, because SQLite treats NULLs as distinct in unique
        // indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_VIEW_OFFER\" (" + //
                "\"URL\" TEXT," + // 0: url
                "\"TIMES\" INTEGER NOT NULL );"); // 1: times
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WEB_VIEW_OFFER_URL ON WEB_VIEW_OFFER" +
                " (\"URL\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_VIEW_OFFER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebViewOffer entity) {
        // A null URL leaves parameter 1 NULL after clearBindings, rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        stmt.bindLong(2, entity.getTimes());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebViewOffer entity) {
        // Mirrors the DatabaseStatement binding, so the two must be kept in step.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        stmt.bindLong(2, entity.getTimes());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public WebViewOffer readEntity(Cursor cursor, int offset) {
        // URL may be NULL and is checked with isNull, while TIMES is NOT NULL and is read
        // directly.
        WebViewOffer entity = new WebViewOffer( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.getInt(offset + 1) // times
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WebViewOffer entity, int offset) {
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimes(cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(WebViewOffer entity, long rowId) {
        // The rowid that SQLite assigns on insert is dropped, because the entity has no field to
        // hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(WebViewOffer entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WebViewOffer entity) {
        // Always false, so no entity ever counts as having a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
