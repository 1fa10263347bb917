// SharedSQLiteStatement under its shortened name: a acquires, d releases the statement.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class w0_2 extends SharedSQLiteStatement {
    public w0_2(RoomDatabase database) {
        super(database);
    }

    public SupportSQLiteStatement a() {
        return acquire();
    }

    public void d(SupportSQLiteStatement statement) {
        release(statement);
    }
}
