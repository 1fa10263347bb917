// RoomSQLiteQuery under its shortened name: a acquires, l/E/d0 bind string/long/null, b releases.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class r0_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery q;

    private r0_2(RoomSQLiteQuery q) { this.q = q; }

    public static r0_2 a(int argCount, String sql) { return new r0_2(RoomSQLiteQuery.acquire(sql, argCount)); }

    public void l(int index, String value) { q.bindString(index, value); }
    public void E(int index, long value) { q.bindLong(index, value); }
    public void d0(int index) { q.bindNull(index); }
    public void b() { q.release(); }

    @Override public String getSql() { return q.getSql(); }
    @Override public void bindTo(SupportSQLiteProgram statement) { q.bindTo(statement); }
    @Override public int getArgCount() { return q.getArgCount(); }
}
