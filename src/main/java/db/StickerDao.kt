/*
 * Maps the catalogue's two tables, stickerCategory keyed by name and stickerBean keyed by
 * sticker_id, to StickerCategory and StickerBean with hand-written SQL through RoomDatabase. Every
 * read goes through read(), which binds the arguments, maps each cursor row and closes the cursor.
 * Every write goes through write(), which runs one statement per list item inside a single
 * transaction, so an item that throws rolls back the whole batch. The observe methods query again
 * each time the invalidation tracker reports a change to their table, on the IO dispatcher.
 * Booleans are stored as 0 or 1.
 */
package db

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.faceunity.fu_ui.database.dbBean.StickerCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** The sticker catalogue tables of camera4_sticker.db, written against Room's runtime: SQL with bound parameters. */
class StickerDao(@JvmField val database: RoomDatabase) {

    /**
     * The same object as database, under a second name.
     */
    val roomDatabase: RoomDatabase get() = database

    /**
     * Sorted by category_order ascending, so the stored order decides the display order and
     * insertion order does not.
     */
    fun getStickerCategories(): List<StickerCategory> = read("SELECT * FROM stickerCategory ORDER BY category_order", ::category)

    fun getStickers(): List<StickerBean> = read("SELECT * FROM stickerBean", ::sticker)

    /**
     * sticker_id is the primary key, so at most one row comes back; the result is null when none
     * matches.
     */
    fun getStickerById(id: Int): StickerBean? = queryStickers("SELECT * FROM stickerBean WHERE sticker_id = ?", id).firstOrNull()

    /** The stickers a SELECT on stickerBean returns, with its ? parameters bound in order. */
    fun queryStickers(sql: String, vararg args: Any?): List<StickerBean> = read(sql, ::sticker, *args)

    /** The categories in display order, again after every change of the table (queried off the main thread, as Room's flows are). */
    fun observeCategories(): Flow<List<StickerCategory>> =
        database.invalidationTracker.createFlow("stickerCategory").map { getStickerCategories() }.flowOn(Dispatchers.IO)

    /** The stickers a SELECT on stickerBean returns, again after every change of the table. */
    fun observeStickers(sql: String, vararg args: Any?): Flow<List<StickerBean>> =
        database.invalidationTracker.createFlow("stickerBean").map { read(sql, ::sticker, *args) }.flowOn(Dispatchers.IO)

    /**
     * REPLACE deletes a row that has the same name and inserts the new one, so inserting an
     * existing category overwrites it.
     */
    fun insertCategories(list: List<StickerCategory>) = write(list) { db, c ->
        db.execSQL("INSERT OR REPLACE INTO stickerCategory (name, title, category_order, sticker_count, is_new_or_update) VALUES (?, ?, ?, ?, ?)",
            arrayOf(c.name, c.title, c.order, c.stickerCount, flag(c.isNewOrUpdate)))
    }

    /**
     * Rows are matched by name; an item whose name is not stored changes nothing and raises no
     * error.
     */
    fun updateCategories(list: List<StickerCategory>) = write(list) { db, c ->
        db.execSQL("UPDATE stickerCategory SET title = ?, category_order = ?, sticker_count = ?, is_new_or_update = ? WHERE name = ?",
            arrayOf(c.title, c.order, c.stickerCount, flag(c.isNewOrUpdate), c.name))
    }

    /**
     * Only each item's name is used; its other fields are ignored.
     */
    fun deleteCategories(list: List<StickerCategory>) = write(list) { db, c ->
        db.execSQL("DELETE FROM stickerCategory WHERE name = ?", arrayOf(c.name))
    }

    fun insertStickers(list: List<StickerBean>) = write(list) { db, s ->
        db.execSQL("INSERT OR REPLACE INTO stickerBean (sticker_id, category_name, bundle_type, bundle_name, icon_path, description, is_pro, inner_order, download_status, user_count, is_new_or_update) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf(s.stickerId, s.categoryName, s.bundleType, s.bundleName, s.iconPath, s.description, flag(s.isPro), s.innerOrder, s.downloadState, s.userCount, flag(s.isNewOrUpdate)))
    }

    /**
     * Matched by sticker_id like the delete below; an unknown id updates nothing.
     */
    fun updateStickers(list: List<StickerBean>) = write(list) { db, s ->
        db.execSQL("UPDATE stickerBean SET category_name = ?, bundle_type = ?, bundle_name = ?, icon_path = ?, description = ?, is_pro = ?, inner_order = ?, download_status = ?, user_count = ?, is_new_or_update = ? WHERE sticker_id = ?",
            arrayOf(s.categoryName, s.bundleType, s.bundleName, s.iconPath, s.description, flag(s.isPro), s.innerOrder, s.downloadState, s.userCount, flag(s.isNewOrUpdate), s.stickerId))
    }

    fun deleteStickers(list: List<StickerBean>) = write(list) { db, s ->
        db.execSQL("DELETE FROM stickerBean WHERE sticker_id = ?", arrayOf(s.stickerId))
    }

    /**
     * All statements run in one runInTransaction call, so the batch commits or rolls back as a
     * whole. An empty list runs no statements.
     */
    private fun <T> write(list: List<T>, statement: (SupportSQLiteDatabase, T) -> Unit) {
        database.runInTransaction { list.forEach { statement(database.openHelper.writableDatabase, it) } }
    }

    private fun <T> read(sql: String, row: (Cursor) -> T, vararg args: Any?): List<T> {
        // args are bound to the ? placeholders in order. The SQL must select every column the row
        // mapper reads, or getColumnIndexOrThrow throws.
        val cursor = database.query(sql, args)
        try {
            // The list is sized from the cursor's row count. An empty result skips the loop and
            // returns an empty list.
            val list = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) list.add(row(cursor))
            return list
        } finally {
            // Closed in finally, so the cursor is closed even when a row mapper throws.
            cursor.close()
        }
    }

    /**
     * true is stored as 1 and false as 0; the mappers read any non-zero value as true.
     */
    private fun flag(value: Boolean) = if (value) 1 else 0

    companion object {
        @JvmStatic
        fun createAllTables(db: SupportSQLiteDatabase) {
            // IF NOT EXISTS leaves existing tables untouched. The column names here must match
            // those the SQL and mappers above use.
            db.execSQL("CREATE TABLE IF NOT EXISTS `stickerCategory` (`name` TEXT NOT NULL, `title` TEXT NOT NULL, `category_order` INTEGER NOT NULL, `sticker_count` INTEGER NOT NULL, `is_new_or_update` INTEGER NOT NULL, PRIMARY KEY(`name`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `stickerBean` (`sticker_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL, `bundle_type` TEXT NOT NULL, `bundle_name` TEXT NOT NULL, `icon_path` TEXT NOT NULL, `description` TEXT NOT NULL, `is_pro` INTEGER NOT NULL, `inner_order` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `user_count` INTEGER NOT NULL, `is_new_or_update` INTEGER NOT NULL, PRIMARY KEY(`sticker_id`))")
        }

        @JvmStatic
        fun dropAllTables(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS `stickerCategory`")
            db.execSQL("DROP TABLE IF EXISTS `stickerBean`")
        }

        /**
         * isNewOrUpdate is not a constructor argument, so it is set after construction.
         */
        private fun category(c: Cursor) = StickerCategory(
            c.getString(c.getColumnIndexOrThrow("name")), c.getString(c.getColumnIndexOrThrow("title")),
            c.getInt(c.getColumnIndexOrThrow("category_order")), c.getInt(c.getColumnIndexOrThrow("sticker_count"))
        ).apply { isNewOrUpdate = c.getInt(c.getColumnIndexOrThrow("is_new_or_update")) != 0 }

        private fun sticker(c: Cursor) = StickerBean(
            c.getInt(c.getColumnIndexOrThrow("sticker_id")), c.getString(c.getColumnIndexOrThrow("category_name")),
            c.getString(c.getColumnIndexOrThrow("bundle_type")), c.getString(c.getColumnIndexOrThrow("bundle_name")),
            c.getString(c.getColumnIndexOrThrow("icon_path")), c.getString(c.getColumnIndexOrThrow("description")),
            c.getInt(c.getColumnIndexOrThrow("is_pro")) != 0, c.getInt(c.getColumnIndexOrThrow("inner_order"))
        ).apply {
            // The StickerBean constructor takes only the first eight columns, so these three are
            // set afterwards.
            downloadState = c.getInt(c.getColumnIndexOrThrow("download_status"))
            userCount = c.getInt(c.getColumnIndexOrThrow("user_count"))
            isNewOrUpdate = c.getInt(c.getColumnIndexOrThrow("is_new_or_update")) != 0
        }
    }
}
