package app.cutout.db;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import androidx.room.l0_2;
import androidx.work.impl.c0_2;

import com.fenvaro.lib.photos.download.data.DownLoadDatabase;

import app.work.AppCoroutineScope;

public final class DownloadDatabaseHolder {
    public static Context appContext;
    public static DownloadDatabaseHolder instance;
    public static final c0_2 migration1To2;
    public static final c0_2 migration1To3;
    public static final c0_2 migration1To4;
    public static final c0_2 migration2To3;
    public static final c0_2 migration2To4;
    public static final c0_2 migration3To4;
    public static final c0_2 migration4To5;
    public static final c0_2 migration5To6;
    public static final c0_2 migration6To7;
    public static final c0_2 migration7To8;
    public static final c0_2 migration8To9;
    public static final c0_2 migration9To10;
    public static final c0_2 migration10To11;
    public static int version;
    public DownLoadDatabase database;

    /**
     * Every migration path is registered, including the direct jumps 1→3, 1→4 and 2→4. A database
     * at any version from 1 to 10 can therefore reach 11.
     */
    public final void initDatabase(Context context) {
        l0_2 builder = AppCoroutineScope.databaseBuilder(context, DownLoadDatabase.class, "download-db");
        builder.a(migration1To2);
        builder.a(migration1To3);
        builder.a(migration2To3);
        builder.a(migration1To4);
        builder.a(migration2To4);
        builder.a(migration3To4);
        builder.a(migration4To5);
        builder.a(migration5To6);
        builder.a(migration6To7);
        builder.a(migration7To8);
        builder.a(migration8To9);
        builder.a(migration9To10);
        builder.a(migration10To11);
        database = (DownLoadDatabase) builder.b();
    }

    public DownloadDatabaseHolder(Context context) {
        // A SQLiteException or a generic exception leads to one identical retry. If the retry
        // throws, the exception escapes the constructor.
        try {
            initDatabase(context);
        } catch (SQLiteException e) {
            initDatabase(context);
        } catch (IllegalStateException e) {
            // The IllegalStateException path rebuilds the builder with its l and m flags changed.
            // It registers the same migrations in the same order.
            l0_2 builder = AppCoroutineScope.databaseBuilder(context, DownLoadDatabase.class, "download-db");
            builder.l = false;
            builder.m = true;
            builder.a(migration1To2);
            builder.a(migration1To3);
            builder.a(migration2To3);
            builder.a(migration1To4);
            builder.a(migration2To4);
            builder.a(migration3To4);
            builder.a(migration4To5);
            builder.a(migration5To6);
            builder.a(migration6To7);
            builder.a(migration7To8);
            builder.a(migration8To9);
            builder.a(migration9To10);
            builder.a(migration10To11);
            database = (DownLoadDatabase) builder.b();
        } catch (Exception e) {
            initDatabase(context);
        }
        DownLoadDatabase downloadDatabase = database;
        // Replaces the static default of 2 with the schema version of the database that was
        // actually opened.
        version = downloadDatabase.g().M().getVersion();
    }

    public static DownloadDatabaseHolder getInstance(Context context) {
        // appContext is refreshed on every call, even when an instance already exists.
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new DownloadDatabaseHolder(appContext);
        }
        return instance;
    }

    public final DownloadDao getStickerDao() {
        if (database != null) {
            return database.downloadDao();
        }
        return getInstance(appContext).getStickerDao();
    }

    static {
        int NEW_VERSION = 1;
        // Each migration goes from its first argument to its second. Single steps and direct jumps
        // both start from version 1 or 2.
        c0_2 migration1To22 = new c0_2(NEW_VERSION, 2, 8);
        migration1To2 = migration1To22;
        c0_2 migration1To32 = new c0_2(NEW_VERSION, 3, 9);
        migration1To3 = migration1To32;
        c0_2 migration2To32 = new c0_2(2, 3, 10);
        migration2To3 = migration2To32;
        c0_2 migration1To42 = new c0_2(NEW_VERSION, 4, 11);
        migration1To4 = migration1To42;
        c0_2 migration2To42 = new c0_2(2, 4, 12);
        migration2To4 = migration2To42;
        c0_2 migration3To42 = new c0_2(3, 4, 13);
        migration3To4 = migration3To42;
        c0_2 migration4To52 = new c0_2(4, 5, 14);
        migration4To5 = migration4To52;
        c0_2 migration5To62 = new c0_2(5, 6, 15);
        migration5To6 = migration5To62;
        c0_2 migration6To72 = new c0_2(6, 7, 16);
        migration6To7 = migration6To72;
        c0_2 migration7To82 = new c0_2(7, 8, 4);
        migration7To8 = migration7To82;
        c0_2 migration8To92 = new c0_2(8, 9, 5);
        migration8To9 = migration8To92;
        c0_2 migration9To102 = new c0_2(9, 10, 6);
        migration9To10 = migration9To102;
        c0_2 migration10To112 = new c0_2(10, 11, 7);
        migration10To11 = migration10To112;
        // Holds 2 only until a constructor reads the real schema version.
        version = 2;
    }
}
