/*
 * Keeps the Room database and, as static methods, the statements that the open helper in
 * BackgroundDatabase_Impl runs to build or remove the Background and BackgroundGroup tables.
 */
package propdb

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

// Background store DAO: its rows are read through PropListCallable; it creates and drops both tables.
class BackgroundDao(@JvmField val database: RoomDatabase) {
    companion object {
        @JvmStatic
        fun createAllTables(db: SupportSQLiteDatabase) {
            // IF NOT EXISTS lets the statement run again without failing; every column except _id
            // accepts null.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Background` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `icon` TEXT, `highRes` TEXT, `groupName` TEXT, `type` TEXT, `localPath` TEXT)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `BackgroundGroup` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `icon` TEXT)")
        }

        @JvmStatic
        fun dropAllTables(db: SupportSQLiteDatabase) {
            // Neither table refers to the other, so the drop order does not matter.
            db.execSQL("DROP TABLE IF EXISTS `Background`")
            db.execSQL("DROP TABLE IF EXISTS `BackgroundGroup`")
        }
    }
}
