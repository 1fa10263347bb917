/*
 * Reads and writes MakeupCombBundle rows with hand-written SQL through RoomDatabase, mapping each
 * row to a MakeupCombEntity. The write runs inside a transaction, and createAllTables makes
 * file_name unique.
 */
package dao

import androidx.room.RoomDatabase
import entity.MakeupCombEntity
import state.DownloadState

/** MakeupDao on Room's runtime: SQL with bound parameters. A row with id 0 gets a new id. */
class MakeupDaoImpl(private val database: RoomDatabase) : MakeupDao {

    override fun queryByFileName(fileName: String): MakeupCombEntity? {
        // The unique index on file_name means at most one row can match. use closes the cursor on
        // every path.
        database.query("SELECT * FROM MakeupCombBundle WHERE file_name = ? LIMIT 1", arrayOf(fileName)).use { c ->
            if (!c.moveToFirst()) return null
            // state is stored as the enum's name; a name DownloadState does not have makes valueOf
            // throw.
            return MakeupCombEntity(
                c.getInt(c.getColumnIndexOrThrow("id")),
                c.getString(c.getColumnIndexOrThrow("file_name")),
                c.getString(c.getColumnIndexOrThrow("file_path")),
                DownloadState.valueOf(c.getString(c.getColumnIndexOrThrow("state")))
            )
        }
    }

    override fun insertOrUpdate(entity: MakeupCombEntity) {
        database.runInTransaction {
            // An id of 0 is bound as null, so AUTOINCREMENT gives a new id. REPLACE also deletes
            // any existing row that has the same file_name, because of the unique index.
            database.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO MakeupCombBundle (id, file_name, file_path, state) VALUES (?, ?, ?, ?)",
                arrayOf(if (entity.id == 0) null else entity.id, entity.fileName, entity.filePath, entity.state.name)
            )
        }
    }

    companion object {
        @JvmStatic
        fun createAllTables(db: androidx.sqlite.db.SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `MakeupCombBundle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_name` TEXT NOT NULL, `file_path` TEXT, `state` TEXT NOT NULL)")
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MakeupCombBundle_file_name` ON `MakeupCombBundle` (`file_name`)")
        }
    }
}
