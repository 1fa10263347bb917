/*
 * Room database implementation for the sticker tables. createOpenHelper builds an open helper for
 * schema version 1 with two identity hashes; it delegates creating and dropping tables to
 * StickerDao and starts invalidation tracking on each open. The tracker and clearAllTables both
 * cover stickerCategory and stickerBean. stickerDao lazily creates a single StickerDao per
 * database instance.
 */
package com.faceunity.fu_ui.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import db.StickerDao;

import java.util.HashMap;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile StickerDao dao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                StickerDao.createAllTables(db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                StickerDao.dropAllTables(db);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The tracker must be initialised on each open so observers of stickerCategory and
                // stickerBean are told about changes.
                internalInitInvalidationTracker(db);
            }
        }, "278621264f983e6309471d4288df7230", "fd1729099c4b070030cf83ae57205ca8");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        // The configured factory builds the real SQLite helper with this RoomOpenHelper as its
        // callback, so Room's create and open handling runs through the delegate above.
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "stickerCategory", "stickerBean");
    }

    @Override
    public final void clearAllTables() {
        performClear(false, "stickerCategory", "stickerBean");
    }

    @Override
    public final StickerDao stickerDao() {
        // Double-checked lazy creation on the volatile field: once set, the fast path returns
        // without locking, and the check under the lock makes racing threads share one StickerDao.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new StickerDao(this);
            }
            return this.dao;
        }
    }
}
