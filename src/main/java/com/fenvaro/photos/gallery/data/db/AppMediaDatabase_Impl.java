/*
 * Room database implementation for seven media tables: it registers them with the invalidation
 * tracker, clears them as one group, builds the SQLite open helper from the configuration Room
 * supplies, and hands out a single lazily created MediaDaoImpl per database instance.
 */
package com.fenvaro.photos.gallery.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import c7.MediaDao;
import c7.MediaDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class AppMediaDatabase_Impl extends AppMediaDatabase {
    public static final int DEFAULT_VALUE;
    public volatile MediaDaoImpl mediaDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Two empty maps mean no shadow tables and no views; writes to the listed tables trigger
        // invalidation, and the names match the list cleared in clearAllTables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ImageItem", "VideoItem", "FeaturedImageItem", "FeaturedVideoItem", "CacheImageItem", "CacheVideoItem", "TopAlbum");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper becomes the SQLite callback, so the delegate and the two hash strings are
        // consulted when the database is created, opened or upgraded.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new AppMediaDatabaseDelegate(this, 6), "16b32a00c6b6d37bed576c82285cd8d5", "5a7b280988eeebfe8950ef763453c4b6");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final void clearAllTables() {
        // Passing false means Room does not switch foreign-key enforcement off around the deletes.
        performClear(false, "ImageItem", "VideoItem", "FeaturedImageItem", "FeaturedVideoItem", "CacheImageItem", "CacheVideoItem", "TopAlbum");
    }

    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // MediaDao needs no type converters, so its entry is an empty list.
        hashMap.put(MediaDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final MediaDao getMediaDao() {
        MediaDaoImpl mediaDaoImpl;
        // Lock-free fast path; the volatile field makes a published DAO visible, and the second
        // null check inside the lock stops two threads from both constructing one.
        if (this.mediaDao != null) {
            return this.mediaDao;
        }
        synchronized (this) {
            if (this.mediaDao == null) {
                this.mediaDao = new MediaDaoImpl(this);
            }
            mediaDaoImpl = this.mediaDao;
        }
        return mediaDaoImpl;
    }
}
