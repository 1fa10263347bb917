package androidx.window.core;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

// A database migration step.
public interface d_2 {
    void executeWorkSpecMigration(FrameworkSQLiteDatabase db);
}
