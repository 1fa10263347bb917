package schema

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.MakeupDaoImpl
import db.StickerDao

/**
 * The auto-migration steps of the beauty AppDatabase under one class; kind 21, 22 and 23 are the
 * steps 1→2, 2→3 and 3→4. Each brings the tables the step ends with into being where missing.
 */
class AppDatabaseAutoMigration(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        StickerDao.createAllTables(db)
        MakeupDaoImpl.createAllTables(db)
    }
}
