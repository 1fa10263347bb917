package com.fenvaro.photos.gallery.data.db;

import androidx.room.b0_2;
import androidx.room.p_2;
import androidx.room.q0_2;
import androidx.work.impl.e0_2;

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

import u1.b_2;
import u1.c_2;

/**
 * Only one MediaDaoImpl is ever created per database instance, and it is built lazily on first
 * request.
 */
public final class AppMediaDatabase_Impl extends AppMediaDatabase {
    public static final int DEFAULT_VALUE;
    public volatile MediaDaoImpl mediaDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final b0_2 d() {
        return new b0_2(this, new HashMap(0), new HashMap(0), "ImageItem", "VideoItem", "FeaturedImageItem", "FeaturedVideoItem", "CacheImageItem", "CacheVideoItem", "TopAlbum");
    }

    @Override
    public final u1.e_2 e(p_2 configuration) {
        q0_2 openHelper = new q0_2(configuration, new e0_2(this, 6, 3), "16b32a00c6b6d37bed576c82285cd8d5", "5a7b280988eeebfe8950ef763453c4b6");
        b_2 builder = c_2.a(configuration.a);
        builder.b = configuration.b;
        builder.c = openHelper;
        return configuration.c.u(builder.a());
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        // Returns a new empty list on every call, and the given map is never read.
        return new ArrayList();
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        HashMap hashMap = new HashMap();
        hashMap.put(MediaDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * This is double-checked locking. The unlocked read is correct only because mediaDao is
     * volatile, so no thread sees a half-built instance.
     */
    @Override
    public final MediaDao getMediaDao() {
        MediaDaoImpl mediaDaoImpl;
        if (this.mediaDao != null) {
            return this.mediaDao;
        }
        synchronized (this) {
            // Checking again under the lock means two threads that both passed the first check
            // still build only one MediaDaoImpl.
            if (this.mediaDao == null) {
                this.mediaDao = new MediaDaoImpl(this);
            }
            mediaDaoImpl = this.mediaDao;
        }
        return mediaDaoImpl;
    }
}
