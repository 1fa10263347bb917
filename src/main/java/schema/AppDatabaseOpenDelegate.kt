/*
 * Room's open hook for the beauty database: creates or drops its tables through the DAO helpers
 * and starts invalidation tracking on every open.
 */
package schema

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fenvaro.camera.beauty.fu.data.base.db.AppDatabase_Impl
import dao.MakeupDaoImpl
import db.StickerDao

/** Schema version 4 of the beauty AppDatabase: the sticker tables and MakeupCombBundle. */
class AppDatabaseOpenDelegate(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(4) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        StickerDao.createAllTables(db)
        MakeupDaoImpl.createAllTables(db)
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        StickerDao.dropAllTables(db)
        // The makeup table is dropped directly by name.
        db.execSQL("DROP TABLE IF EXISTS `MakeupCombBundle`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // Room relies on this tracker to see table changes, so it is started on every open.
        database.initInvalidationTracker(db)
    }
}
