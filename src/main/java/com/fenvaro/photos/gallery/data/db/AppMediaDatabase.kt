/*
 * Declares the Room database that exposes MediaDao, with the migration objects and a shared
 * instance slot kept in its companion.
 */
package com.fenvaro.photos.gallery.data.db

import androidx.room.RoomDatabase
import androidx.work.impl.c0_2
import c7.MediaDao

abstract class AppMediaDatabase : RoomDatabase() {
    abstract fun getMediaDao(): MediaDao

    companion object {

        @JvmField
        val migration20 = c0_2(20, 0)

        @JvmField
        val migration21 = c0_2(21)

        @JvmField
        val migration22 = c0_2(22)

        @JvmField
        val migration23 = c0_2(23)

        @JvmField
        val migration24 = c0_2(24)

        /**
         * Null until assigned, so readers must handle the null case.
         */
        @JvmField
        var instance: AppMediaDatabase? = null
    }
}
