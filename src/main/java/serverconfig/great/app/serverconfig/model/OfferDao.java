/*
 * Maps Offer objects to the eleven-column OFFER table for greenDAO. The table has no key column;
 * createTable adds a unique index on URL, so a row whose url is already stored replaces the old
 * row under insertOrReplace. bindValues writes the getters into indexes 1 to 11, and the two
 * readEntity methods read offsets 0 to 10 back through the full constructor or the setters. The
 * Properties ordinals, column list, bind indexes and cursor offsets must therefore stay in one
 * order. Every key method returns null or false, since an Offer has no key.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OFFER". Offer has no key (key type Void); the unique index on URL lets
 * insertOrReplace replace a stored offer by its url.
*/
public class OfferDao extends AbstractDao<Offer, Void> {

    public static final String TABLENAME = "OFFER";

    /**
     * Properties of entity Offer, in the order of Offer's full constructor.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset readEntity uses and, plus one, the bind index
         * bindValues uses. For example, SecondsMustBeSpend is ordinal 8, offset 8 and bind index
         * 9.
         */
        public final static Property Url = new Property(0, String.class, "url", false, "URL");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Descr = new Property(2, String.class, "descr", false, "DESCR");
        public final static Property BtnText = new Property(3, String.class, "btnText", false, "BTN_TEXT");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property BigImage = new Property(5, String.class, "bigImage", false, "BIG_IMAGE");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
        public final static Property Category = new Property(7, String.class, "category", false, "CATEGORY");
        /**
         * The three primitive fields are NOT NULL columns and are always bound, so 0 or false is
         * stored rather than NULL.
         */
        public final static Property SecondsMustBeSpend = new Property(8, int.class, "secondsMustBeSpend", false, "SECONDS_MUST_BE_SPEND");
        public final static Property ShownCount = new Property(9, int.class, "shownCount", false, "SHOWN_COUNT");
        public final static Property IsClicked = new Property(10, boolean.class, "isClicked", false, "IS_CLICKED");
    }


    public OfferDao(DaoConfig config) {
        super(config);
    }
    
    public OfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the table and the index statements, so the IF NOT EXISTS
        // choice applies to both.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFFER\" (" + //
                "\"URL\" TEXT," + // 0: url
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCR\" TEXT," + // 2: descr
                "\"BTN_TEXT\" TEXT," + // 3: btnText
                "\"ICON\" TEXT," + // 4: icon
                "\"BIG_IMAGE\" TEXT," + // 5: bigImage
                "\"LOCATION\" TEXT," + // 6: location
                "\"CATEGORY\" TEXT," + // 7: category
                "\"SECONDS_MUST_BE_SPEND\" INTEGER NOT NULL ," + // 8: secondsMustBeSpend
                "\"SHOWN_COUNT\" INTEGER NOT NULL ," + // 9: shownCount
                "\"IS_CLICKED\" INTEGER NOT NULL );"); // 10: isClicked
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_OFFER_URL ON OFFER" +
                " (\"URL\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes with it, so IDX_OFFER_URL needs no separate statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Offer entity) {
        // Clearing first matters because bindString skips nulls. Without it, a null field in a
        // reused statement would keep the previous offer's value.
        stmt.clearBindings();
        bindString(stmt, 1, entity.getUrl());
        bindString(stmt, 2, entity.getTitle());
        bindString(stmt, 3, entity.getDescr());
        bindString(stmt, 4, entity.getBtnText());
        bindString(stmt, 5, entity.getIcon());
        bindString(stmt, 6, entity.getBigImage());
        bindString(stmt, 7, entity.getLocation());
        bindString(stmt, 8, entity.getCategory());
        stmt.bindLong(9, entity.getSecondsMustBeSpend());
        stmt.bindLong(10, entity.getShownCount());
        // SQLite has no boolean type, so isClicked is stored as 1 or 0. The readers turn any
        // nonzero value back into true.
        stmt.bindLong(11, entity.getIsClicked() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Offer entity) {
        // Must bind the same indexes as the DatabaseStatement overload above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** A null string stays unbound, which clearBindings has left NULL. */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        // Skipping the call leaves the cleared slot, which SQLite writes as NULL.
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, and null is Void's only value.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Offer readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the offsets: strings at 0 to 7, then the two ints at 8 and
        // 9, then isClicked at 10.
        Offer entity = new Offer( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // btnText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bigImage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // category
            cursor.getInt(offset + 8), // secondsMustBeSpend
            cursor.getInt(offset + 9), // shownCount
            cursor.getShort(offset + 10) != 0 // isClicked
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Offer entity, int offset) {
        // Fills an existing instance using the same offsets as the constructor form above.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBtnText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBigImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSecondsMustBeSpend(cursor.getInt(offset + 8));
        entity.setShownCount(cursor.getInt(offset + 9));
        entity.setIsClicked(cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Offer entity, long rowId) {
        // The row id is dropped because Offer has no field to take it. Rows are told apart by url
        // through the unique index.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Offer entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Offer entity) {
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
