/*
 * Runs a Room query against the database of a DownloadDao and turns the cursor rows into model
 * entries, with the integer queryType choosing both the entry class and whether one row or a list
 * comes back. call() routes types 0 and 1 to queryStoreItem, 7 and 10 to queryItemById, and every
 * other value to queryItems, and each of those branches on queryType again. Every mapper opens its
 * own cursor, looks up each column name once, fills new entries row by row and closes the cursor
 * in a finally block. The query is only released in finalize, so call() can run it repeatedly.
 */
package app.cutout.db

import androidx.room.RoomSQLiteQuery
import app.download.model.CacheEntry
import app.download.model.GifEntry
import app.download.model.ImageEntry
import app.download.model.PhotoEntry
import app.download.model.PlaylistEntry
import app.download.model.ShareEntry
import app.download.model.TrashEntry
import app.download.model.VideoEntry
import kotlin.jvm.internal.j_2
import reflect.CoroutineUtils
import java.util.concurrent.Callable

/**
 * Holds the inputs for one kind of lookup: the DAO whose db is queried, the Room query to run, and
 * the queryType that picks the mapper. None of them is reassigned, and each call() opens a new
 * cursor and builds new entries, so the same instance gives a new result object every time it
 * runs.
 */
class StickerQueryCallable(
    val database: DownloadDao,
    val query: RoomSQLiteQuery,
    val queryType: Int
) : Callable<Any?> {

    /**
     * The result type depends on queryType. Types 0 and 1 give a single TrashEntry or null, 7
     * gives a single PlaylistEntry or null, 10 gives a single ShareEntry or null, and every other
     * value gives an ArrayList. Callers must cast according to the type they passed in.
     */
    override fun call(): Any? {
        // This switch only picks the method. The chosen method switches on queryType again to pick
        // the entry class, so a new type value needs a branch in both places. Any value outside
        // 0..13 falls through to queryItems and, from there, to the mosaic mapper.
        return when (queryType) {
            // Types 0 and 1 both go to queryStoreItem. Its two branches map the same columns, so
            // both types produce a TrashEntry or null.
            0 -> queryStoreItem()
            1 -> queryStoreItem()
            // Types 2 to 6, 8, 9 and 11 to 13 all return lists. The entry class for each is
            // decided inside queryItems.
            2 -> queryItems()
            3 -> queryItems()
            4 -> queryItems()
            5 -> queryItems()
            6 -> queryItems()
            // Type 7 is a single-row lookup. queryItemById only treats 10 specially, so this type
            // builds a PlaylistEntry.
            7 -> queryItemById()
            8 -> queryItems()
            9 -> queryItems()
            // Type 10 is the only value that makes queryItemById build a ShareEntry instead of a
            // PlaylistEntry.
            10 -> queryItemById()
            11 -> queryItems()
            12 -> queryItems()
            13 -> queryItems()
            else -> queryItems()
        }
    }

    /**
     * Maps every cursor row to one entry and returns them in cursor order. The element class
     * follows queryType: 2 gives CacheEntry, 3 and 4 TrashEntry, 5 PhotoEntry, 6 and 8
     * PlaylistEntry, 9 ShareEntry, 11 ImageEntry, 12 and 13 VideoEntry, and any other value
     * GifEntry. An empty cursor yields an empty list, not null. The method is public, so a direct
     * call with 0, 1, 7 or 10 also ends in the mosaic mapper.
     */
    fun queryItems(): ArrayList<*> {
        return when (queryType) {
            2 -> {
                // The cursor is opened before the try, so if opening it throws there is nothing to
                // close. Once it exists, the finally block closes it whether mapping succeeds or
                // throws.
                val c = CoroutineUtils.query(database.db, query, false)
                try {
                    // The value obtained for each column name here is passed as the column
                    // argument to the cursor getters inside the loop. The name lookup therefore
                    // happens once per query, not once per row.
                    val typeCol = j_2.k(c, "type")
                    val positionCol = j_2.k(c, "position")
                    val lastClickTimeCol = j_2.k(c, "lastClickTime")
                    val clickCountCol = j_2.k(c, "clickCount")
                    val isSvgCol = j_2.k(c, "isSvg")
                    val idCol = j_2.k(c, "id")
                    val fileNameCol = j_2.k(c, "fileName")
                    // The shared fields are filled from the columns of the same name. Every mapper
                    // below repeats this pairing.
                    val pathCol = j_2.k(c, "downloadPath")
                    // The local names do not follow their columns. selectedCol holds the value for
                    // downloaded, mimeTypeCol for localPath, thumbPathCol for groupName and
                    // descCol for thumbPath. When editing, go by the quoted column string, not the
                    // variable name.
                    val selectedCol = j_2.k(c, "downloaded")
                    val mimeTypeCol = j_2.k(c, "localPath")
                    val thumbPathCol = j_2.k(c, "groupName")
                    val downloadTypeCol = j_2.k(c, "downloadType")
                    val descCol = j_2.k(c, "thumbPath")
                    val versionCol = j_2.k(c, "versionCode")
                    // Capacity is preset to the cursor's row count, so the list does not grow
                    // while it is being filled. A cursor with zero rows gives a list with capacity
                    // zero.
                    val result = ArrayList<CacheEntry>(c.count)
                    // moveToNext starts before the first row, so the loop visits each row once, in
                    // the order the SQL returned them.
                    while (c.moveToNext()) {
                        val id = c.getLong(idCol)
                        val fileName = c.getString(fileNameCol)
                        val downloadType = c.getString(downloadTypeCol)
                        // id, downloadType and fileName are passed to the constructor in that
                        // order, which differs from the order their columns were looked up. The
                        // remaining fields are set on the new object one by one.
                        val item = CacheEntry(id, downloadType, fileName)
                        // CacheEntry reads position, lastClickTime and clickCount as longs. The
                        // list mappers for types 5 and above read position with getInt instead.
                        item.type = c.getInt(typeCol)
                        item.position = c.getLong(positionCol)
                        item.lastClickTime = c.getLong(lastClickTimeCol)
                        item.clickCount = c.getLong(clickCountCol)
                        // Flags are stored as integers, and any nonzero value means true: 0 gives
                        // false, while 1 or 2 both give true. Every boolean field in this class is
                        // decoded with the same rule.
                        item.isSvg = c.getInt(isSvgCol) != 0
                        item.downloadPath = c.getString(pathCol)
                        item.downloaded = c.getInt(selectedCol) != 0
                        item.localPath = c.getString(mimeTypeCol)
                        item.groupName = c.getString(thumbPathCol)
                        item.thumbPath = c.getString(descCol)
                        item.versionCode = c.getString(versionCol)
                        result.add(item)
                    }
                    // Returning from inside the try still runs the finally. The cursor is closed
                    // after every row has been read and before the caller receives the list.
                    result
                } finally {
                    // Closing here also covers an exception thrown while reading a row, so a
                    // failed mapping does not leave the cursor open.
                    c.close()
                }
            }
            // Type 3 maps each row to a TrashEntry from the store columns (storeImg, needPay,
            // type, position, bgColor, enName, downloadTime, shopPosition, displayImg, modelImg,
            // stickerSize) plus the shared download columns. Types 3 and 4 differ only in the SQL
            // they were given. The mapping code is written out twice, so a column change must be
            // made in both.
            3 -> {
                val c = CoroutineUtils.query(database.db, query, false)
                try {
                    val storeImgCol = j_2.k(c, "storeImg")
                    val needPayCol = j_2.k(c, "needPay")
                    val typeCol = j_2.k(c, "type")
                    val positionCol = j_2.k(c, "position")
                    val bgColorCol = j_2.k(c, "bgColor")
                    val enNameCol = j_2.k(c, "enName")
                    val downloadTimeCol = j_2.k(c, "downloadTime")
                    val shopPositionCol = j_2.k(c, "shopPosition")
                    val displayImgCol = j_2.k(c, "displayImg")
                    val modelImgCol = j_2.k(c, "modelImg")
                    val stickerSizeCol = j_2.k(c, "stickerSize")
                    val idCol = j_2.k(c, "id")
                    val fileNameCol = j_2.k(c, "fileName")
                    val pathCol = j_2.k(c, "downloadPath")
                    val selectedCol = j_2.k(c, "downloaded")
                    val mimeTypeCol = j_2.k(c, "localPath")
                    val thumbPathCol = j_2.k(c, "groupName")
                    val downloadTypeCol = j_2.k(c, "downloadType")
                    val descCol = j_2.k(c, "thumbPath")
                    val versionCol = j_2.k(c, "versionCode")
                    // TrashEntry is also the single-row result of queryStoreItem, which reads this
                    // same column set. Keep the list and single-row forms in step.
                    val result = ArrayList<TrashEntry>(c.count)
                    while (c.moveToNext()) {
                        val id = c.getLong(idCol)
                        val fileName = c.getString(fileNameCol)
                        val downloadType = c.getString(downloadTypeCol)
                        val item = TrashEntry(id, downloadType, fileName)
                        item.storeImg = c.getString(storeImgCol)
                        item.needPay = c.getInt(needPayCol) != 0
                        item.type = c.getInt(typeCol)
                        item.position = c.getLong(positionCol)
                        item.bgColor = c.getString(bgColorCol)
                        item.enName = c.getString(enNameCol)
                        // downloadTime and position are read as longs, and shopPosition and
                        // stickerSize as ints. Each getter call fixes the Kotlin type that the
                        // matching TrashEntry property must accept.
                        item.downloadTime = c.getLong(downloadTimeCol)
                        item.shopPosition = c.getInt(shopPositionCol)
                        item.displayImg = c.getString(displayImgCol)
                        item.modelImg = c.getString(modelImgCol)
                        item.stickerSize = c.getInt(stickerSizeCol)
                        item.downloadPath = c.getString(pathCol)
                        item.downloaded = c.getInt(selectedCol) != 0
                        item.localPath = c.getString(mimeTypeCol)
                        item.groupName = c.getString(thumbPathCol)
                        item.thumbPath = c.getString(descCol)
                        item.versionCode = c.getString(versionCol)
                        result.add(item)
                    }
                    result
                } finally {
                    c.close()
                }
            }
            // Type 4 repeats the type 3 mapping column for column and also produces TrashEntry
            // objects.
            4 -> {
                val c = CoroutineUtils.query(database.db, query, false)
                try {
                    val storeImgCol = j_2.k(c, "storeImg")
                    val needPayCol = j_2.k(c, "needPay")
                    val typeCol = j_2.k(c, "type")
                    val positionCol = j_2.k(c, "position")
                    val bgColorCol = j_2.k(c, "bgColor")
                    val enNameCol = j_2.k(c, "enName")
                    val downloadTimeCol = j_2.k(c, "downloadTime")
                    val shopPositionCol = j_2.k(c, "shopPosition")
                    val displayImgCol = j_2.k(c, "displayImg")
                    val modelImgCol = j_2.k(c, "modelImg")
                    val stickerSizeCol = j_2.k(c, "stickerSize")
                    val idCol = j_2.k(c, "id")
                    val fileNameCol = j_2.k(c, "fileName")
                    val pathCol = j_2.k(c, "downloadPath")
                    val selectedCol = j_2.k(c, "downloaded")
                    val mimeTypeCol = j_2.k(c, "localPath")
                    val thumbPathCol = j_2.k(c, "groupName")
                    val downloadTypeCol = j_2.k(c, "downloadType")
                    val descCol = j_2.k(c, "thumbPath")
                    val versionCol = j_2.k(c, "versionCode")
                    val result = ArrayList<TrashEntry>(c.count)
                    while (c.moveToNext()) {
                        val id = c.getLong(idCol)
                        val fileName = c.getString(fileNameCol)
                        val downloadType = c.getString(downloadTypeCol)
                        val item = TrashEntry(id, downloadType, fileName)
                        item.storeImg = c.getString(storeImgCol)
                        item.needPay = c.getInt(needPayCol) != 0
                        item.type = c.getInt(typeCol)
                        item.position = c.getLong(positionCol)
                        item.bgColor = c.getString(bgColorCol)
                        item.enName = c.getString(enNameCol)
                        item.downloadTime = c.getLong(downloadTimeCol)
                        item.shopPosition = c.getInt(shopPositionCol)
                        item.displayImg = c.getString(displayImgCol)
                        item.modelImg = c.getString(modelImgCol)
                        item.stickerSize = c.getInt(stickerSizeCol)
                        item.downloadPath = c.getString(pathCol)
                        item.downloaded = c.getInt(selectedCol) != 0
                        item.localPath = c.getString(mimeTypeCol)
                        item.groupName = c.getString(thumbPathCol)
                        item.thumbPath = c.getString(descCol)
                        item.versionCode = c.getString(versionCol)
                        result.add(item)
                    }
                    result
                } finally {
                    c.close()
                }
            }
            // Type 5 builds PhotoEntry objects from a freeType column plus position, needPay,
            // progress, downloadState and isHot, then the shared download columns. This block of
            // columns recurs, with a different type column, in the mappers for types 6 to 13.
            5 -> {
                val c = CoroutineUtils.query(database.db, query, false)
                try {
                    val freeTypeCol = j_2.k(c, "freeType")
                    val positionCol = j_2.k(c, "position")
                    val needPayCol = j_2.k(c, "needPay")
                    val progressCol = j_2.k(c, "progress")
                    val downloadStateCol = j_2.k(c, "downloadState")
                    val isHotCol = j_2.k(c, "isHot")
                    val idCol = j_2.k(c, "id")
                    val fileNameCol = j_2.k(c, "fileName")
                    val pathCol = j_2.k(c, "downloadPath")
                    val selectedCol = j_2.k(c, "downloaded")
                    val mimeTypeCol = j_2.k(c, "localPath")
                    val thumbPathCol = j_2.k(c, "groupName")
                    val downloadTypeCol = j_2.k(c, "downloadType")
                    val descCol = j_2.k(c, "thumbPath")
                    val versionCol = j_2.k(c, "versionCode")
                    val result = ArrayList<PhotoEntry>(c.count)
                    while (c.moveToNext()) {
                        val id = c.getLong(idCol)
                        val fileName = c.getString(fileNameCol)
                        val downloadType = c.getString(downloadTypeCol)
                        val item = PhotoEntry(id, downloadType, fileName)
                        item.freeType = c.getInt(freeTypeCol)
                        // PhotoEntry position is filled by getInt. This differs from the long read
                        // used for CacheEntry and TrashEntry.
                        item.position = c.getInt(positionCol)
                        item.needPay = c.getInt(needPayCol) != 0
                        item.progress = c.getInt(progressCol)
                        item.downloadState = c.getInt(downloadStateCol)
                        item.isHot = c.getInt(isHotCol) != 0
                        item.downloadPath = c.getString(pathCol)
                        item.downloaded = c.getInt(selectedCol) != 0
                        item.localPath = c.getString(mimeTypeCol)
                        item.groupName = c.getString(thumbPathCol)
                        item.thumbPath = c.getString(descCol)
                        item.versionCode = c.getString(versionCol)
                        result.add(item)
                    }
                    result
                } finally {
                    c.close()
                }
            }
            // Type 6 builds PlaylistEntry objects keyed on posterType. Apart from that first
            // column, its column set is the same as the one for type 5.
            6 -> {
                val c = CoroutineUtils.query(database.db, query, false)
                try {
                    val posterTypeCol = j_2.k(c, "posterType")
                    val positionCol = j_2.k(c, "position")
                    val needPayCol = j_2.k(c, "needPay")
                    val progressCol = j_2.k(c, "progress")
                    val downloadStateCol = j_2.k(c, "downloadState")
                    val isHotCol = j_2.k(c, "isHot")
                    val idCol = j_2.k(c, "id")
                    val fileNameCol = j_2.k(c, "fileName")
                    val pathCol = j_2.k(c, "downloadPath")
                    val selectedCol = j_2.k(c, "downloaded")
                    val mimeTypeCol = j_2.k(c, "localPath")
                    val thumbPathCol = j_2.k(c, "groupName")
                    val downloadTypeCol = j_2.k(c, "downloadType")
                    val descCol = j_2.k(c, "thumbPath")
                    val versionCol = j_2.k(c, "versionCode")
                    val result = ArrayList<PlaylistEntry>(c.count)
                    while (c.moveToNext()) {
                        val id = c.getLong(idCol)
                        val fileName = c.getString(fileNameCol)
                        val downloadType = c.getString(downloadTypeCol)
                        val item = PlaylistEntry(id, downloadType, fileName)
                        item.posterType = c.getInt(posterTypeCol)
                        item.position = c.getInt(positionCol)
                        item.needPay = c.getInt(needPayCol) != 0
                        item.progress = c.getInt(progressCol)
                        item.downloadState = c.getInt(downloadStateCol)
                        item.isHot = c.getInt(isHotCol) != 0
                        item.downloadPath = c.getString(pathCol)
                        item.downloaded = c.getInt(selectedCol) != 0
                        item.localPath = c.getString(mimeTypeCol)
                        item.groupName = c.getString(thumbPathCol)
                        item.thumbPath = c.getString(descCol)
                        item.versionCode = c.getString(versionCol)
                        result.add(item)
                    }
                    result
                } finally {
                    c.close()
                }
            }
            // Type 8 maps exactly as type 6, so both produce PlaylistEntry lists. The poster
            // branch of queryItemById maps the same columns for a single row.
            8 -> {
                val c = CoroutineUtils.query(database.db, query, false)
                try {
                    val posterTypeCol = j_2.k(c, "posterType")
                    val positionCol = j_2.k(c, "position")
                    val needPayCol = j_2.k(c, "needPay")
                    val progressCol = j_2.k(c, "progress")
                    val downloadStateCol = j_2.k(c, "downloadState")
                    val isHotCol = j_2.k(c, "isHot")
                    val idCol = j_2.k(c, "id")
                    val fileNameCol = j_2.k(c, "fileName")
                    val pathCol = j_2.k(c, "downloadPath")
                    val selectedCol = j_2.k(c, "downloaded")
                    val mimeTypeCol = j_2.k(c, "localPath")
                    val thumbPathCol = j_2.k(c, "groupName")
                    val downloadTypeCol = j_2.k(c, "downloadType")
                    val descCol = j_2.k(c, "thumbPath")
                    val versionCol = j_2.k(c, "versionCode")
                    val result = ArrayList<PlaylistEntry>(c.count)
                    while (c.moveToNext()) {
                        val id = c.getLong(idCol)
                        val fileName = c.getString(fileNameCol)
                        val downloadType = c.getString(downloadTypeCol)
                        val item = PlaylistEntry(id, downloadType, fileName)
                        item.posterType = c.getInt(posterTypeCol)
                        item.position = c.getInt(positionCol)
                        item.needPay = c.getInt(needPayCol) != 0
                        item.progress = c.getInt(progressCol)
                        item.downloadState = c.getInt(downloadStateCol)
                        item.isHot = c.getInt(isHotCol) != 0
                        item.downloadPath = c.getString(pathCol)
                        item.downloaded = c.getInt(selectedCol) != 0
                        item.localPath = c.getString(mimeTypeCol)
                        item.groupName = c.getString(thumbPathCol)
                        item.thumbPath = c.getString(descCol)
                        item.versionCode = c.getString(versionCol)
                        result.add(item)
                    }
                    result
                } finally {
                    c.close()
                }
            }
            // Types 9, 11, 12 and 13 are handed to private helpers. These follow the same pattern
            // as the inline branches above: open the cursor, look up the columns, loop over the
            // rows, close the cursor.
            9 -> querySplicingItems()
            11 -> queryCutoutBackgroundItems()
            12 -> queryCutoutStencilItems()
            // Type 13 uses a separate helper. Its mapping matches the type 12 helper field for
            // field, so both return VideoEntry lists.
            13 -> queryCutoutStencilItemsAlt()
            else -> queryMosaicItems()
        }
    }

    /**
     * Builds a ShareEntry list from the poster-style column block, with splicingType in place of
     * posterType and an extra isSvg flag. queryItemById repeats this mapping for a single row when
     * queryType is 10, so column changes belong in both places.
     */
    private fun querySplicingItems(): ArrayList<*> {
        val c = CoroutineUtils.query(database.db, query, false)
        // The try is used as an expression, so its list becomes the method result. The finally
        // still closes the cursor on both the normal path and the exception path.
        return try {
            val splicingTypeCol = j_2.k(c, "splicingType")
            val positionCol = j_2.k(c, "position")
            val needPayCol = j_2.k(c, "needPay")
            val progressCol = j_2.k(c, "progress")
            val downloadStateCol = j_2.k(c, "downloadState")
            val isHotCol = j_2.k(c, "isHot")
            val isSvgCol = j_2.k(c, "isSvg")
            val idCol = j_2.k(c, "id")
            val fileNameCol = j_2.k(c, "fileName")
            val pathCol = j_2.k(c, "downloadPath")
            val selectedCol = j_2.k(c, "downloaded")
            val mimeTypeCol = j_2.k(c, "localPath")
            val thumbPathCol = j_2.k(c, "groupName")
            val downloadTypeCol = j_2.k(c, "downloadType")
            val descCol = j_2.k(c, "thumbPath")
            val versionCol = j_2.k(c, "versionCode")
            val result = ArrayList<ShareEntry>(c.count)
            while (c.moveToNext()) {
                val id = c.getLong(idCol)
                val fileName = c.getString(fileNameCol)
                val downloadType = c.getString(downloadTypeCol)
                val item = ShareEntry(id, downloadType, fileName)
                item.splicingType = c.getInt(splicingTypeCol)
                item.position = c.getInt(positionCol)
                item.needPay = c.getInt(needPayCol) != 0
                item.progress = c.getInt(progressCol)
                item.downloadState = c.getInt(downloadStateCol)
                item.isHot = c.getInt(isHotCol) != 0
                item.isSvg = c.getInt(isSvgCol) != 0
                item.downloadPath = c.getString(pathCol)
                item.downloaded = c.getInt(selectedCol) != 0
                item.localPath = c.getString(mimeTypeCol)
                item.groupName = c.getString(thumbPathCol)
                item.thumbPath = c.getString(descCol)
                item.versionCode = c.getString(versionCol)
                result.add(item)
            }
            result
        } finally {
            c.close()
        }
    }

    /**
     * Builds an ImageEntry list for type 11. Besides the common block, it reads cutoutGroupName
     * and thumbHigh as strings and width and height as ints for each row.
     */
    private fun queryCutoutBackgroundItems(): ArrayList<*> {
        val c = CoroutineUtils.query(database.db, query, false)
        return try {
            val cutoutBgTypeCol = j_2.k(c, "cutoutBackgroundType")
            val positionCol = j_2.k(c, "position")
            val needPayCol = j_2.k(c, "needPay")
            val progressCol = j_2.k(c, "progress")
            val downloadStateCol = j_2.k(c, "downloadState")
            val isHotCol = j_2.k(c, "isHot")
            val cutoutGroupNameCol = j_2.k(c, "cutoutGroupName")
            val thumbHighCol = j_2.k(c, "thumbHigh")
            val widthCol = j_2.k(c, "width")
            val heightCol = j_2.k(c, "height")
            val idCol = j_2.k(c, "id")
            val fileNameCol = j_2.k(c, "fileName")
            val pathCol = j_2.k(c, "downloadPath")
            val selectedCol = j_2.k(c, "downloaded")
            val mimeTypeCol = j_2.k(c, "localPath")
            val thumbPathCol = j_2.k(c, "groupName")
            val downloadTypeCol = j_2.k(c, "downloadType")
            val descCol = j_2.k(c, "thumbPath")
            val versionCol = j_2.k(c, "versionCode")
            val result = ArrayList<ImageEntry>(c.count)
            while (c.moveToNext()) {
                val id = c.getLong(idCol)
                val fileName = c.getString(fileNameCol)
                val downloadType = c.getString(downloadTypeCol)
                val item = ImageEntry(id, downloadType, fileName)
                item.cutoutBackgroundType = c.getInt(cutoutBgTypeCol)
                item.position = c.getInt(positionCol)
                item.needPay = c.getInt(needPayCol) != 0
                item.progress = c.getInt(progressCol)
                item.downloadState = c.getInt(downloadStateCol)
                item.isHot = c.getInt(isHotCol) != 0
                item.cutoutGroupName = c.getString(cutoutGroupNameCol)
                item.thumbHigh = c.getString(thumbHighCol)
                // width and height are copied as stored, with no adjustment. For example, a row
                // holding 1080 and 1920 gives an entry with width 1080 and height 1920.
                item.width = c.getInt(widthCol)
                item.height = c.getInt(heightCol)
                item.downloadPath = c.getString(pathCol)
                item.downloaded = c.getInt(selectedCol) != 0
                item.localPath = c.getString(mimeTypeCol)
                item.groupName = c.getString(thumbPathCol)
                item.thumbPath = c.getString(descCol)
                item.versionCode = c.getString(versionCol)
                result.add(item)
            }
            result
        } finally {
            c.close()
        }
    }

    /**
     * Builds a VideoEntry list for type 12 from the widest column set in this class. It covers
     * layout values, flags for transparency, background colour, centring and visibility, stroke
     * settings, and the remote path, local path and name for each of cover, background and
     * thumbnail.
     */
    private fun queryCutoutStencilItems(): ArrayList<*> {
        val c = CoroutineUtils.query(database.db, query, false)
        return try {
            val cutoutStencilTypeCol = j_2.k(c, "cutoutStencilType")
            val positionCol = j_2.k(c, "position")
            val needPayCol = j_2.k(c, "needPay")
            val progressCol = j_2.k(c, "progress")
            val downloadStateCol = j_2.k(c, "downloadState")
            val isHotCol = j_2.k(c, "isHot")
            val cutoutGroupNameCol = j_2.k(c, "cutoutGroupName")
            val cutoutThumbPathCol = j_2.k(c, "cutoutThumbPath")
            val cutoutThumbHighCol = j_2.k(c, "cutoutThumbHigh")
            val cutoutCoverPathCol = j_2.k(c, "cutoutCoverPath")
            val cutoutBackgroundPathCol = j_2.k(c, "cutoutBackgroundPath")
            val cutoutXCol = j_2.k(c, "cutoutX")
            val cutoutYCol = j_2.k(c, "cutoutY")
            val isCutoutTransparentCol = j_2.k(c, "isCutoutTransparent")
            val isBackgroundColorCol = j_2.k(c, "isBackgroundColor")
            val cutoutBackgroundColorCol = j_2.k(c, "cutoutBackgroundColor")
            val cutoutWidthCol = j_2.k(c, "cutoutWidth")
            val cutoutHeightCol = j_2.k(c, "cutoutHeight")
            val cutoutScaleCol = j_2.k(c, "cutoutScale")
            val cutoutFilterNameCol = j_2.k(c, "cutoutFilterName")
            val cutoutStrokePositionCol = j_2.k(c, "cutoutStrokePosition")
            val cutoutCoverLocalPathCol = j_2.k(c, "cutoutCoverLocalPath")
            val cutoutBackgroundLocalPathCol = j_2.k(c, "cutoutBackgroundLocalPath")
            val cutoutCoverNameCol = j_2.k(c, "cutoutCoverName")
            val cutoutBackgroundNameCol = j_2.k(c, "cutoutBackgroundName")
            val cutoutThumbNameCol = j_2.k(c, "cutoutThumbName")
            val cutoutThumbLocalPathCol = j_2.k(c, "cutoutThumbLocalPath")
            val isCutoutCenterCol = j_2.k(c, "isCutoutCenter")
            val cutoutStrokeColorPositionCol = j_2.k(c, "cutoutStrokeColorPosition")
            val cutoutStrokeColorCol = j_2.k(c, "cutoutStrokeColor")
            val cutoutRotateCol = j_2.k(c, "cutoutRotate")
            val isCutoutShowCol = j_2.k(c, "isCutoutShow")
            val idCol = j_2.k(c, "id")
            val fileNameCol = j_2.k(c, "fileName")
            val pathCol = j_2.k(c, "downloadPath")
            val selectedCol = j_2.k(c, "downloaded")
            val mimeTypeCol = j_2.k(c, "localPath")
            val thumbPathCol = j_2.k(c, "groupName")
            val downloadTypeCol = j_2.k(c, "downloadType")
            val descCol = j_2.k(c, "thumbPath")
            val versionCol = j_2.k(c, "versionCode")
            val result = ArrayList<VideoEntry>(c.count)
            // Each row becomes a new VideoEntry and nothing is cached between rows. Two rows with
            // the same id therefore give two separate objects in the list.
            while (c.moveToNext()) {
                val id = c.getLong(idCol)
                val fileName = c.getString(fileNameCol)
                val downloadType = c.getString(downloadTypeCol)
                val item = VideoEntry(id, downloadType, fileName)
                item.cutoutStencilType = c.getInt(cutoutStencilTypeCol)
                item.position = c.getInt(positionCol)
                item.needPay = c.getInt(needPayCol) != 0
                item.progress = c.getInt(progressCol)
                item.downloadState = c.getInt(downloadStateCol)
                item.isHot = c.getInt(isHotCol) != 0
                item.cutoutGroupName = c.getString(cutoutGroupNameCol)
                item.cutoutThumbPath = c.getString(cutoutThumbPathCol)
                item.cutoutThumbHigh = c.getString(cutoutThumbHighCol)
                item.cutoutCoverPath = c.getString(cutoutCoverPathCol)
                item.cutoutBackgroundPath = c.getString(cutoutBackgroundPathCol)
                // cutoutX, cutoutY, cutoutWidth, cutoutHeight, cutoutScale and cutoutRotate are
                // all read with getInt, so the entry holds each of them as an Int.
                item.cutoutX = c.getInt(cutoutXCol)
                item.cutoutY = c.getInt(cutoutYCol)
                item.isCutoutTransparent = c.getInt(isCutoutTransparentCol) != 0
                item.isBackgroundColor = c.getInt(isBackgroundColorCol) != 0
                // cutoutBackgroundColor is read as a string, as is cutoutStrokeColor further down.
                // The colour is whatever text the row holds. isBackgroundColor is a separate flag,
                // read just before it.
                item.cutoutBackgroundColor = c.getString(cutoutBackgroundColorCol)
                item.cutoutWidth = c.getInt(cutoutWidthCol)
                item.cutoutHeight = c.getInt(cutoutHeightCol)
                item.cutoutScale = c.getInt(cutoutScaleCol)
                item.cutoutFilterName = c.getString(cutoutFilterNameCol)
                item.cutoutStrokePosition = c.getInt(cutoutStrokePositionCol)
                // Cover, background and thumbnail each have a path column, a local path column and
                // a name column, and all of them are read as strings. cutoutThumbHigh is read
                // earlier, next to cutoutThumbPath.
                item.cutoutCoverLocalPath = c.getString(cutoutCoverLocalPathCol)
                item.cutoutBackgroundLocalPath = c.getString(cutoutBackgroundLocalPathCol)
                item.cutoutCoverName = c.getString(cutoutCoverNameCol)
                item.cutoutBackgroundName = c.getString(cutoutBackgroundNameCol)
                item.cutoutThumbName = c.getString(cutoutThumbNameCol)
                item.cutoutThumbLocalPath = c.getString(cutoutThumbLocalPathCol)
                item.isCutoutCenter = c.getInt(isCutoutCenterCol) != 0
                item.cutoutStrokeColorPosition = c.getInt(cutoutStrokeColorPositionCol)
                item.cutoutStrokeColor = c.getString(cutoutStrokeColorCol)
                item.cutoutRotate = c.getInt(cutoutRotateCol)
                item.isCutoutShow = c.getInt(isCutoutShowCol) != 0
                item.downloadPath = c.getString(pathCol)
                item.downloaded = c.getInt(selectedCol) != 0
                item.localPath = c.getString(mimeTypeCol)
                item.groupName = c.getString(thumbPathCol)
                item.thumbPath = c.getString(descCol)
                item.versionCode = c.getString(versionCol)
                result.add(item)
            }
            result
        } finally {
            c.close()
        }
    }

    /**
     * Maps the same columns as queryCutoutStencilItems and is reached only for type 13. The two
     * are separate copies, so a column added to one must be added to the other to keep types 12
     * and 13 returning matching VideoEntry fields.
     */
    private fun queryCutoutStencilItemsAlt(): ArrayList<*> {
        val c = CoroutineUtils.query(database.db, query, false)
        return try {
            val cutoutStencilTypeCol = j_2.k(c, "cutoutStencilType")
            val positionCol = j_2.k(c, "position")
            val needPayCol = j_2.k(c, "needPay")
            val progressCol = j_2.k(c, "progress")
            val downloadStateCol = j_2.k(c, "downloadState")
            val isHotCol = j_2.k(c, "isHot")
            val cutoutGroupNameCol = j_2.k(c, "cutoutGroupName")
            val cutoutThumbPathCol = j_2.k(c, "cutoutThumbPath")
            val cutoutThumbHighCol = j_2.k(c, "cutoutThumbHigh")
            val cutoutCoverPathCol = j_2.k(c, "cutoutCoverPath")
            val cutoutBackgroundPathCol = j_2.k(c, "cutoutBackgroundPath")
            val cutoutXCol = j_2.k(c, "cutoutX")
            val cutoutYCol = j_2.k(c, "cutoutY")
            val isCutoutTransparentCol = j_2.k(c, "isCutoutTransparent")
            val isBackgroundColorCol = j_2.k(c, "isBackgroundColor")
            val cutoutBackgroundColorCol = j_2.k(c, "cutoutBackgroundColor")
            val cutoutWidthCol = j_2.k(c, "cutoutWidth")
            val cutoutHeightCol = j_2.k(c, "cutoutHeight")
            val cutoutScaleCol = j_2.k(c, "cutoutScale")
            val cutoutFilterNameCol = j_2.k(c, "cutoutFilterName")
            val cutoutStrokePositionCol = j_2.k(c, "cutoutStrokePosition")
            val cutoutCoverLocalPathCol = j_2.k(c, "cutoutCoverLocalPath")
            val cutoutBackgroundLocalPathCol = j_2.k(c, "cutoutBackgroundLocalPath")
            val cutoutCoverNameCol = j_2.k(c, "cutoutCoverName")
            val cutoutBackgroundNameCol = j_2.k(c, "cutoutBackgroundName")
            val cutoutThumbNameCol = j_2.k(c, "cutoutThumbName")
            val cutoutThumbLocalPathCol = j_2.k(c, "cutoutThumbLocalPath")
            val isCutoutCenterCol = j_2.k(c, "isCutoutCenter")
            val cutoutStrokeColorPositionCol = j_2.k(c, "cutoutStrokeColorPosition")
            val cutoutStrokeColorCol = j_2.k(c, "cutoutStrokeColor")
            val cutoutRotateCol = j_2.k(c, "cutoutRotate")
            val isCutoutShowCol = j_2.k(c, "isCutoutShow")
            val idCol = j_2.k(c, "id")
            val fileNameCol = j_2.k(c, "fileName")
            val pathCol = j_2.k(c, "downloadPath")
            val selectedCol = j_2.k(c, "downloaded")
            val mimeTypeCol = j_2.k(c, "localPath")
            val thumbPathCol = j_2.k(c, "groupName")
            val downloadTypeCol = j_2.k(c, "downloadType")
            val descCol = j_2.k(c, "thumbPath")
            val versionCol = j_2.k(c, "versionCode")
            val result = ArrayList<VideoEntry>(c.count)
            while (c.moveToNext()) {
                val id = c.getLong(idCol)
                val fileName = c.getString(fileNameCol)
                val downloadType = c.getString(downloadTypeCol)
                val item = VideoEntry(id, downloadType, fileName)
                item.cutoutStencilType = c.getInt(cutoutStencilTypeCol)
                item.position = c.getInt(positionCol)
                item.needPay = c.getInt(needPayCol) != 0
                item.progress = c.getInt(progressCol)
                item.downloadState = c.getInt(downloadStateCol)
                item.isHot = c.getInt(isHotCol) != 0
                item.cutoutGroupName = c.getString(cutoutGroupNameCol)
                item.cutoutThumbPath = c.getString(cutoutThumbPathCol)
                item.cutoutThumbHigh = c.getString(cutoutThumbHighCol)
                item.cutoutCoverPath = c.getString(cutoutCoverPathCol)
                item.cutoutBackgroundPath = c.getString(cutoutBackgroundPathCol)
                item.cutoutX = c.getInt(cutoutXCol)
                item.cutoutY = c.getInt(cutoutYCol)
                item.isCutoutTransparent = c.getInt(isCutoutTransparentCol) != 0
                item.isBackgroundColor = c.getInt(isBackgroundColorCol) != 0
                item.cutoutBackgroundColor = c.getString(cutoutBackgroundColorCol)
                item.cutoutWidth = c.getInt(cutoutWidthCol)
                item.cutoutHeight = c.getInt(cutoutHeightCol)
                item.cutoutScale = c.getInt(cutoutScaleCol)
                item.cutoutFilterName = c.getString(cutoutFilterNameCol)
                item.cutoutStrokePosition = c.getInt(cutoutStrokePositionCol)
                item.cutoutCoverLocalPath = c.getString(cutoutCoverLocalPathCol)
                item.cutoutBackgroundLocalPath = c.getString(cutoutBackgroundLocalPathCol)
                item.cutoutCoverName = c.getString(cutoutCoverNameCol)
                item.cutoutBackgroundName = c.getString(cutoutBackgroundNameCol)
                item.cutoutThumbName = c.getString(cutoutThumbNameCol)
                item.cutoutThumbLocalPath = c.getString(cutoutThumbLocalPathCol)
                item.isCutoutCenter = c.getInt(isCutoutCenterCol) != 0
                item.cutoutStrokeColorPosition = c.getInt(cutoutStrokeColorPositionCol)
                item.cutoutStrokeColor = c.getString(cutoutStrokeColorCol)
                item.cutoutRotate = c.getInt(cutoutRotateCol)
                item.isCutoutShow = c.getInt(isCutoutShowCol) != 0
                item.downloadPath = c.getString(pathCol)
                item.downloaded = c.getInt(selectedCol) != 0
                item.localPath = c.getString(mimeTypeCol)
                item.groupName = c.getString(thumbPathCol)
                item.thumbPath = c.getString(descCol)
                item.versionCode = c.getString(versionCol)
                result.add(item)
            }
            result
        } finally {
            c.close()
        }
    }

    /**
     * Returns the first row mapped to a TrashEntry, or null when the cursor has no rows. Any
     * further rows are ignored. The branch for 0 and the else branch map the same columns, so
     * types 0 and 1 give the same kind of result, matching the list form used for types 3 and 4.
     */
    fun queryStoreItem(): TrashEntry? {
        return when (queryType) {
            0 -> {
                val c = CoroutineUtils.query(database.db, query, false)
                try {
                    val storeImgCol = j_2.k(c, "storeImg")
                    val needPayCol = j_2.k(c, "needPay")
                    val typeCol = j_2.k(c, "type")
                    val positionCol = j_2.k(c, "position")
                    val bgColorCol = j_2.k(c, "bgColor")
                    val enNameCol = j_2.k(c, "enName")
                    val downloadTimeCol = j_2.k(c, "downloadTime")
                    val shopPositionCol = j_2.k(c, "shopPosition")
                    val displayImgCol = j_2.k(c, "displayImg")
                    val modelImgCol = j_2.k(c, "modelImg")
                    val stickerSizeCol = j_2.k(c, "stickerSize")
                    val idCol = j_2.k(c, "id")
                    val fileNameCol = j_2.k(c, "fileName")
                    val pathCol = j_2.k(c, "downloadPath")
                    val selectedCol = j_2.k(c, "downloaded")
                    val mimeTypeCol = j_2.k(c, "localPath")
                    val thumbPathCol = j_2.k(c, "groupName")
                    val downloadTypeCol = j_2.k(c, "downloadType")
                    val descCol = j_2.k(c, "thumbPath")
                    val versionCol = j_2.k(c, "versionCode")
                    // result stays null unless moveToFirst finds a row. That is how an empty query
                    // reaches the caller as null rather than as an exception.
                    var result: TrashEntry? = null
                    // moveToFirst is used instead of a loop. With three matching rows, only the
                    // first in SQL order is returned.
                    if (c.moveToFirst()) {
                        val id = c.getLong(idCol)
                        val fileName = c.getString(fileNameCol)
                        val downloadType = c.getString(downloadTypeCol)
                        // After this assignment, result is smart-cast to non-null as a local var.
                        // That lets the property writes below run without null checks.
                        result = TrashEntry(id, downloadType, fileName)
                        result.storeImg = c.getString(storeImgCol)
                        result.needPay = c.getInt(needPayCol) != 0
                        result.type = c.getInt(typeCol)
                        result.position = c.getLong(positionCol)
                        result.bgColor = c.getString(bgColorCol)
                        result.enName = c.getString(enNameCol)
                        result.downloadTime = c.getLong(downloadTimeCol)
                        result.shopPosition = c.getInt(shopPositionCol)
                        result.displayImg = c.getString(displayImgCol)
                        result.modelImg = c.getString(modelImgCol)
                        result.stickerSize = c.getInt(stickerSizeCol)
                        result.downloadPath = c.getString(pathCol)
                        result.downloaded = c.getInt(selectedCol) != 0
                        result.localPath = c.getString(mimeTypeCol)
                        result.groupName = c.getString(thumbPathCol)
                        result.thumbPath = c.getString(descCol)
                        result.versionCode = c.getString(versionCol)
                    }
                    result
                } finally {
                    c.close()
                }
            }
            else -> {
                // This else branch copies the type 0 branch line for line. Type 1 lands here
                // through call(), and so does any other value passed in a direct call.
                val c = CoroutineUtils.query(database.db, query, false)
                try {
                    val storeImgCol = j_2.k(c, "storeImg")
                    val needPayCol = j_2.k(c, "needPay")
                    val typeCol = j_2.k(c, "type")
                    val positionCol = j_2.k(c, "position")
                    val bgColorCol = j_2.k(c, "bgColor")
                    val enNameCol = j_2.k(c, "enName")
                    val downloadTimeCol = j_2.k(c, "downloadTime")
                    val shopPositionCol = j_2.k(c, "shopPosition")
                    val displayImgCol = j_2.k(c, "displayImg")
                    val modelImgCol = j_2.k(c, "modelImg")
                    val stickerSizeCol = j_2.k(c, "stickerSize")
                    val idCol = j_2.k(c, "id")
                    val fileNameCol = j_2.k(c, "fileName")
                    val pathCol = j_2.k(c, "downloadPath")
                    val selectedCol = j_2.k(c, "downloaded")
                    val mimeTypeCol = j_2.k(c, "localPath")
                    val thumbPathCol = j_2.k(c, "groupName")
                    val downloadTypeCol = j_2.k(c, "downloadType")
                    val descCol = j_2.k(c, "thumbPath")
                    val versionCol = j_2.k(c, "versionCode")
                    var result: TrashEntry? = null
                    if (c.moveToFirst()) {
                        val id = c.getLong(idCol)
                        val fileName = c.getString(fileNameCol)
                        val downloadType = c.getString(downloadTypeCol)
                        result = TrashEntry(id, downloadType, fileName)
                        result.storeImg = c.getString(storeImgCol)
                        result.needPay = c.getInt(needPayCol) != 0
                        result.type = c.getInt(typeCol)
                        result.position = c.getLong(positionCol)
                        result.bgColor = c.getString(bgColorCol)
                        result.enName = c.getString(enNameCol)
                        result.downloadTime = c.getLong(downloadTimeCol)
                        result.shopPosition = c.getInt(shopPositionCol)
                        result.displayImg = c.getString(displayImgCol)
                        result.modelImg = c.getString(modelImgCol)
                        result.stickerSize = c.getInt(stickerSizeCol)
                        result.downloadPath = c.getString(pathCol)
                        result.downloaded = c.getInt(selectedCol) != 0
                        result.localPath = c.getString(mimeTypeCol)
                        result.groupName = c.getString(thumbPathCol)
                        result.thumbPath = c.getString(descCol)
                        result.versionCode = c.getString(versionCol)
                    }
                    result
                } finally {
                    c.close()
                }
            }
        }
    }

    // Single-row lookup: splicing item for type 10, poster item otherwise
    private fun queryItemById(): Any? {
        // Through call(), only 7 and 10 arrive here. The exact value 10 takes the splicing branch,
        // and the else branch therefore serves type 7.
        return if (queryType == 10) {
            val c = CoroutineUtils.query(database.db, query, false)
            try {
                val splicingTypeCol = j_2.k(c, "splicingType")
                val positionCol = j_2.k(c, "position")
                val needPayCol = j_2.k(c, "needPay")
                val progressCol = j_2.k(c, "progress")
                val downloadStateCol = j_2.k(c, "downloadState")
                val isHotCol = j_2.k(c, "isHot")
                val isSvgCol = j_2.k(c, "isSvg")
                val idCol = j_2.k(c, "id")
                val fileNameCol = j_2.k(c, "fileName")
                val pathCol = j_2.k(c, "downloadPath")
                val selectedCol = j_2.k(c, "downloaded")
                val mimeTypeCol = j_2.k(c, "localPath")
                val thumbPathCol = j_2.k(c, "groupName")
                val downloadTypeCol = j_2.k(c, "downloadType")
                val descCol = j_2.k(c, "thumbPath")
                val versionCol = j_2.k(c, "versionCode")
                // Declared nullable, so a query with no rows returns null. The method's Any?
                // return type lets the two branches return different entry classes.
                var result: ShareEntry? = null
                // As in queryStoreItem, only the first row is mapped and the rest are ignored.
                if (c.moveToFirst()) {
                    val id = c.getLong(idCol)
                    val fileName = c.getString(fileNameCol)
                    val downloadType = c.getString(downloadTypeCol)
                    result = ShareEntry(id, downloadType, fileName)
                    result.splicingType = c.getInt(splicingTypeCol)
                    result.position = c.getInt(positionCol)
                    result.needPay = c.getInt(needPayCol) != 0
                    result.progress = c.getInt(progressCol)
                    result.downloadState = c.getInt(downloadStateCol)
                    result.isHot = c.getInt(isHotCol) != 0
                    result.isSvg = c.getInt(isSvgCol) != 0
                    result.downloadPath = c.getString(pathCol)
                    result.downloaded = c.getInt(selectedCol) != 0
                    result.localPath = c.getString(mimeTypeCol)
                    result.groupName = c.getString(thumbPathCol)
                    result.thumbPath = c.getString(descCol)
                    result.versionCode = c.getString(versionCol)
                }
                result
            } finally {
                c.close()
            }
        } else {
            // The type 7 path maps the first row with the same columns as the type 6 and 8 list
            // mappers. It gives a PlaylistEntry, or null when there are no rows.
            val c = CoroutineUtils.query(database.db, query, false)
            try {
                val posterTypeCol = j_2.k(c, "posterType")
                val positionCol = j_2.k(c, "position")
                val needPayCol = j_2.k(c, "needPay")
                val progressCol = j_2.k(c, "progress")
                val downloadStateCol = j_2.k(c, "downloadState")
                val isHotCol = j_2.k(c, "isHot")
                val idCol = j_2.k(c, "id")
                val fileNameCol = j_2.k(c, "fileName")
                val pathCol = j_2.k(c, "downloadPath")
                val selectedCol = j_2.k(c, "downloaded")
                val mimeTypeCol = j_2.k(c, "localPath")
                val thumbPathCol = j_2.k(c, "groupName")
                val downloadTypeCol = j_2.k(c, "downloadType")
                val descCol = j_2.k(c, "thumbPath")
                val versionCol = j_2.k(c, "versionCode")
                var result: PlaylistEntry? = null
                if (c.moveToFirst()) {
                    val id = c.getLong(idCol)
                    val fileName = c.getString(fileNameCol)
                    val downloadType = c.getString(downloadTypeCol)
                    result = PlaylistEntry(id, downloadType, fileName)
                    result.posterType = c.getInt(posterTypeCol)
                    result.position = c.getInt(positionCol)
                    result.needPay = c.getInt(needPayCol) != 0
                    result.progress = c.getInt(progressCol)
                    result.downloadState = c.getInt(downloadStateCol)
                    result.isHot = c.getInt(isHotCol) != 0
                    result.downloadPath = c.getString(pathCol)
                    result.downloaded = c.getInt(selectedCol) != 0
                    result.localPath = c.getString(mimeTypeCol)
                    result.groupName = c.getString(thumbPathCol)
                    result.thumbPath = c.getString(descCol)
                    result.versionCode = c.getString(versionCol)
                }
                result
            } finally {
                c.close()
            }
        }
    }

    /**
     * Fallback mapper, reached from queryItems for every queryType without its own branch. Through
     * call(), that means any value below 0 or above 13. Besides the common block, it reads
     * mosaicHeightThumb as a string and mosaicId as an int. A row with mosaicId 42 gives an entry
     * whose mosaicId is 42, kept separate from the value read from the id column.
     */
    private fun queryMosaicItems(): ArrayList<*> {
        val c = CoroutineUtils.query(database.db, query, false)
        return try {
            val mosaicTypeCol = j_2.k(c, "mosaicType")
            val positionCol = j_2.k(c, "position")
            val needPayCol = j_2.k(c, "needPay")
            val progressCol = j_2.k(c, "progress")
            val downloadStateCol = j_2.k(c, "downloadState")
            val isHotCol = j_2.k(c, "isHot")
            val mosaicHeightThumbCol = j_2.k(c, "mosaicHeightThumb")
            val mosaicIdCol = j_2.k(c, "mosaicId")
            val idCol = j_2.k(c, "id")
            val fileNameCol = j_2.k(c, "fileName")
            val pathCol = j_2.k(c, "downloadPath")
            val selectedCol = j_2.k(c, "downloaded")
            val mimeTypeCol = j_2.k(c, "localPath")
            val thumbPathCol = j_2.k(c, "groupName")
            val downloadTypeCol = j_2.k(c, "downloadType")
            val descCol = j_2.k(c, "thumbPath")
            val versionCol = j_2.k(c, "versionCode")
            val result = ArrayList<GifEntry>(c.count)
            while (c.moveToNext()) {
                val id = c.getLong(idCol)
                val fileName = c.getString(fileNameCol)
                val downloadType = c.getString(downloadTypeCol)
                val item = GifEntry(id, downloadType, fileName)
                item.mosaicType = c.getInt(mosaicTypeCol)
                item.position = c.getInt(positionCol)
                item.needPay = c.getInt(needPayCol) != 0
                item.progress = c.getInt(progressCol)
                item.downloadState = c.getInt(downloadStateCol)
                item.isHot = c.getInt(isHotCol) != 0
                item.mosaicHeightThumb = c.getString(mosaicHeightThumbCol)
                item.mosaicId = c.getInt(mosaicIdCol)
                item.downloadPath = c.getString(pathCol)
                item.downloaded = c.getInt(selectedCol) != 0
                item.localPath = c.getString(mimeTypeCol)
                item.groupName = c.getString(thumbPathCol)
                item.thumbPath = c.getString(descCol)
                item.versionCode = c.getString(versionCol)
                result.add(item)
            }
            result
        } finally {
            c.close()
        }
    }

    // Releases the query statement once this callable is collected
    protected fun finalize() {
        // Every branch makes the same release call, so the outcome does not depend on queryType.
        // Timing is left to the garbage collector, so the release happens at an unspecified point
        // after the last reference to this callable is dropped.
        when (queryType) {
            0 -> query.release()
            1 -> query.release()
            2 -> query.release()
            3 -> query.release()
            4 -> query.release()
            5 -> query.release()
            6 -> query.release()
            7 -> query.release()
            8 -> query.release()
            9 -> query.release()
            10 -> query.release()
            11 -> query.release()
            12 -> query.release()
            13 -> query.release()
            else -> query.release()
        }
    }
}
