package database

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

// Room's DBUtil.query: runs the query on the database, copying the cursor into memory when asked.
object DatabaseQueries {
    @JvmStatic
    fun query(db: RoomDatabase?, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        androidx.room.util.query(db!!, query, maybeCopy, null)
}
