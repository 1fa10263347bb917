/*
 * Declares the Room database base type whose concrete subclass supplies the sticker DAO, the
 * filter DAO and a sticker repository.
 */
package com.fenvaro.camera.makeup.data.db

import androidx.room.RoomDatabase
import com.fenvaro.camera.beauty.editor.EditorFilterDao
import com.fenvaro.camera.beauty.editor.EditorStickerDao
import com.fenvaro.camera.beauty.editor.EditorStickerRepository

abstract class AbsDataBase : RoomDatabase() {

    abstract fun stickerDao(): EditorStickerDao

    abstract fun filterDao(): EditorFilterDao

    abstract fun stickerRepository(): EditorStickerRepository

}
