/*
 * Maps CustomAd objects to the CUSTOM_AD table for greenDAO without a primary key, which is why
 * the key type is Void. The ad's id goes in an ordinary ID column guarded by a unique index. The
 * key hooks readKey, getKey, hasKey and updateKeyAfterInsert all return null or false, so greenDAO
 * treats every entity as unkeyed. bindValues and readEntity move the eight columns in Properties
 * ordinal order, and they use the raw English fields rather than the localized getters, so text
 * round-trips unchanged.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CustomAdDao extends AbstractDao<CustomAd, Void> {

    public static final String TABLENAME = "CUSTOM_AD";

    public static class Properties {
        /**
         * Not the primary key (the fourth argument is false); uniqueness comes from
         * IDX_CUSTOM_AD_ID instead.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Descr = new Property(2, String.class, "descr", false, "DESCR");
        public final static Property TitleRu = new Property(3, String.class, "titleRu", false, "TITLE_RU");
        public final static Property DescrRu = new Property(4, String.class, "descrRu", false, "DESCR_RU");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property PackageName = new Property(6, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Category = new Property(7, String.class, "category", false, "CATEGORY");
    }


    public CustomAdDao(DaoConfig config) {
        super(config);
    }
    
    public CustomAdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no _id column, so rows have only SQLite's hidden rowid; the unique index makes
        // a second insert with the same ID fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_AD\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCR\" TEXT," + // 2: descr
                "\"TITLE_RU\" TEXT," + // 3: titleRu
                "\"DESCR_RU\" TEXT," + // 4: descrRu
                "\"ICON\" TEXT," + // 5: icon
                "\"PACKAGE_NAME\" TEXT," + // 6: packageName
                "\"CATEGORY\" TEXT);"); // 7: category
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CUSTOM_AD_ID" +
                " ON CUSTOM_AD" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_AD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomAd entity) {
        stmt.clearBindings();

        // The int id is widened to long; parameter numbers 1 to 8 equal the Properties ordinals
        // plus one.
        stmt.bindLong(1, entity.getId());
 
        // The raw fields, not getTitle() and getDescr(), which return the localized texts.
        String title = entity.title;
        // A null string leaves its parameter unbound, which stores NULL in the nullable TEXT
        // column.
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String descr = entity.descr;
        if (descr != null) {
            stmt.bindString(3, descr);
        }
        String titleRu = entity.getTitleRu();
        if (titleRu != null) {
            stmt.bindString(4, titleRu);
        }
        String descrRu = entity.getDescrRu();
        if (descrRu != null) {
            stmt.bindString(5, descrRu);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(7, packageName);
        }
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }

    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomAd entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        // Both overloads must bind the same values; this one likewise skips getTitle and getDescr.
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }

        String descr = entity.descr;
        if (descr != null) {
            stmt.bindString(3, descr);
        }
        String titleRu = entity.getTitleRu();
        if (titleRu != null) {
            stmt.bindString(4, titleRu);
        }
        String descrRu = entity.getDescrRu();
        if (descrRu != null) {
            stmt.bindString(5, descrRu);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(7, packageName);
        }
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CustomAd readEntity(Cursor cursor, int offset) {
        // Cursor columns follow the constructor's parameter order, with id first and category
        // last.
        CustomAd entity = new CustomAd( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descr
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // titleRu
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descrRu
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // packageName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // category

        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomAd entity, int offset) {

        // setTitle and setDescr write the raw English fields, the same values bindValues stored,
        // so a reload restores both languages.
        entity.setId(cursor.getInt(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)); // title
        entity.setDescr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); // descr
        entity.setTitleRu(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // titleRu
        entity.setDescrRu(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // descrRu
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); // icon
        entity.setPackageName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)); // packageName
        entity.setCategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)); // category
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CustomAd entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CustomAd entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CustomAd entity) {
        // Every entity counts as unkeyed, whatever its id value.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
