// EntityInsertionAdapter under its shortened name: e binds one entity (bind is protected; the first commit's
// inlined inserts call it from outside).
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class r_2<T> extends EntityInsertionAdapter<T> {
    public r_2(RoomDatabase database) {
        super(database);
    }

    public void e(SupportSQLiteStatement statement, T entity) {
        bind(statement, entity);
    }
}
