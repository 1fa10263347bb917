/*
 * createOpenHelper wraps a schema-version 1 delegate in a RoomOpenHelper, sends table creation and
 * removal to BackgroundDao's static methods, and has the configured factory build the SQLite
 * helper under the configured name. The invalidation tracker and clearAllTables both work on the
 * two tables by name. backgroundDao builds one DAO on first use and hands the same one to every
 * later caller.
 */
package propdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Database with the Background and BackgroundGroup tables, served by a single lazily built DAO.
 */
public final class BackgroundDatabase_Impl extends BackgroundDatabase {
    /**
     * Volatile so a thread taking the unlocked path sees a fully built DAO.
     */
    public volatile BackgroundDao dao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                BackgroundDao.createAllTables(db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                BackgroundDao.dropAllTables(db);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Sets up the invalidation tracker on the database as soon as it opens.
                internalInitInvalidationTracker(db);
            }
        }, "3f216e0a0d04dd13532e86cab0402d88", "3f216e0a0d04dd13532e86cab0402d88");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Lists the two table names, with empty maps for both map arguments.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Background", "BackgroundGroup");
    }

    @Override
    public final void clearAllTables() {
        // Deletes the rows of both tables; false says there are no foreign keys to handle.
        performClear(false, "Background", "BackgroundGroup");
    }

    @Override
    public final BackgroundDao backgroundDao() {
        // Double-checked locking on the volatile field makes every caller get the same BackgroundDao.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            // Checked again under the lock, since two threads can both pass the first check.
            if (this.dao == null) {
                this.dao = new BackgroundDao(this);
            }
            return this.dao;
        }
    }
}
