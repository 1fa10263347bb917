/*
 * Downloads one media file as a WorkManager job and records the outcome in a Room database. The
 * companion's enqueueDownload builds two candidate URLs from an entry's downloadPath, packs them
 * with the path and type into input Data, and enqueues a one-time request that needs a connected
 * network. When the job runs, performWork reads that Data and loads the matching row by
 * downloadPath from the table that downloadType selects. It then asks the base class for a
 * destination file and tries the CDN URL first and the key URL second. Apart from stickers after a
 * failed download, the row is written back with state fields set for success or reset for failure,
 * and the worker result follows the download outcome.
 */
package com.fenvaro.lib.photos.download.remote

import android.content.Context
import android.database.Cursor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.cutout.db.EntityInsertAdapter
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.ListenableWorker

import app.download.model.CacheEntry
import app.download.model.DocumentEntry
import app.download.model.GifEntry
import app.download.model.ImageEntry
import app.download.model.MediaEntry
import app.download.model.PhotoEntry
import app.download.model.PlaylistEntry
import app.download.model.ShareEntry

import app.cutout.db.DownloadDao
import app.cutout.db.DownloadDatabaseHolder

import config.RegionConfig

import okhttp3.OkHttpClient

/**
 * The client and context reach this class through performWork, which overrides a BaseDownLoadWork
 * method; resolveItemFile, downloadWithProgress and the inputData access also come from that base.
 * The per-type database lookup and the status write are done here.
 */
class DownLoadSingleFileWork(context: Context, param: WorkerParameters) :
    BaseDownLoadWork(context, param) {

    /**
     * Only a completed download returns u_2.a(); every other path, including a missing row or a
     * failed download, returns failure(). This must run off the main thread, because each Room access
     * below calls assertNotMainThread.
     */
    override fun performWork(
        okHttpClient: OkHttpClient,
        context: Context
    ): ListenableWorker.Result {
        // inputData holds the keys that enqueueDownload writes. getString returns null for any key
        // that was never put, so a request built elsewhere without these keys ends in failure
        // below.
        val data = inputData
        val keyUri = data.getString("key-uri")
        val downloadPath = data.getString("downloadPath")
        val downloadType = data.getString("downloadType")
        // downloadPathCdn is left out of the null check, so a null value goes straight to the
        // first download attempt. What happens then depends on downloadWithProgress.
        val downloadPathCdn = data.getString("downloadPathCdn")

        // All three keys are required. keyUri is the fallback URL, downloadPath is the lookup key
        // for every table, and downloadType picks both the table to read and the status fields to
        // update.
        if (keyUri == null || downloadPath == null || downloadType == null) {
            return ListenableWorker.Result.failure()
        }

        // If the holder exposes no DAO, the job fails before any network use. The DAO's database
        // is reused for the hand-written queries below and for the font transaction.
        val splashBackgroundDao: DownloadDao =
            DownloadDatabaseHolder.getInstance(context).stickerDao ?: return ListenableWorker.Result.failure()
        val database: RoomDatabase = splashBackgroundDao.database

        // Each branch returns the first row whose downloadPath equals the input, or null when none
        // matches, and an unrecognised downloadType also gives null. Five types are read by
        // hand-written queries, and mosaic and font are read through DAO methods. Example:
        // downloadType "poster_cover" with downloadPath "covers/a.png" runs SELECT * FROM
        // PosterSticker WHERE downloadPath = 'covers/a.png' and maps the row to a PlaylistEntry.
        val entry: MediaEntry? = when {
            downloadType == "sticker" -> {
                // acquire takes a statement, possibly from Room's pool, sized for one bound
                // argument. The finally block closes the cursor and releases the statement on
                // every exit, including a thrown exception.
                val statement = RoomSQLiteQuery.acquire("SELECT * FROM Sticker WHERE downloadPath = ?", 1)
                statement.bindString(1, downloadPath)
                database.assertNotMainThread()
                val cursor: Cursor = database.query(statement)
                try {
                    // Column indexes are resolved before the cursor moves. getColumnIndexOrThrow
                    // throws IllegalArgumentException if the table lacks any named column, and
                    // that exception propagates out of performWork instead of becoming a failure
                    // result.
                    val typeIndex = cursor.getColumnIndexOrThrow("type")
                    val positionIndex = cursor.getColumnIndexOrThrow("position")
                    val lastClickTimeIndex = cursor.getColumnIndexOrThrow("lastClickTime")
                    val clickCountIndex = cursor.getColumnIndexOrThrow("clickCount")
                    val isSvgIndex = cursor.getColumnIndexOrThrow("isSvg")
                    val idIndex = cursor.getColumnIndexOrThrow("id")
                    val fileNameIndex = cursor.getColumnIndexOrThrow("fileName")
                    val downloadPathIndex = cursor.getColumnIndexOrThrow("downloadPath")
                    val downloadedIndex = cursor.getColumnIndexOrThrow("downloaded")
                    val localPathIndex = cursor.getColumnIndexOrThrow("localPath")
                    val groupNameIndex = cursor.getColumnIndexOrThrow("groupName")
                    val downloadTypeIndex = cursor.getColumnIndexOrThrow("downloadType")
                    val thumbPathIndex = cursor.getColumnIndexOrThrow("thumbPath")
                    val versionCodeIndex = cursor.getColumnIndexOrThrow("versionCode")
                    // Only the first row is read, so other rows sharing the same downloadPath are
                    // ignored. An empty result gives null, and the job then fails.
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(idIndex)
                        val fileName = cursor.getString(fileNameIndex)
                        // The constructor's second argument comes from the downloadType text
                        // column. The integer column named type is a separate field and is
                        // assigned just below.
                        val type = cursor.getString(downloadTypeIndex)
                        // The constructor takes id, downloadType and fileName. Every other column
                        // is copied through setters, and 0/1 integers become booleans by comparing
                        // with 0. getString yields null for a NULL column.
                        val sticker = CacheEntry(id, type, fileName)
                        sticker.type = cursor.getInt(typeIndex)
                        // Sticker rows read position, lastClickTime and clickCount as longs, while
                        // the other tables read position as an int.
                        sticker.position = cursor.getLong(positionIndex)
                        sticker.lastClickTime = cursor.getLong(lastClickTimeIndex)
                        sticker.clickCount = cursor.getLong(clickCountIndex)
                        sticker.isSvg = cursor.getInt(isSvgIndex) != 0
                        sticker.downloadPath = cursor.getString(downloadPathIndex)
                        sticker.downloaded = cursor.getInt(downloadedIndex) != 0
                        sticker.localPath = cursor.getString(localPathIndex)
                        sticker.groupName = cursor.getString(groupNameIndex)
                        sticker.thumbPath = cursor.getString(thumbPathIndex)
                        sticker.versionCode = cursor.getString(versionCodeIndex)
                        sticker
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    statement.release()
                }
            }

            // Follows the sticker pattern over FreeSticker, mapped to PhotoEntry. These rows also
            // carry needPay, progress, downloadState and isHot; progress and downloadState are
            // overwritten later by the status update.
            downloadType == "free_background" -> {
                val statement = RoomSQLiteQuery.acquire("SELECT * FROM FreeSticker WHERE downloadPath = ?", 1)
                statement.bindString(1, downloadPath)
                database.assertNotMainThread()
                val cursor: Cursor = database.query(statement)
                try {
                    val freeTypeIndex = cursor.getColumnIndexOrThrow("freeType")
                    val positionIndex = cursor.getColumnIndexOrThrow("position")
                    val needPayIndex = cursor.getColumnIndexOrThrow("needPay")
                    val progressIndex = cursor.getColumnIndexOrThrow("progress")
                    val downloadStateIndex = cursor.getColumnIndexOrThrow("downloadState")
                    val isHotIndex = cursor.getColumnIndexOrThrow("isHot")
                    val idIndex = cursor.getColumnIndexOrThrow("id")
                    val fileNameIndex = cursor.getColumnIndexOrThrow("fileName")
                    val downloadPathIndex = cursor.getColumnIndexOrThrow("downloadPath")
                    val downloadedIndex = cursor.getColumnIndexOrThrow("downloaded")
                    val localPathIndex = cursor.getColumnIndexOrThrow("localPath")
                    val groupNameIndex = cursor.getColumnIndexOrThrow("groupName")
                    val downloadTypeIndex = cursor.getColumnIndexOrThrow("downloadType")
                    val thumbPathIndex = cursor.getColumnIndexOrThrow("thumbPath")
                    val versionCodeIndex = cursor.getColumnIndexOrThrow("versionCode")
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(idIndex)
                        val fileName = cursor.getString(fileNameIndex)
                        val type = cursor.getString(downloadTypeIndex)
                        val freeSticker = PhotoEntry(id, type, fileName)
                        freeSticker.freeType = cursor.getInt(freeTypeIndex)
                        freeSticker.position = cursor.getInt(positionIndex)
                        freeSticker.needPay = cursor.getInt(needPayIndex) != 0
                        freeSticker.progress = cursor.getInt(progressIndex)
                        freeSticker.downloadState = cursor.getInt(downloadStateIndex)
                        freeSticker.isHot = cursor.getInt(isHotIndex) != 0
                        freeSticker.downloadPath = cursor.getString(downloadPathIndex)
                        freeSticker.downloaded = cursor.getInt(downloadedIndex) != 0
                        freeSticker.localPath = cursor.getString(localPathIndex)
                        freeSticker.groupName = cursor.getString(groupNameIndex)
                        freeSticker.thumbPath = cursor.getString(thumbPathIndex)
                        freeSticker.versionCode = cursor.getString(versionCodeIndex)
                        freeSticker
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    statement.release()
                }
            }

            // Reads PosterSticker into a PlaylistEntry. The columns match the FreeSticker branch,
            // with posterType in place of freeType.
            downloadType == "poster_cover" -> {
                val statement = RoomSQLiteQuery.acquire("SELECT * FROM PosterSticker WHERE downloadPath = ?", 1)
                statement.bindString(1, downloadPath)
                database.assertNotMainThread()
                val cursor: Cursor = database.query(statement)
                try {
                    val posterTypeIndex = cursor.getColumnIndexOrThrow("posterType")
                    val positionIndex = cursor.getColumnIndexOrThrow("position")
                    val needPayIndex = cursor.getColumnIndexOrThrow("needPay")
                    val progressIndex = cursor.getColumnIndexOrThrow("progress")
                    val downloadStateIndex = cursor.getColumnIndexOrThrow("downloadState")
                    val isHotIndex = cursor.getColumnIndexOrThrow("isHot")
                    val idIndex = cursor.getColumnIndexOrThrow("id")
                    val fileNameIndex = cursor.getColumnIndexOrThrow("fileName")
                    val downloadPathIndex = cursor.getColumnIndexOrThrow("downloadPath")
                    val downloadedIndex = cursor.getColumnIndexOrThrow("downloaded")
                    val localPathIndex = cursor.getColumnIndexOrThrow("localPath")
                    val groupNameIndex = cursor.getColumnIndexOrThrow("groupName")
                    val downloadTypeIndex = cursor.getColumnIndexOrThrow("downloadType")
                    val thumbPathIndex = cursor.getColumnIndexOrThrow("thumbPath")
                    val versionCodeIndex = cursor.getColumnIndexOrThrow("versionCode")
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(idIndex)
                        val fileName = cursor.getString(fileNameIndex)
                        val type = cursor.getString(downloadTypeIndex)
                        val posterSticker = PlaylistEntry(id, type, fileName)
                        posterSticker.posterType = cursor.getInt(posterTypeIndex)
                        posterSticker.position = cursor.getInt(positionIndex)
                        posterSticker.needPay = cursor.getInt(needPayIndex) != 0
                        posterSticker.progress = cursor.getInt(progressIndex)
                        posterSticker.downloadState = cursor.getInt(downloadStateIndex)
                        posterSticker.isHot = cursor.getInt(isHotIndex) != 0
                        posterSticker.downloadPath = cursor.getString(downloadPathIndex)
                        posterSticker.downloaded = cursor.getInt(downloadedIndex) != 0
                        posterSticker.localPath = cursor.getString(localPathIndex)
                        posterSticker.groupName = cursor.getString(groupNameIndex)
                        posterSticker.thumbPath = cursor.getString(thumbPathIndex)
                        posterSticker.versionCode = cursor.getString(versionCodeIndex)
                        posterSticker
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    statement.release()
                }
            }

            // Reads SplicingSticker into a ShareEntry. It uses the FreeSticker column set plus
            // isSvg, with splicingType as its own type column.
            downloadType == "splicing_cover" -> {
                val statement = RoomSQLiteQuery.acquire("SELECT * FROM SplicingSticker WHERE downloadPath = ?", 1)
                statement.bindString(1, downloadPath)
                database.assertNotMainThread()
                val cursor: Cursor = database.query(statement)
                try {
                    val splicingTypeIndex = cursor.getColumnIndexOrThrow("splicingType")
                    val positionIndex = cursor.getColumnIndexOrThrow("position")
                    val needPayIndex = cursor.getColumnIndexOrThrow("needPay")
                    val progressIndex = cursor.getColumnIndexOrThrow("progress")
                    val downloadStateIndex = cursor.getColumnIndexOrThrow("downloadState")
                    val isHotIndex = cursor.getColumnIndexOrThrow("isHot")
                    val isSvgIndex = cursor.getColumnIndexOrThrow("isSvg")
                    val idIndex = cursor.getColumnIndexOrThrow("id")
                    val fileNameIndex = cursor.getColumnIndexOrThrow("fileName")
                    val downloadPathIndex = cursor.getColumnIndexOrThrow("downloadPath")
                    val downloadedIndex = cursor.getColumnIndexOrThrow("downloaded")
                    val localPathIndex = cursor.getColumnIndexOrThrow("localPath")
                    val groupNameIndex = cursor.getColumnIndexOrThrow("groupName")
                    val downloadTypeIndex = cursor.getColumnIndexOrThrow("downloadType")
                    val thumbPathIndex = cursor.getColumnIndexOrThrow("thumbPath")
                    val versionCodeIndex = cursor.getColumnIndexOrThrow("versionCode")
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(idIndex)
                        val fileName = cursor.getString(fileNameIndex)
                        val type = cursor.getString(downloadTypeIndex)
                        val splicingSticker = ShareEntry(id, type, fileName)
                        splicingSticker.splicingType = cursor.getInt(splicingTypeIndex)
                        splicingSticker.position = cursor.getInt(positionIndex)
                        splicingSticker.needPay = cursor.getInt(needPayIndex) != 0
                        splicingSticker.progress = cursor.getInt(progressIndex)
                        splicingSticker.downloadState = cursor.getInt(downloadStateIndex)
                        splicingSticker.isHot = cursor.getInt(isHotIndex) != 0
                        splicingSticker.isSvg = cursor.getInt(isSvgIndex) != 0
                        splicingSticker.downloadPath = cursor.getString(downloadPathIndex)
                        splicingSticker.downloaded = cursor.getInt(downloadedIndex) != 0
                        splicingSticker.localPath = cursor.getString(localPathIndex)
                        splicingSticker.groupName = cursor.getString(groupNameIndex)
                        splicingSticker.thumbPath = cursor.getString(thumbPathIndex)
                        splicingSticker.versionCode = cursor.getString(versionCodeIndex)
                        splicingSticker
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    statement.release()
                }
            }

            // Reads CutoutBackground into an ImageEntry, the widest mapping here. Besides the
            // shared columns it copies cutoutGroupName, thumbHigh, and width and height as
            // integers.
            downloadType == "cutout_background" -> {
                val statement = RoomSQLiteQuery.acquire("SELECT * FROM CutoutBackground WHERE downloadPath = ?", 1)
                statement.bindString(1, downloadPath)
                database.assertNotMainThread()
                val cursor: Cursor = database.query(statement)
                try {
                    val cutoutBackgroundTypeIndex = cursor.getColumnIndexOrThrow("cutoutBackgroundType")
                    val positionIndex = cursor.getColumnIndexOrThrow("position")
                    val needPayIndex = cursor.getColumnIndexOrThrow("needPay")
                    val progressIndex = cursor.getColumnIndexOrThrow("progress")
                    val downloadStateIndex = cursor.getColumnIndexOrThrow("downloadState")
                    val isHotIndex = cursor.getColumnIndexOrThrow("isHot")
                    val cutoutGroupNameIndex = cursor.getColumnIndexOrThrow("cutoutGroupName")
                    val thumbHighIndex = cursor.getColumnIndexOrThrow("thumbHigh")
                    val widthIndex = cursor.getColumnIndexOrThrow("width")
                    val heightIndex = cursor.getColumnIndexOrThrow("height")
                    val idIndex = cursor.getColumnIndexOrThrow("id")
                    val fileNameIndex = cursor.getColumnIndexOrThrow("fileName")
                    val downloadPathIndex = cursor.getColumnIndexOrThrow("downloadPath")
                    val downloadedIndex = cursor.getColumnIndexOrThrow("downloaded")
                    val localPathIndex = cursor.getColumnIndexOrThrow("localPath")
                    val groupNameIndex = cursor.getColumnIndexOrThrow("groupName")
                    val downloadTypeIndex = cursor.getColumnIndexOrThrow("downloadType")
                    val thumbPathIndex = cursor.getColumnIndexOrThrow("thumbPath")
                    val versionCodeIndex = cursor.getColumnIndexOrThrow("versionCode")
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(idIndex)
                        val fileName = cursor.getString(fileNameIndex)
                        val type = cursor.getString(downloadTypeIndex)
                        val cutoutBackground = ImageEntry(id, type, fileName)
                        cutoutBackground.cutoutBackgroundType = cursor.getInt(cutoutBackgroundTypeIndex)
                        cutoutBackground.position = cursor.getInt(positionIndex)
                        cutoutBackground.needPay = cursor.getInt(needPayIndex) != 0
                        cutoutBackground.progress = cursor.getInt(progressIndex)
                        cutoutBackground.downloadState = cursor.getInt(downloadStateIndex)
                        cutoutBackground.isHot = cursor.getInt(isHotIndex) != 0
                        cutoutBackground.cutoutGroupName = cursor.getString(cutoutGroupNameIndex)
                        cutoutBackground.thumbHigh = cursor.getString(thumbHighIndex)
                        cutoutBackground.width = cursor.getInt(widthIndex)
                        cutoutBackground.height = cursor.getInt(heightIndex)
                        cutoutBackground.downloadPath = cursor.getString(downloadPathIndex)
                        cutoutBackground.downloaded = cursor.getInt(downloadedIndex) != 0
                        cutoutBackground.localPath = cursor.getString(localPathIndex)
                        cutoutBackground.groupName = cursor.getString(groupNameIndex)
                        cutoutBackground.thumbPath = cursor.getString(thumbPathIndex)
                        cutoutBackground.versionCode = cursor.getString(versionCodeIndex)
                        cutoutBackground
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    statement.release()
                }
            }

            // For mosaic and font the DAO performs the lookup. The later casts require
            // getMosaicByPath to yield a GifEntry and getFontByPath a DocumentEntry; any other
            // type throws ClassCastException at the cast.
            downloadType == "mosaic" -> {
                splashBackgroundDao.getMosaicByPath(downloadPath)
            }

            downloadType == "font" -> {
                splashBackgroundDao.getFontByPath(downloadPath)
            }

            else -> null
        }

        // A type with no matching row, or an unrecognised type, ends here with failure before any
        // network use and before any database write.
        if (entry == null) return ListenableWorker.Result.failure()

        // resolveItemFile supplies the file that both download attempts write into. A null result
        // fails the job without downloading or touching the row.
        val destFile = resolveItemFile(context, entry) ?: return ListenableWorker.Result.failure()

        // 1. 第一顺位优先从 CDN 地址尝试下载
        var success = downloadWithProgress(okHttpClient, destFile, downloadPathCdn)
        // When the CDN attempt returns true, keyUri is never contacted. In the China region,
        // enqueueDownload stores the same address under both keys, so this fallback tries that
        // address a second time.
        if (!success) {
            // 2. 第二顺位如果 CDN 下载失败，则降级使用备用地址尝试下载
            success = downloadWithProgress(okHttpClient, destFile, keyUri)
        }

        // 准备状态更新
        val fontDao: EntityInsertAdapter = splashBackgroundDao.fontWriter

        // The returned Result depends only on success, and the database writes run before the
        // return. If any insert throws, the exception propagates instead of a Result being
        // returned.
        if (success) {
            // 标记为已下载，并记录本地文件路径
            entry.downloaded = true
            entry.localPath = destFile.path

            // 3. 更新数据库中的下载状态
            when {
                // Stickers keep their other fields as read. Only downloaded and localPath change
                // before the insert, since this branch writes no progress or state.
                downloadType == "sticker" -> {
                    entry as CacheEntry
                    splashBackgroundDao.insertSticker(entry)
                }

                // On success, each non-sticker type sets its own type field to 2, progress to 100
                // and downloadState to 2 before the insert. The failure branch below uses 1, 0 and
                // 0 for the same three fields.
                downloadType == "free_background" -> {
                    entry as PhotoEntry
                    entry.freeType = 2
                    entry.progress = 100
                    entry.downloadState = 2
                    splashBackgroundDao.insertFreeSticker(entry)
                }

                downloadType == "poster_cover" -> {
                    entry as PlaylistEntry
                    entry.posterType = 2
                    entry.progress = 100
                    entry.downloadState = 2
                    splashBackgroundDao.insertPosterSticker(entry)
                }

                downloadType == "splicing_cover" -> {
                    entry as ShareEntry
                    entry.splicingType = 2
                    entry.progress = 100
                    entry.downloadState = 2
                    splashBackgroundDao.insertSplicingSticker(entry)
                }

                downloadType == "cutout_background" -> {
                    entry as ImageEntry
                    entry.cutoutBackgroundType = 2
                    entry.progress = 100
                    entry.downloadState = 2
                    splashBackgroundDao.insertCutoutBackground(entry)
                }

                downloadType == "mosaic" -> {
                    entry as GifEntry
                    entry.mosaicType = 2
                    entry.progress = 100
                    entry.downloadState = 2
                    splashBackgroundDao.insertMosaic(entry)
                }

                // Fonts go through fontWriter inside an explicit transaction rather than a DAO
                // insert method. setTransactionSuccessful runs only if insert returns normally, so
                // a throwing insert leaves endTransaction to roll the write back.
                downloadType == "font" -> {
                    entry as DocumentEntry
                    entry.fontType = 2
                    entry.progress = 100
                    entry.downloadState = 2
                    database.assertNotMainThread()
                    database.beginTransaction()
                    try {
                        fontDao.insert(entry)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
            }
            // entry is non-null only for the seven recognised types, so one branch of the when
            // above has always run by this point.
            return ListenableWorker.Result.success()
        } else {
            // 下载失败，重置下载状态与进度
            when {
                // After a failed sticker download, nothing is written, and the row keeps whatever
                // it held before the job.
                downloadType == "sticker" -> {
                    // 贴纸不重置状态
                }

                // On failure, each non-sticker type writes its type field as 1, progress 0 and
                // downloadState 0. This replaces whatever progress and state the row held when it
                // was read.
                downloadType == "free_background" -> {
                    entry as PhotoEntry
                    entry.freeType = 1
                    entry.progress = 0
                    entry.downloadState = 0
                    splashBackgroundDao.insertFreeSticker(entry)
                }

                downloadType == "poster_cover" -> {
                    entry as PlaylistEntry
                    entry.posterType = 1
                    entry.progress = 0
                    entry.downloadState = 0
                    splashBackgroundDao.insertPosterSticker(entry)
                }

                downloadType == "splicing_cover" -> {
                    entry as ShareEntry
                    entry.splicingType = 1
                    entry.progress = 0
                    entry.downloadState = 0
                    splashBackgroundDao.insertSplicingSticker(entry)
                }

                downloadType == "cutout_background" -> {
                    entry as ImageEntry
                    entry.cutoutBackgroundType = 1
                    entry.progress = 0
                    entry.downloadState = 0
                    splashBackgroundDao.insertCutoutBackground(entry)
                }

                downloadType == "mosaic" -> {
                    entry as GifEntry
                    entry.mosaicType = 1
                    entry.progress = 0
                    entry.downloadState = 0
                    splashBackgroundDao.insertMosaic(entry)
                }

                // Uses the same transaction pattern as the success path, with the failure values.
                // fontDao was fetched before the branch, and only the two font cases use it.
                downloadType == "font" -> {
                    entry as DocumentEntry
                    entry.fontType = 1
                    entry.progress = 0
                    entry.downloadState = 0
                    database.assertNotMainThread()
                    database.beginTransaction()
                    try {
                        fontDao.insert(entry)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
            }

            // Progress data is published only on this failure path, as key-download-state 3. The
            // success path sets no progress from this method.
            val progress = Data.Builder()
                .putInt("key-download-state", 3)
                .build()
            // WorkManager clears the progress when the work ends, so callers observing the LiveData
            // from enqueueDownload see the FAILED state, not this value.
            setProgressAsync(progress)
            // failure() rather than retry() ends the request for good. Another attempt needs a new
            // enqueueDownload call with a fresh request id.
            return ListenableWorker.Result.failure()
        }
    }

    companion object {
        /**
         * 静态辅助方法：封装下载任务，融合单个下载入队逻辑
         */
        @JvmStatic
        fun enqueueDownload(activity: FragmentActivity, entry: MediaEntry): LiveData<WorkInfo?> {
            val keyUri: String
            val downloadPathCdn: String

            // Both URLs are a region-specific base followed by downloadPath exactly as stored,
            // with no encoding. Example: downloadPath "fonts/a.ttf" outside China gives a storage
            // URL and a CDN URL that both end in "/photolib/fonts/a.ttf", while in China the two
            // strings are identical. A null downloadPath would be concatenated as the text "null".
            if (RegionConfig.isChinaRegion) {
                keyUri =
                    "https://storage-cn.example/photolib/" + entry.downloadPath
                downloadPathCdn =
                    "https://storage-cn.example/photolib/" + entry.downloadPath
            } else {
                keyUri =
                    "https://storage-intl.example/photolib/" + entry.downloadPath
                downloadPathCdn =
                    "https://cdn.example/photolib/" + entry.downloadPath
            }
            val context = activity.getApplicationContext()

            // These are WorkManager's positional Constraints. A connected network is required, and
            // charging, device idle, battery-not-low and storage-not-low are not. The two -1
            // values leave the content-trigger delays unset, and the empty set watches no content
            // URIs, so the job waits only for connectivity.
            val constraints = Constraints(
                NetworkType.CONNECTED,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                emptySet()
            )

            // These key names must match the ones performWork reads. Renaming a key on one side
            // only makes getString return null there, and for the first three keys the worker then
            // fails.
            val inputData = Data.Builder()
                .putString("key-uri", keyUri)
                .putString("downloadPathCdn", downloadPathCdn)
                .putString("downloadPath", entry.downloadPath)
                .putString("downloadType", entry.downloadType)
                .build()

            // The tag is the downloadPath, so every request for the same file shares it. The !!
            // throws NullPointerException for an entry without a downloadPath, before anything is
            // enqueued.
            val request =
                OneTimeWorkRequest.Builder(DownLoadSingleFileWork::class.java)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .addTag(entry.downloadPath!!)
                    .build()

            // Plain enqueue applies no unique-work policy. Calling this twice for one entry
            // schedules two independent jobs that download into the same resolved file.
            val workManager = WorkManagerImpl.getInstance(context)
            workManager.enqueue(request)
            // The LiveData tracks only this request's id. It carries the progress while running and
            // the final WorkInfo state.
            return workManager.getWorkInfoByIdLiveData(request.id)
        }
    }
}
