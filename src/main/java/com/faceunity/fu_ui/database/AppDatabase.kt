/*
 * Room database declaration that exposes a single DAO, the one for stickers.
 */
package com.faceunity.fu_ui.database

import androidx.room.RoomDatabase
import db.StickerDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun stickerDao(): StickerDao
}
