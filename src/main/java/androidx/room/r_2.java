// EntityInsertionAdapter under its shortened name: a acquires, e binds one entity, d releases, g inserts all.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class r_2<T> extends EntityInsertionAdapter<T> {
    public r_2(RoomDatabase database) {
        super(database);
    }

    public SupportSQLiteStatement a() {
        return acquire();
    }

    public void d(SupportSQLiteStatement statement) {
        release(statement);
    }

    public void e(SupportSQLiteStatement statement, T entity) {
        bind(statement, entity);
    }

    public void g(Iterable<? extends T> entities) {
        insert(entities);
    }
}
