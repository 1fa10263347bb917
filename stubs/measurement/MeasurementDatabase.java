// Stands in for Firebase measurement's local database (zzam), kept in memory.
package measurement;

import android.database.sqlite.SQLiteDatabase;

public final class MeasurementDatabase {
    public Object owner;
    public MeasurementManager manager;
    private SQLiteDatabase db;

    /**
     * Both checks do nothing here, unlike Firebase's, which throw IllegalStateException.
     */
    public void checkOnWorker() {
    }

    public void checkInitialized() {
    }

    public synchronized SQLiteDatabase getWritableDb() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE IF NOT EXISTS default_event_params (app_id TEXT PRIMARY KEY, parameters BLOB)");
        }
        return db;
    }
}
