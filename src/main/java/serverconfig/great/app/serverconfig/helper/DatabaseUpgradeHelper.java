/*
 * A greenDAO open helper that upgrades an existing database one schema step at a time. Each
 * Migration pairs a target version with the statements that bring the previous version up to it.
 * onUpgrade runs, in ascending order, every migration whose version is above the stored old
 * version. For example, a database at version 4 gets migrations 5 through 10. A fresh install
 * skips all of this, because DaoMaster's onCreate builds the full schema.
 */
package serverconfig.great.app.serverconfig.helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.database.Database;

import serverconfig.great.app.serverconfig.model.CustomAdDao;
import serverconfig.great.app.serverconfig.model.DaoMaster;
import serverconfig.great.app.serverconfig.model.LocationDao;
import serverconfig.great.app.serverconfig.model.OfferDao;
import serverconfig.great.app.serverconfig.model.ServerConfigDao;
import serverconfig.great.app.serverconfig.model.WebViewOfferDao;

public class DatabaseUpgradeHelper extends DaoMaster.OpenHelper {

    public DatabaseUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        // Creation goes straight to the generated schema, so no migration runs on a new install.
        super.onCreate(db);
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // newVersion is not consulted. Every migration above oldVersion runs, so going from 6
        // applies 7, 8, 9 and 10 in that order.
        for (Migration migration : getMigrations())
            if (oldVersion < migration.getVersion()) {
                migration.migrate(db);
            }
    }

    /**
     * Insertion order does not matter because the list is sorted below. A new migration only runs
     * if it is added here.
     */
    private List<Migration> getMigrations() {
        List<Migration> migrations = new ArrayList<>();
        migrations.add(new AddServerConfigTimeColumns());
        migrations.add(new AddCustomAdCategory());
        migrations.add(new AddNoAdsInterstitialsTime());
        migrations.add(new CreateOfferTable());
        migrations.add(new AddCustomAdRuTexts());
        migrations.add(new AddLatestVersionColumn());
        migrations.add(new AddCustomPropertyColumn());
        migrations.add(new CreateWebViewOfferTable());
        migrations.add(new CreateLocationTable());

        // The raw Comparator casts both arguments to Migration. Collections.sort is stable, so two
        // migrations with the same version would keep their insertion order.
        Collections.sort(migrations, new Comparator() {

            // comparator to sort all the migrations
            @Override
            public int compare(Object o1, Object o2) {
                return compareMigrations((Migration) o1, (Migration) o2);
            }

            public int compareMigrations(Migration migration1, Migration migration2) {
                return migration1.getVersion().compareTo(migration2.getVersion());
            }

        });

        return migrations;
    }

    /**
     * getVersion returns a boxed Integer compared with compareTo. migrate must take the schema
     * from the previous version to this one.
     */
    private interface Migration {
        Integer getVersion();

        void migrate(Database database);
    }

    private static class CreateLocationTable implements Migration {
        @Override
        public Integer getVersion() {
            return 10;
        }

        @Override
        public void migrate(Database database) {
            // The true argument makes greenDAO create the table only if it does not exist, so a
            // table that is already present does not make the upgrade fail.
            LocationDao.createTable(database, true);
        }
    }

    private static class CreateWebViewOfferTable implements Migration {
        @Override
        public Integer getVersion() {
            return 9;
        }

        @Override
        public void migrate(Database database) {
            WebViewOfferDao.createTable(database, true);
        }
    }

    private static class AddCustomPropertyColumn implements Migration {
        @Override
        public Integer getVersion() {
            return 8;
        }

        @Override
        public void migrate(Database database) {
            // SQLite only accepts a NOT NULL column added by ALTER TABLE when it has a non-null
            // default; existing rows get the empty string.
            database.execSQL("ALTER TABLE SERVER_CONFIG"
                    + " ADD COLUMN " + ServerConfigDao.Properties.CustomPropery.columnName
                    + " TEXT NOT NULL DEFAULT''");
        }
    }

    private static class AddLatestVersionColumn implements Migration {
        @Override
        public Integer getVersion() {
            return 7;
        }

        @Override
        public void migrate(Database database) {
            // Existing rows get '1.0' as their value.
            database.execSQL("ALTER TABLE SERVER_CONFIG"
                    + " ADD COLUMN " + ServerConfigDao.Properties.LatestVersionOnGP.columnName
                    + " TEXT NOT NULL DEFAULT'1.0'");
        }
    }

    private static class AddCustomAdRuTexts implements Migration {
        @Override
        public Integer getVersion() {
            return 6;
        }

        @Override
        public void migrate(Database database) {
            // SQLite adds one column per ALTER TABLE statement, hence the two separate statements.
            database.execSQL("ALTER TABLE CUSTOM_AD"
                    + " ADD COLUMN " + CustomAdDao.Properties.TitleRu.columnName
                    + " TEXT NOT NULL DEFAULT''");
            database.execSQL("ALTER TABLE CUSTOM_AD"
                    + " ADD COLUMN " + CustomAdDao.Properties.DescrRu.columnName
                    + " TEXT NOT NULL DEFAULT''");
        }
    }

    private static class CreateOfferTable implements Migration {
        @Override
        public Integer getVersion() {
            return 5;
        }

        @Override
        public void migrate(Database database) {
            // Both the new table and the new column belong to version 5, so they are applied
            // together in one step.
            OfferDao.createTable(database, true);
            database.execSQL("ALTER TABLE SERVER_CONFIG"
                    + " ADD COLUMN " + ServerConfigDao.Properties.TimeNoOffers.columnName
                    + " LONG DEFAULT 10000000");
        }
    }

    private static class AddNoAdsInterstitialsTime implements Migration {
        @Override
        public Integer getVersion() {
            return 4;
        }

        @Override
        public void migrate(Database database) {
            // The column is nullable, and existing rows get 10000000.
            database.execSQL("ALTER TABLE SERVER_CONFIG"
                    + " ADD COLUMN " + ServerConfigDao.Properties.TimeNoAdsInterstitials.columnName
                    + " LONG DEFAULT 10000000");
        }
    }

    private static class AddCustomAdCategory implements Migration {
        @Override
        public Integer getVersion() {
            return 3;
        }

        @Override
        public void migrate(Database database) {
            // Same NOT NULL with empty default pattern as the other text columns.
            database.execSQL("ALTER TABLE CUSTOM_AD"
                    + " ADD COLUMN " + CustomAdDao.Properties.Category.columnName
                    + " TEXT NOT NULL DEFAULT''");
        }
    }

    private static class AddServerConfigTimeColumns implements Migration {
        @Override
        public Integer getVersion() {
            return 2;
        }

        @Override
        public void migrate(Database database) {
            // Existing rows start with 0 in both timestamp columns and -1 in CustomAdVer.
            database.execSQL("ALTER TABLE SERVER_CONFIG"
                    + " ADD COLUMN " + ServerConfigDao.Properties.LastTimeCustomAdUpdate.columnName
                    + " LONG DEFAULT 0");
            database.execSQL("ALTER TABLE SERVER_CONFIG"
                    + " ADD COLUMN " + ServerConfigDao.Properties.LastTimeConfigUpdated.columnName
                    + " LONG DEFAULT 0");
            database.execSQL("ALTER TABLE SERVER_CONFIG"
                    + " ADD COLUMN " + ServerConfigDao.Properties.CustomAdVer.columnName
                    + " INT DEFAULT -1");
        }
    }
}
