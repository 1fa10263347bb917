/*
 * Room database base class; its concrete subclass supplies the sticker and makeup DAOs.
 */
package com.fenvaro.camera.beauty.fu.data.base.db

import androidx.room.RoomDatabase
import dao.MakeupDao
import db.StickerDao

/**
 * 数据库包括两块内容，
 * 1、贴纸
 * 2、美妆及妆容
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun stickerDao(): StickerDao
    abstract fun makeupDao(): MakeupDao
}
