package com.fenvaro.photos.gallery.data.store

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/** Column lookup for the hand-written row readers of the media cache. */
object CursorUtil {
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)
}

/** Room's raw query, for the row readers of the media cache. */
object DBUtil {
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal? = null): Cursor =
        androidx.room.util.query(db, query, maybeCopy, signal)
}
