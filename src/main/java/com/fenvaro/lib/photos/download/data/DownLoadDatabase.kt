package com.fenvaro.lib.photos.download.data

import androidx.room.RoomDatabase
import app.cutout.db.DownloadDao

/** Room database "download-db" (version 11) of the downloadable stickers, templates, backgrounds, mosaics and fonts. */
abstract class DownLoadDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao
}
