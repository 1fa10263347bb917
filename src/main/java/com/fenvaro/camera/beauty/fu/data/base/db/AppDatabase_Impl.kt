/*
 * Concrete Room database that builds its open helper around AppDatabaseOpenDelegate and fixed
 * schema identity strings. It registers four tracked tables and supplies step-by-step
 * auto-migrations up to version 4. It also lazily creates one sticker DAO and one makeup DAO per
 * instance, using double-checked locking.
 */
package com.fenvaro.camera.beauty.fu.data.base.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.MakeupDao
import dao.MakeupDaoImpl
import db.StickerDao
import java.util.Collections
import schema.AppDatabaseAutoMigration
import schema.AppDatabaseOpenDelegate

class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile so that a DAO published inside the synchronized block is visible to threads reading
     * on the lock-free fast path.
     */
    @Volatile
    var _stickerDao: StickerDao? = null

    @Volatile
    var _makeupDao: MakeupDaoImpl? = null

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            HashMap<String, String>(0),
            HashMap<String, Set<String>>(0),
            "stickerCategory",
            "stickerBean",
            "MakeupCombBundle",
            "MakeupCustomEntity"
        )

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelper = RoomOpenHelper(
            config,
            AppDatabaseOpenDelegate(this),
            "54e5dcdc6b38c6381162ed132786fad0",
            "89d8e493ad71339a6541743f5d393be9"
        )
        val configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, openHelper, false, false)
        // The !! throws if the configuration carries no open-helper factory.
        return config.sqliteOpenHelperFactory!!.create(configuration)
    }

    /** Called by AppDatabaseOpenDelegate.onOpen: Room's tracker starts on the opened database. */
    fun initInvalidationTracker(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)

    override fun clearAllTables() =
        performClear(false, "stickerCategory", "stickerBean", "MakeupCombBundle")

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        hashMapOf<Class<*>, List<Class<*>>>(
            StickerDao::class.java to Collections.emptyList(),
            MakeupDao::class.java to Collections.emptyList(),
        )

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        HashSet()

    /**
     * Each entry moves one version: 1 to 2, 2 to 3, then 3 to 4. So a version-1 database reaches 4
     * by applying all three in order. The supplied specs map is not read.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf<Migration>(
            AppDatabaseAutoMigration(
                1,
                2,
                21
            ),
            AppDatabaseAutoMigration(
                2,
                3,
                22
            ),
            AppDatabaseAutoMigration(
                3,
                4,
                23
            )
        )

    public override fun stickerDao(): StickerDao {
        // On the fast path, the cached DAO is returned without locking once it exists. The null
        // check is repeated under the lock, so two racing threads still create only one
        // StickerDao.
        _stickerDao?.let { return it }
        synchronized(this) {
            if (_stickerDao == null) {
                _stickerDao = StickerDao(this)
            }
            return _stickerDao!!
        }
    }

    /**
     * Same double-checked pattern as stickerDao, caching a MakeupDaoImpl.
     */
    public override fun makeupDao(): MakeupDao {
        _makeupDao?.let { return it }
        synchronized(this) {
            if (_makeupDao == null) {
                _makeupDao = MakeupDaoImpl(this)
            }
            return _makeupDao!!
        }
    }
}
