package androidx.work.impl;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import c7.MediaDaoImpl;

// Migrations of the media cache "cgallery-db": kind 20 is version 1 to 2, up to kind 24 (5 to 6).
public final class c0_2 extends Migration {
    public c0_2(int kind) {
        super(kind - 19, kind - 18);
    }

    public c0_2(int kind, int unused) {
        this(kind);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        MediaDaoImpl.createAllTables(db);
    }
}
