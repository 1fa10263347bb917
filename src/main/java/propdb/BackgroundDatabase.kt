/*
 * Room database type whose only accessor returns a BackgroundDao.
 */
package propdb

import androidx.room.RoomDatabase

abstract class BackgroundDatabase : RoomDatabase() {
    abstract fun backgroundDao(): BackgroundDao
}
