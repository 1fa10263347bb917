/*
 * Hands Room's schema creation and teardown to the static helpers of MediaDaoImpl. Its create and
 * open hooks add no work of their own.
 */
package com.fenvaro.photos.gallery.data.db

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import c7.MediaDaoImpl

/** Creates and opens the "cgallery-db" schema for Room's open helper. */
class AppMediaDatabaseDelegate(private val database: RoomDatabase, version: Int) : RoomOpenHelper.Delegate(version) {
    override fun createAllTables(db: SupportSQLiteDatabase) = MediaDaoImpl.createAllTables(db)

    override fun dropAllTables(db: SupportSQLiteDatabase) = MediaDaoImpl.dropAllTables(db)

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {}
}
