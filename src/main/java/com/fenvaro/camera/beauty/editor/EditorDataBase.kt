/*
 * Adapts an existing AppDatabase to the AbsDataBase contract: opening and clearing go to the
 * wrapped database, each DAO call builds a new object, and the repository reads the wrapped
 * sticker DAO.
 */
package com.fenvaro.camera.beauty.editor

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import com.fenvaro.camera.beauty.fu.data.base.db.AppDatabase
import com.fenvaro.camera.makeup.data.db.AbsDataBase

class EditorDataBase(val database: AppDatabase) : AbsDataBase() {

    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0))

    /**
     * Ignores config and reuses the wrapped database's already built open helper.
     */
    override fun createOpenHelper(config: DatabaseConfiguration) = database.openHelper

    override fun clearAllTables() = database.clearAllTables()

    override fun filterDao(): EditorFilterDao {
        return EditorFilterDao()
    }

    override fun stickerDao(): EditorStickerDao {
        return EditorStickerDao()
    }

    override fun stickerRepository() = EditorStickerRepository(database.stickerDao())

}
