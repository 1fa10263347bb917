package com.faceunity.fu_ui.database;

import androidx.room.b0_2;
import androidx.room.p_2;
import androidx.room.q0_2;
import androidx.work.impl.c0_2;
import androidx.work.impl.e0_2;

import db.StickerDao;
import db.StickerDaoBase;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;
import sqlite.OpenHelperConfigBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database with the stickerCategory and stickerBean tables, served by a single lazily built DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile StickerDao dao;

    @Override
    public final OpenHelper e(p_2 configuration) {
        q0_2 openHelper = new q0_2(configuration, new e0_2(this, 2, 5), "278621264f983e6309471d4288df7230", "fd1729099c4b070030cf83ae57205ca8");
        OpenHelperConfigBuilder builder = OpenHelperConfig.builder(configuration.a);
        builder.name = configuration.b;
        builder.callback = openHelper;
        OpenHelperConfig config = builder.build();
        return configuration.c.create(config);
    }

    @Override
    public final b0_2 d() {
        // Lists the two table names, with empty maps for both map arguments.
        return new b0_2(this, new HashMap(0), new HashMap(0), "stickerCategory", "stickerBean");
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        ArrayList list = new ArrayList();
        list.add(new c0_2(25, 0));
        return list;
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        // StickerDaoBase is registered with an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(StickerDaoBase.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final StickerDaoBase stickerDao() {
        // Double-checked locking on the volatile field makes every caller get the same StickerDao.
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
