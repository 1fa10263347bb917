/*
 * Implements MediaDao on Room's runtime with hand-written adapters and SQL. Six media tables share
 * one column list, COMMON plus the per-table columns from extra(); inserter, updater and deleter
 * build their statements from it, bindRow fills the ? parameters in that same order, and readRow
 * maps cursor columns back by name. Reads go through query() and count(), which close their cursor
 * even on failure, and each DAO write runs inside inTransaction. Pinned albums live in a separate
 * three-column TopAlbum table with hand-bound statements, and createAllTables and dropAllTables
 * build or remove the whole schema from the same lists.
 */
package c7

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.fenvaro.photos.gallery.data.bean.CacheImageItem
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import gallery.SortKey

/** MediaDao written against Room's runtime (no annotation processor): SQL with bound parameters, rows mapped by column name. */
class MediaDaoImpl(@JvmField val database: RoomDatabase) : MediaDao {
    /**
     * Both aliases return the constructor's database and hold no state of their own.
     */
    val db: RoomDatabase get() = database
    val roomDatabase: RoomDatabase get() = database

    /**
     * Built once per DAO; each adapter's SQL comes from columns(table), so the table name given
     * here decides which extra columns the statement expects bindRow to fill.
     */
    @JvmField val imageInsertionAdapter = inserter<ImageItem>("ImageItem")
    @JvmField val videoInsertionAdapter = inserter<VideoItem>("VideoItem")
    /**
     * Alias getters returning the same adapter objects.
     */
    val videoInsertAdapter get() = videoInsertionAdapter
    @JvmField val featuredImageInsertionAdapter = inserter<FeaturedImageItem>("FeaturedImageItem")
    @JvmField val featuredVideoInsertionAdapter = inserter<FeaturedVideoItem>("FeaturedVideoItem")
    val featuredVideoInsertAdapter get() = featuredVideoInsertionAdapter
    /**
     * Delete-only adapters for the cache tables; nothing in this class inserts or updates cache
     * rows.
     */
    @JvmField val deleteCacheImageAdapter = deleter<CacheImageItem>("CacheImageItem")
    @JvmField val deleteCacheVideoAdapter = deleter<CacheVideoItem>("CacheVideoItem")
    private val imageDeleter = deleter<ImageItem>("ImageItem")
    private val videoDeleter = deleter<VideoItem>("VideoItem")
    private val featuredImageDeleter = deleter<FeaturedImageItem>("FeaturedImageItem")
    private val featuredVideoDeleter = deleter<FeaturedVideoItem>("FeaturedVideoItem")
    /**
     * Each updater rewrites every column of the row matched by _id, not only changed fields.
     */
    private val imageUpdater = updater<ImageItem>("ImageItem")
    private val videoUpdater = updater<VideoItem>("VideoItem")
    private val featuredImageUpdater = updater<FeaturedImageItem>("FeaturedImageItem")
    private val featuredVideoUpdater = updater<FeaturedVideoItem>("FeaturedVideoItem")

    /**
     * For "ImageItem" the statement names 33 backticked columns and has 33 placeholders; OR
     * REPLACE means an item whose _id already exists replaces that row instead of failing.
     */
    private fun <T : MediaItem> inserter(table: String) = object : EntityInsertionAdapter<T>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `$table` (${columns(table).joinToString(",") { "`$it`" }}) VALUES (${columns(table).joinToString(",") { "?" }})"

        // The number and order of values bound here must match columns(table), or values land in
        // the wrong columns.
        override fun bind(statement: SupportSQLiteStatement, entity: T) = bindRow(statement, entity, table)
    }

    /**
     * OR ABORT makes a constraint failure throw, which makes inTransaction roll back the whole
     * call.
     */
    private fun <T : MediaItem> updater(table: String) = object : EntityDeletionOrUpdateAdapter<T>(database) {
        override fun createQuery() =
            "UPDATE OR ABORT `$table` SET ${columns(table).joinToString(",") { "`$it` = ?" }} WHERE `_id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: T) {
            bindRow(statement, entity, table)
            // The _id placeholder comes after all SET values: ImageItem has 33 columns, so the id
            // goes to parameter 34; VideoItem has 34, so it goes to 35. _id is also rewritten in
            // SET, with the same value.
            statement.bindLong(columns(table).size + 1, entity.id.toLong())
        }
    }

    private fun <T : MediaItem> deleter(table: String) = object : EntityDeletionOrUpdateAdapter<T>(database) {
        // Deletes match only on _id, so the item's other fields play no part.
        override fun createQuery() = "DELETE FROM `$table` WHERE `_id` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: T) = statement.bindLong(1, entity.id.toLong())
    }

    /**
     * Runs a read, builds one item per row through create, fills it with readRow, and returns the
     * list in cursor order.
     */
    private fun <T : MediaItem> query(sql: String, vararg args: Any?, create: (Int) -> T): ArrayList<T> {
        // Room's guard against running this blocking read inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor = database.query(sql, args)
        try {
            // Sized from the cursor's row count so the list does not grow while filling.
            val list = ArrayList<T>(cursor.count)
            // The _id column must exist, or getColumnIndexOrThrow throws; create gets the id and
            // readRow sets every other field.
            while (cursor.moveToNext()) list.add(readRow(cursor, create(cursor.getInt(cursor.getColumnIndexOrThrow("_id")))))
            return list
        } finally {
            // Closing in finally releases the cursor even when row mapping throws.
            cursor.close()
        }
    }

    /**
     * Returns the first column of the first row, or 0 when the cursor has no row.
     */
    private fun count(sql: String, vararg args: Any?): Int {
        val cursor = database.query(sql, args)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
        }
    }

    /**
     * Runs block in one database transaction and returns its result.
     */
    private fun <T> inTransaction(block: () -> T): T {
        // Room throws here when called on the main thread, unless main-thread queries are allowed.
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            // The transaction is marked successful only after block returns; if block throws,
            // endTransaction in finally rolls it back.
            return block().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The where fragment is pasted into the SQL while its values are bound through args; _id DESC
     * breaks ties between equal datetaken, so the order stays stable.
     */
    private fun images(where: String, vararg args: Any?) =
        query("SELECT * FROM ImageItem $where ORDER BY datetaken DESC, _id DESC", *args) { ImageItem(it) }

    private fun videos(where: String, vararg args: Any?) =
        query("SELECT * FROM VideoItem $where ORDER BY datetaken DESC, _id DESC", *args) { VideoItem(it) }

    /**
     * firstOrNull turns an empty result into null.
     */
    override fun getImage(id: Int) = images("WHERE _id = ?", id).firstOrNull()
    override fun getVideo(id: Int) = videos("WHERE _id = ?", id).firstOrNull()
    /**
     * The featured row is wrapped around an ImageItem made from the row id, then readRow fills the
     * wrapper; these look-ups have no ORDER BY.
     */
    override fun getFeaturedImage(id: Int) =
        query("SELECT * FROM FeaturedImageItem WHERE _id = ?", id) { FeaturedImageItem(ImageItem(it)) }.firstOrNull()
    override fun getFeaturedVideo(id: Int) =
        query("SELECT * FROM FeaturedVideoItem WHERE _id = ?", id) { FeaturedVideoItem(VideoItem(it)) }.firstOrNull()
    /**
     * getImages, getAllImages and queryImages run the same query over all rows, recycled and
     * private ones included.
     */
    override fun getImages() = images("")
    override fun getVideos() = videos("")
    override fun getAllImages() = images("")
    override fun queryImages() = images("")
    /**
     * Flags are stored as 0 or 1 by bindRow, so = 0 selects rows with the flag off.
     */
    override fun getVisibleImages() = images("WHERE recycled = 0 AND private = 0")
    override fun getVisibleVideos() = videos("WHERE recycled = 0 AND private = 0")
    /**
     * Reads not in MediaDao; recycled and private rows are selected independently, so a row can be
     * in both.
     */
    fun getRecycledImages() = images("WHERE recycled != 0")
    fun getRecycledVideos() = videos("WHERE recycled != 0")
    fun getPrivateImages() = images("WHERE private != 0")
    fun getPrivateVideos() = videos("WHERE private != 0")
    /**
     * Opened media that is neither recycled nor private, still ordered by date rather than by
     * click count.
     */
    val usually_images get() = images("WHERE clickTimes > 0 AND recycled = 0 AND private = 0")
    val usually_videos get() = videos("WHERE clickTimes > 0 AND recycled = 0 AND private = 0")
    /**
     * AND needs both coordinates non-zero: latitude 0.0 with longitude 12.5 is left out.
     */
    override fun getAllGpsImage() = images("WHERE latitude != 0.0 AND longitude != 0.0")
    override fun getAllGpsVideo() = videos("WHERE latitude != 0.0 AND longitude != 0.0")
    /**
     * Geotagged videos whose address column is NULL.
     */
    override fun getGpsVideoWithoutAddress() = videos("WHERE latitude != 0.0 AND longitude != 0.0 AND address IS NULL")
    override fun getImagesWithAddress() = images("WHERE address IS NOT NULL")
    override fun getGeotaggedVideosWithAddress() = videos("WHERE address IS NOT NULL")
    /**
     * Cache rows of one bucket, newest first by datetaken only, with no _id tie-break.
     */
    override fun getCacheImages(bucketId: Int) =
        query("SELECT * FROM CacheImageItem WHERE bucket_id = ? ORDER BY datetaken DESC", bucketId) { CacheImageItem(it) }
    override fun getCacheVideos(bucketId: Int) =
        query("SELECT * FROM CacheVideoItem WHERE bucket_id = ? ORDER BY datetaken DESC", bucketId) { CacheVideoItem(it) }
    /**
     * With the given time 1000, a recycled row dated 1000 counts and one dated 1001 does not.
     */
    override fun countRecycledImages(now: Long) =
        count("SELECT COUNT(*) FROM ImageItem WHERE recycled != 0 AND recycledDate <= ?", now)
    override fun countRecycledVideos(now: Long) =
        count("SELECT COUNT(*) FROM VideoItem WHERE recycled != 0 AND recycledDate <= ?", now)

    /**
     * Each insert runs in its own transaction; an existing _id is replaced by the OR REPLACE
     * statement.
     */
    override fun insertImage(item: ImageItem) = inTransaction { imageInsertionAdapter.insert(item) }
    override fun insertVideo(item: VideoItem) = inTransaction { videoInsertionAdapter.insert(item) }
    override fun insertFeaturedImage(item: FeaturedImageItem) = inTransaction { featuredImageInsertionAdapter.insert(item) }
    override fun insertFeaturedVideo(item: FeaturedVideoItem) = inTransaction { featuredVideoInsertionAdapter.insert(item) }
    /**
     * "; Unit" drops the count of updated rows; an item whose _id is not in the table changes
     * nothing and raises no error.
     */
    override fun updateImage(item: ImageItem) = inTransaction { imageUpdater.handle(item); Unit }
    override fun updateImage(items: List<ImageItem>) = inTransaction { imageUpdater.handleMultiple(items); Unit }
    override fun updateVideo(item: VideoItem) = inTransaction { videoUpdater.handle(item); Unit }
    override fun updateVideo(items: List<VideoItem>) = inTransaction { videoUpdater.handleMultiple(items); Unit }
    /**
     * The plural forms reuse the list overloads above.
     */
    override fun updateImages(items: List<ImageItem>) = updateImage(items)
    override fun updateVideos(items: List<VideoItem>) = updateVideo(items)
    override fun updateFeaturedImage(item: FeaturedImageItem) = inTransaction { featuredImageUpdater.handle(item); Unit }
    override fun updateFeaturedVideo(item: FeaturedVideoItem) = inTransaction { featuredVideoUpdater.handle(item); Unit }
    override fun updateFeaturedImages(items: List<FeaturedImageItem>) = inTransaction { featuredImageUpdater.handleMultiple(items); Unit }
    override fun updateFeaturedVideos(items: List<FeaturedVideoItem>) = inTransaction { featuredVideoUpdater.handleMultiple(items); Unit }
    /**
     * Deleting an _id that is not present changes nothing.
     */
    override fun deleteImage(item: ImageItem) = inTransaction { imageDeleter.handle(item); Unit }
    override fun deleteVideo(item: VideoItem) = inTransaction { videoDeleter.handle(item); Unit }
    override fun deleteImages(items: List<ImageItem>) = inTransaction { imageDeleter.handleMultiple(items); Unit }
    override fun deleteVideos(items: List<VideoItem>) = inTransaction { videoDeleter.handleMultiple(items); Unit }
    // The remove* calls of the first-commit code write changed rows back (see MediaScanProcessor, ImageSizeProcessor).
    override fun removeImage(item: ImageItem) = updateImage(item)
    override fun removeVideo(item: VideoItem) = updateVideo(item)
    override fun removeImages(items: List<ImageItem>) = updateImage(items)
    override fun removeVideos(items: List<VideoItem>) = updateVideo(items)
    override fun deleteFeaturedImage(item: FeaturedImageItem) = inTransaction { featuredImageDeleter.handle(item); Unit }
    override fun deleteFeaturedVideo(item: FeaturedVideoItem) = inTransaction { featuredVideoDeleter.handle(item); Unit }
    override fun deleteFeaturedImages(items: List<FeaturedImageItem>) = inTransaction { featuredImageDeleter.handleMultiple(items); Unit }
    override fun deleteFeaturedVideos(items: List<FeaturedVideoItem>) = inTransaction { featuredVideoDeleter.handleMultiple(items); Unit }
    override fun removeFeaturedImages(items: List<FeaturedImageItem>) = updateFeaturedImages(items)

    /**
     * Reads columns by position, so it depends on TopAlbum's column order key, position, label as
     * created in createAllTables.
     */
    override fun getTopAlbums(): MutableList<SortKey> {
        val cursor = database.query("SELECT * FROM TopAlbum ORDER BY `key`", arrayOf())
        try {
            val list = ArrayList<SortKey>()
            while (cursor.moveToNext()) list.add(SortKey(cursor.getLong(0), cursor.getLong(1), cursor.getString(2)))
            return list
        } finally {
            cursor.close()
        }
    }

    /**
     * Loads every pinned album and filters in memory, returning null when none has this key.
     */
    override fun getTopAlbum(key: Long) = getTopAlbums().firstOrNull { it.key == key }

    /** Pins an album: its key, with the time it was pinned as its place among the pinned ones. */
    fun insertTopAlbum(key: SortKey) = inTransaction {
        // key is TopAlbum's primary key, so pinning an album again replaces its position and
        // label; a null label is bound as SQL NULL, and use closes the statement after the insert.
        database.compileStatement("INSERT OR REPLACE INTO TopAlbum (`key`, `position`, `label`) VALUES (?, ?, ?)").apply {
            bindLong(1, key.key)
            bindLong(2, key.value)
            if (key.label == null) bindNull(3) else bindString(3, key.label)
        }.use { it.executeInsert() }
    }

    /**
     * One compiled statement is rebound for each key, all in one transaction; keys not in the
     * table delete nothing, and an empty list makes no change.
     */
    override fun deleteMixedItems(keys: List<SortKey>) = inTransaction {
        database.compileStatement("DELETE FROM TopAlbum WHERE `key` = ?").use { st ->
            for (k in keys) { st.bindLong(1, k.key); st.executeUpdateDelete() }
        }
    }

    companion object {
        /**
         * Names and SQL types of the 32 columns every media table has; this order sets both the
         * CREATE TABLE layout and the order bindRow must follow.
         */
        private val COMMON = listOf(
            "_id" to "INTEGER NOT NULL", "title" to "TEXT", "_display_name" to "TEXT", "mime_type" to "TEXT",
            "_data" to "TEXT", "bucket_id" to "INTEGER NOT NULL", "bucket_display_name" to "TEXT",
            "datetaken" to "INTEGER NOT NULL", "date_added" to "INTEGER NOT NULL", "date_modified" to "INTEGER NOT NULL",
            "width" to "INTEGER NOT NULL", "height" to "INTEGER NOT NULL", "_size" to "INTEGER NOT NULL",
            "latitude" to "REAL NOT NULL", "longitude" to "REAL NOT NULL", "favorite" to "INTEGER NOT NULL",
            "private" to "INTEGER NOT NULL", "privatePath" to "TEXT", "recycled" to "INTEGER NOT NULL",
            "recycledDate" to "INTEGER NOT NULL", "recycleBinPath" to "TEXT", "address" to "TEXT", "admin" to "TEXT",
            "locality" to "TEXT", "thoroughfare" to "TEXT", "countryName" to "TEXT", "clickTimes" to "INTEGER NOT NULL",
            "label" to "TEXT", "mediaYear" to "TEXT", "mediaMonth" to "TEXT", "mediaDay" to "TEXT", "mediaTimelineMonth" to "TEXT"
        )

        /**
         * Adds columns by table name: "FeaturedImageItem" gets orientation and featuredKey,
         * "CacheVideoItem" gets duration, resolution and cachePath; any name not ending in
         * ImageItem gets the video pair.
         */
        private fun extra(table: String): List<Pair<String, String>> {
            val list = ArrayList<Pair<String, String>>()
            if (table.endsWith("ImageItem")) list.add("orientation" to "INTEGER NOT NULL")
            else list += listOf("duration" to "INTEGER NOT NULL", "resolution" to "TEXT")
            if (table.startsWith("Featured")) list.add("featuredKey" to "TEXT")
            if (table.startsWith("Cache")) list.add("cachePath" to "TEXT")
            return list
        }

        /**
         * Column names only, in the bind order the adapters use.
         */
        private fun columns(table: String) = (COMMON + extra(table)).map { it.first }

        /**
         * The six media tables that createAllTables creates and dropAllTables drops.
         */
        @JvmField
        val TABLES = listOf("ImageItem", "VideoItem", "FeaturedImageItem", "FeaturedVideoItem", "CacheImageItem", "CacheVideoItem")

        @JvmStatic
        fun createAllTables(db: SupportSQLiteDatabase) {
            for (t in TABLES) {
                val cols = (COMMON + extra(t)).joinToString(", ") { "`${it.first}` ${it.second}" }
                // IF NOT EXISTS lets this run on a database that already has some tables; _id is
                // each media table's primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `$t` ($cols, PRIMARY KEY(`_id`))")
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS `TopAlbum` (`key` INTEGER NOT NULL, `position` INTEGER NOT NULL, `label` TEXT, PRIMARY KEY(`key`))")
        }

        @JvmStatic
        fun dropAllTables(db: SupportSQLiteDatabase) {
            // Drops the media tables and TopAlbum; IF EXISTS keeps a missing table from failing
            // the call.
            for (t in TABLES + "TopAlbum") db.execSQL("DROP TABLE IF EXISTS `$t`")
        }

        /**
         * Binds an item's fields as statement parameters in columns(table) order, leaving the
         * index after the last value bound.
         */
        private fun bindRow(s: SupportSQLiteStatement, m: MediaItem, table: String) {
            var i = 0
            // The counter is raised before each bind, so the first value goes to parameter 1, as
            // SQLite parameters start at 1.
            fun str(v: String?) { i++; if (v == null) s.bindNull(i) else s.bindString(i, v) }
            fun num(v: Long) { i++; s.bindLong(i, v) }
            fun flag(v: Boolean) = num(if (v) 1L else 0L)
            num(m.id.toLong()); str(m.title); str(m.displayName); str(m.mimeType); str(m.path)
            num(m.bucketId.toLong()); str(m.bucketName); num(m.dateTaken); num(m.dateAdded); num(m.dateModified)
            num(m.width.toLong()); num(m.height.toLong()); num(m.size.toLong())
            // Coordinates are bound as doubles, matching their REAL columns.
            i++; s.bindDouble(i, m.latitude); i++; s.bindDouble(i, m.longitude)
            flag(m.favorite); flag(m.isPrivate); str(m.privatePath); flag(m.recycled); num(m.recycledDate)
            str(m.recycleBinPath); str(m.address); str(m.admin); str(m.locality); str(m.thoroughfare)
            str(m.countryName); num(m.clickTimes.toLong()); str(m.label)
            str(m.mediaYear); str(m.mediaMonth); str(m.mediaDay); str(m.mediaTimelineMonth)
            // These checks go by the item's class, not by the table, so the item's type must fit
            // the table its adapter writes to.
            if (m is ImageItem) num(m.orientation.toLong())
            if (m is VideoItem) { num(m.duration); str(m.resolution) }
            if (m is FeaturedImageItem) str(m.featuredKey)
            if (m is FeaturedVideoItem) str(m.featuredKey)
            if (m is CacheImageItem) str(m.cachePath)
            if (m is CacheVideoItem) str(m.cachePath)
        }

        /**
         * Fills an item's fields from the current cursor row, looking columns up by name so the
         * column order does not matter.
         */
        private fun <T : MediaItem> readRow(c: Cursor, m: T): T {
            fun idx(name: String) = c.getColumnIndex(name)
            // A missing or NULL text column reads as null; a missing number column reads as 0.
            fun str(name: String): String? = idx(name).let { if (it < 0 || c.isNull(it)) null else c.getString(it) }
            fun num(name: String): Long = idx(name).let { if (it < 0) 0L else c.getLong(it) }
            // _id is not read here; the item got it from create in query().
            m.title = str("title"); m.displayName = str("_display_name"); m.mimeType = str("mime_type")
            m.path = str("_data"); m.bucketId = num("bucket_id").toInt(); m.bucketName = str("bucket_display_name")
            m.dateTaken = num("datetaken"); m.dateAdded = num("date_added"); m.dateModified = num("date_modified")
            m.width = num("width").toInt(); m.height = num("height").toInt(); m.size = num("_size").toInt()
            m.latitude = c.getDouble(idx("latitude")); m.longitude = c.getDouble(idx("longitude"))
            // Any non-zero flag reads back as true.
            m.favorite = num("favorite") != 0L; m.isPrivate = num("private") != 0L; m.privatePath = str("privatePath")
            m.recycled = num("recycled") != 0L; m.recycledDate = num("recycledDate"); m.recycleBinPath = str("recycleBinPath")
            m.address = str("address"); m.admin = str("admin"); m.locality = str("locality")
            m.thoroughfare = str("thoroughfare"); m.countryName = str("countryName")
            m.clickTimes = num("clickTimes").toInt(); m.label = str("label")
            m.mediaYear = str("mediaYear"); m.mediaMonth = str("mediaMonth"); m.mediaDay = str("mediaDay")
            m.mediaTimelineMonth = str("mediaTimelineMonth")
            // The type-specific columns are read for the item's class, mirroring bindRow.
            if (m is ImageItem) m.orientation = num("orientation").toInt()
            if (m is VideoItem) { m.duration = num("duration"); m.resolution = str("resolution") }
            if (m is FeaturedImageItem) m.featuredKey = str("featuredKey")
            if (m is FeaturedVideoItem) m.featuredKey = str("featuredKey")
            if (m is CacheImageItem) m.cachePath = str("cachePath")
            if (m is CacheVideoItem) m.cachePath = str("cachePath")
            return m
        }
    }
}
