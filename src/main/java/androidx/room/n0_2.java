// RoomDatabase under its shortened name: b asserts off the main thread, c begins, q marks successful, l ends a transaction.
package androidx.room;

public abstract class n0_2 extends RoomDatabase {
    public void b() {
        assertNotMainThread();
    }

    public void c() {
        beginTransaction();
    }

    public void q() {
        setTransactionSuccessful();
    }

    public void l() {
        endTransaction();
    }
}
