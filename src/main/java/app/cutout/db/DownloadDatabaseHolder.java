/*
 * Keeps one process-wide Room database named "download-db" and hands out its DAO. Each Room schema
 * step is a DownloadMigration created once in the static block and registered on every builder.
 * The constructor opens the database at once so that migration failures surface there, then
 * records the schema version in the shared static version field. Callers reach the database
 * through getInstance, which also stores the application context for getStickerDao to reuse.
 */
package app.cutout.db;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenvaro.lib.photos.download.data.DownLoadDatabase;

public final class DownloadDatabaseHolder {
    /**
     * Overwritten on every getInstance call; getStickerDao reuses it to reach the singleton.
     */
    public static Context appContext;
    public static DownloadDatabaseHolder instance;
    public static final DownloadMigration migration1To2;
    public static final DownloadMigration migration1To3;
    public static final DownloadMigration migration1To4;
    public static final DownloadMigration migration2To3;
    public static final DownloadMigration migration2To4;
    public static final DownloadMigration migration3To4;
    public static final DownloadMigration migration4To5;
    public static final DownloadMigration migration5To6;
    public static final DownloadMigration migration6To7;
    public static final DownloadMigration migration7To8;
    public static final DownloadMigration migration8To9;
    public static final DownloadMigration migration9To10;
    public static final DownloadMigration migration10To11;
    /**
     * Starts at 2 from the static block and is replaced by the on-disk schema version once a
     * holder opens the database.
     */
    public static int version;
    /**
     * Assigned on every constructor path, since each catch branch builds a database too.
     */
    public DownLoadDatabase database;

    /**
     * Registers direct jumps such as 1 to 4 beside the single steps, so Room can build a chain
     * from any older version up to 11 by matching start and end versions.
     */
    public final void initDatabase(Context context) {
        RoomDatabase.Builder<DownLoadDatabase> builder = Room.databaseBuilder(context, DownLoadDatabase.class, "download-db");
        builder.addMigrations(migration1To2);
        builder.addMigrations(migration1To3);
        builder.addMigrations(migration2To3);
        builder.addMigrations(migration1To4);
        builder.addMigrations(migration2To4);
        builder.addMigrations(migration3To4);
        builder.addMigrations(migration4To5);
        builder.addMigrations(migration5To6);
        builder.addMigrations(migration6To7);
        builder.addMigrations(migration7To8);
        builder.addMigrations(migration8To9);
        builder.addMigrations(migration9To10);
        builder.addMigrations(migration10To11);
        // Building does not open the file; opening, and with it any migration, happens on first
        // access.
        database = builder.build();
    }

    /**
     * Opening the writable database here runs migrations right away, so failures land in these
     * catch blocks rather than on a later query.
     */
    public DownloadDatabaseHolder(Context context) {
        try {
            initDatabase(context);
            database.getOpenHelper().getWritableDatabase();
        } catch (SQLiteException e) {
            // Rebuilds with the same settings; the database is opened again below, outside the
            // try.
            initDatabase(context);
        } catch (IllegalStateException e) {
            // The IllegalStateException path rebuilds the builder with destructive fallback on.
            // It registers the same migrations in the same order.
            RoomDatabase.Builder<DownLoadDatabase> builder = Room.databaseBuilder(context, DownLoadDatabase.class, "download-db");
            builder.fallbackToDestructiveMigration(true);
            builder.addMigrations(migration1To2);
            builder.addMigrations(migration1To3);
            builder.addMigrations(migration2To3);
            builder.addMigrations(migration1To4);
            builder.addMigrations(migration2To4);
            builder.addMigrations(migration3To4);
            builder.addMigrations(migration4To5);
            builder.addMigrations(migration5To6);
            builder.addMigrations(migration6To7);
            builder.addMigrations(migration7To8);
            builder.addMigrations(migration8To9);
            builder.addMigrations(migration9To10);
            builder.addMigrations(migration10To11);
            database = builder.build();
        } catch (Exception e) {
            // Any other failure gets the same plain rebuild as the SQLiteException path.
            initDatabase(context);
        }
        DownLoadDatabase downloadDatabase = database;
        // Opening again here is what fills version on every path, including the destructive
        // rebuild, where Room recreates the schema if no migration chain fits.
        version = downloadDatabase.getOpenHelper().getWritableDatabase().getVersion();
    }

    /**
     * Creates the holder lazily on first call; later calls return the same instance whatever
     * context they pass.
     */
    public static DownloadDatabaseHolder getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new DownloadDatabaseHolder(appContext);
        }
        return instance;
    }

    /**
     * Falls back to the singleton's DAO when this holder has no database.
     */
    public final DownloadDao getStickerDao() {
        if (database != null) {
            return database.downloadDao();
        }
        return getInstance(appContext).getStickerDao();
    }

    static {
        // Start version used for the three migrations that begin at schema 1.
        int NEW_VERSION = 1;
        DownloadMigration migration1To22 = new DownloadMigration(NEW_VERSION, 2);
        migration1To2 = migration1To22;
        DownloadMigration migration1To32 = new DownloadMigration(NEW_VERSION, 3);
        migration1To3 = migration1To32;
        DownloadMigration migration2To32 = new DownloadMigration(2, 3);
        migration2To3 = migration2To32;
        DownloadMigration migration1To42 = new DownloadMigration(NEW_VERSION, 4);
        migration1To4 = migration1To42;
        DownloadMigration migration2To42 = new DownloadMigration(2, 4);
        migration2To4 = migration2To42;
        DownloadMigration migration3To42 = new DownloadMigration(3, 4);
        migration3To4 = migration3To42;
        DownloadMigration migration4To52 = new DownloadMigration(4, 5);
        migration4To5 = migration4To52;
        DownloadMigration migration5To62 = new DownloadMigration(5, 6);
        migration5To6 = migration5To62;
        DownloadMigration migration6To72 = new DownloadMigration(6, 7);
        migration6To7 = migration6To72;
        DownloadMigration migration7To82 = new DownloadMigration(7, 8);
        migration7To8 = migration7To82;
        DownloadMigration migration8To92 = new DownloadMigration(8, 9);
        migration8To9 = migration8To92;
        DownloadMigration migration9To102 = new DownloadMigration(9, 10);
        migration9To10 = migration9To102;
        DownloadMigration migration10To112 = new DownloadMigration(10, 11);
        migration10To11 = migration10To112;
        // Placeholder version until a holder reads the real one from the opened database.
        version = 2;
    }
}
