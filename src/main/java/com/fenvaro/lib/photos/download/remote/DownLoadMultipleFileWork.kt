/*
 * Downloads the image files for one cutout stencil in a background WorkManager job and records
 * where each file was saved. performWork reads a key, a download path and a download type from the
 * job's input data. It then loads the stencil row that matches the download path from the Room
 * database and queues up to three entries: cover, background and thumb. Each entry is fetched from
 * a primary host, with a mirror host as fallback, and progress is published after each one.
 * Finally the row is written back in either a completed or a reset state, and the job result
 * follows that outcome.
 */
package com.fenvaro.lib.photos.download.remote

import android.content.Context
import android.text.TextUtils
import androidx.room.RoomSQLiteQuery
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.cutout.db.DownloadDatabaseHolder
import kotlin.jvm.internal.j_2
import app.download.model.VideoEntry as CutoutStencil
import app.download.model.EntryRef
import okhttp3.OkHttpClient
import reflect.CoroutineUtils as CursorQueries
import java.io.File

/**
 * The class is open but performWork is final, so subclasses inherit this download flow and cannot
 * replace it.
 */
open class DownLoadMultipleFileWork(context: Context, workerParams: WorkerParameters) :
    BaseDownLoadWork(context, workerParams) {

    /**
     * Returns failure when an input value is missing, the type is not handled, the DAO is null or
     * no row matches. It returns success only when every queued entry downloaded.
     */
    final override fun performWork(client: OkHttpClient, context: Context): Result {

        val data = inputData
        val keyUri = data.getString("key-uri")
        val downloadPath = data.getString("downloadPath")
        val downloadType = data.getString("downloadType")
        data.getString("downloadPathCdn")


        // All three input values must be present before any database work starts; "key-uri" is
        // checked here and not read again below.
        if (keyUri == null || downloadPath == null || downloadType == null) {
            return Result.failure()
        }

        // The DAO is reached through the database holder; when it is null, the else branch at the
        // end ends the job with failure.
        val downloadDao = DownloadDatabaseHolder.getInstance(context).stickerDao
        if (downloadDao != null) {

            // Only this exact type string is handled; any other value skips the block and reaches
            // the failure return after it.
            if (downloadType == "cutout_stencil") {
                // Load the stored stencil row for this download path
                val query = RoomSQLiteQuery.acquire("SELECT * FROM CutoutStencil WHERE downloadPath = ?", 1)
                // The single placeholder is bound to the path taken from the input data. The
                // second argument to acquire is that count of one, and the pooled query object is
                // handed back by release() in the finally block.
                query.bindString(1, downloadPath)
                val database = downloadDao.db
                // Room requires this blocking read to run outside a suspending transaction, so the
                // check comes before the cursor is opened.
                database.assertNotSuspendingTransaction()
                val cursor = CursorQueries.query(database, query, false)
                // Column positions are looked up before any value is read. The cursor and the
                // query are freed in finally even if a read throws. Only the first matching row is
                // read, and no row yields null.
                val cutoutStencil: CutoutStencil? = try {
                    val cutoutStencilTypeIndex = j_2.k(cursor, "cutoutStencilType")
                    val positionIndex = j_2.k(cursor, "position")
                    val needPayIndex = j_2.k(cursor, "needPay")
                    val progressIndex = j_2.k(cursor, "progress")
                    val downloadStateIndex = j_2.k(cursor, "downloadState")
                    val isHotIndex = j_2.k(cursor, "isHot")
                    val cutoutGroupNameIndex = j_2.k(cursor, "cutoutGroupName")
                    val cutoutThumbPathIndex = j_2.k(cursor, "cutoutThumbPath")
                    val cutoutThumbHighIndex = j_2.k(cursor, "cutoutThumbHigh")
                    val cutoutCoverPathIndex = j_2.k(cursor, "cutoutCoverPath")
                    val cutoutBackgroundPathIndex = j_2.k(cursor, "cutoutBackgroundPath")
                    val cutoutXIndex = j_2.k(cursor, "cutoutX")
                    val cutoutYIndex = j_2.k(cursor, "cutoutY")
                    val isCutoutTransparentIndex = j_2.k(cursor, "isCutoutTransparent")
                    val isBackgroundColorIndex = j_2.k(cursor, "isBackgroundColor")
                    val cutoutBackgroundColorIndex = j_2.k(cursor, "cutoutBackgroundColor")
                    val cutoutWidthIndex = j_2.k(cursor, "cutoutWidth")
                    val cutoutHeightIndex = j_2.k(cursor, "cutoutHeight")
                    val cutoutScaleIndex = j_2.k(cursor, "cutoutScale")
                    val cutoutFilterNameIndex = j_2.k(cursor, "cutoutFilterName")
                    val cutoutStrokePositionIndex = j_2.k(cursor, "cutoutStrokePosition")
                    val cutoutCoverLocalPathIndex = j_2.k(cursor, "cutoutCoverLocalPath")
                    val cutoutBackgroundLocalPathIndex = j_2.k(cursor, "cutoutBackgroundLocalPath")
                    val cutoutCoverNameIndex = j_2.k(cursor, "cutoutCoverName")
                    val cutoutBackgroundNameIndex = j_2.k(cursor, "cutoutBackgroundName")
                    val cutoutThumbNameIndex = j_2.k(cursor, "cutoutThumbName")
                    val cutoutThumbLocalPathIndex = j_2.k(cursor, "cutoutThumbLocalPath")
                    val isCutoutCenterIndex = j_2.k(cursor, "isCutoutCenter")
                    val cutoutStrokeColorPositionIndex = j_2.k(cursor, "cutoutStrokeColorPosition")
                    val cutoutStrokeColorIndex = j_2.k(cursor, "cutoutStrokeColor")
                    val cutoutRotateIndex = j_2.k(cursor, "cutoutRotate")
                    val isCutoutShowIndex = j_2.k(cursor, "isCutoutShow")
                    val idIndex = j_2.k(cursor, "id")
                    val fileNameIndex = j_2.k(cursor, "fileName")
                    val downloadPathIndex = j_2.k(cursor, "downloadPath")
                    val downloadedIndex = j_2.k(cursor, "downloaded")
                    val localPathIndex = j_2.k(cursor, "localPath")
                    val groupNameIndex = j_2.k(cursor, "groupName")
                    val downloadTypeIndex = j_2.k(cursor, "downloadType")
                    val thumbPathIndex = j_2.k(cursor, "thumbPath")
                    val versionCodeIndex = j_2.k(cursor, "versionCode")
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(idIndex)
                        val fileName = cursor.getString(fileNameIndex)
                        val type = cursor.getString(downloadTypeIndex)
                        // The constructor takes the id, type and file name; every other field is
                        // assigned afterwards. Boolean columns are stored as integers, and any
                        // nonzero value reads as true.
                        val stencil = CutoutStencil(id, type, fileName)
                        stencil.cutoutStencilType = cursor.getInt(cutoutStencilTypeIndex)
                        stencil.position = cursor.getInt(positionIndex)
                        stencil.needPay = cursor.getInt(needPayIndex) != 0
                        stencil.progress = cursor.getInt(progressIndex)
                        stencil.downloadState = cursor.getInt(downloadStateIndex)
                        stencil.isHot = cursor.getInt(isHotIndex) != 0
                        stencil.cutoutGroupName = cursor.getString(cutoutGroupNameIndex)
                        stencil.cutoutThumbPath = cursor.getString(cutoutThumbPathIndex)
                        stencil.cutoutThumbHigh = cursor.getString(cutoutThumbHighIndex)
                        stencil.cutoutCoverPath = cursor.getString(cutoutCoverPathIndex)
                        stencil.cutoutBackgroundPath = cursor.getString(cutoutBackgroundPathIndex)
                        stencil.cutoutX = cursor.getInt(cutoutXIndex)
                        stencil.cutoutY = cursor.getInt(cutoutYIndex)
                        stencil.isCutoutTransparent = cursor.getInt(isCutoutTransparentIndex) != 0
                        stencil.isBackgroundColor = cursor.getInt(isBackgroundColorIndex) != 0
                        stencil.cutoutBackgroundColor = cursor.getString(cutoutBackgroundColorIndex)
                        stencil.cutoutWidth = cursor.getInt(cutoutWidthIndex)
                        stencil.cutoutHeight = cursor.getInt(cutoutHeightIndex)
                        stencil.cutoutScale = cursor.getInt(cutoutScaleIndex)
                        stencil.cutoutFilterName = cursor.getString(cutoutFilterNameIndex)
                        stencil.cutoutStrokePosition = cursor.getInt(cutoutStrokePositionIndex)
                        stencil.cutoutCoverLocalPath = cursor.getString(cutoutCoverLocalPathIndex)
                        stencil.cutoutBackgroundLocalPath = cursor.getString(cutoutBackgroundLocalPathIndex)
                        stencil.cutoutCoverName = cursor.getString(cutoutCoverNameIndex)
                        stencil.cutoutBackgroundName = cursor.getString(cutoutBackgroundNameIndex)
                        stencil.cutoutThumbName = cursor.getString(cutoutThumbNameIndex)
                        stencil.cutoutThumbLocalPath = cursor.getString(cutoutThumbLocalPathIndex)
                        stencil.isCutoutCenter = cursor.getInt(isCutoutCenterIndex) != 0
                        stencil.cutoutStrokeColorPosition = cursor.getInt(cutoutStrokeColorPositionIndex)
                        stencil.cutoutStrokeColor = cursor.getString(cutoutStrokeColorIndex)
                        stencil.cutoutRotate = cursor.getInt(cutoutRotateIndex)
                        stencil.isCutoutShow = cursor.getInt(isCutoutShowIndex) != 0
                        stencil.downloadPath = cursor.getString(downloadPathIndex)
                        stencil.downloaded = cursor.getInt(downloadedIndex) != 0
                        stencil.localPath = cursor.getString(localPathIndex)
                        stencil.groupName = cursor.getString(groupNameIndex)
                        stencil.thumbPath = cursor.getString(thumbPathIndex)
                        stencil.versionCode = cursor.getString(versionCodeIndex)
                        stencil
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    query.release()
                }

                // Entries are queued in a fixed order: cover is type 0, background is type 1 and
                // thumb is type 2. The type is what maps a finished download back to the matching
                // local-path field in the loop below.
                val listEntryRef = arrayListOf<EntryRef>()
                if (cutoutStencil != null) {
                    run {
                        // The cover is queued only when cutoutCoverPath is non-empty. If a local
                        // path is already stored, any file at that path is deleted first and the
                        // entry is queued either way. The non-null assertion holds because isEmpty
                        // returned false.
                        val localFile = BaseDownLoadWork.resolveNamedFile(context, cutoutStencil, cutoutStencil.cutoutCoverName)
                        val entryRef = EntryRef(localFile, cutoutStencil.cutoutCoverPath, 0)

                        if (!TextUtils.isEmpty(cutoutStencil.cutoutCoverPath)) {
                            if (TextUtils.isEmpty(cutoutStencil.cutoutCoverLocalPath)) {
                                listEntryRef.add(entryRef)
                            } else {
                                val file = File(cutoutStencil.cutoutCoverLocalPath!!)
                                if (file.exists()) {
                                    file.delete()
                                }
                                listEntryRef.add(entryRef)
                            }
                        }
                    }
                    
                    run {
                        // The background follows the same rule as the cover. It is skipped when
                        // cutoutBackgroundPath is empty, and any earlier local file is removed
                        // before the entry is queued.
                        val localFile = BaseDownLoadWork.resolveNamedFile(context, cutoutStencil, cutoutStencil.cutoutBackgroundName)
                        val entryRef = EntryRef(localFile, cutoutStencil.cutoutBackgroundPath, 1)

                        if (!TextUtils.isEmpty(cutoutStencil.cutoutBackgroundPath)) {
                            if (TextUtils.isEmpty(cutoutStencil.cutoutBackgroundLocalPath)) {
                                listEntryRef.add(entryRef)
                            } else {
                                val file = File(cutoutStencil.cutoutBackgroundLocalPath!!)
                                if (file.exists()) {
                                    file.delete()
                                }
                                listEntryRef.add(entryRef)
                            }
                        }
                    }
                    // Unlike the cover and background, the thumb entry is queued without checking
                    // cutoutThumbPath. As a result, the list always holds at least one entry
                    // whenever a row was found.
                    run {
                        val localFile = BaseDownLoadWork.resolveNamedFile(context, cutoutStencil, cutoutStencil.cutoutThumbName)
                        val entryRef = EntryRef(localFile, cutoutStencil.cutoutThumbPath, 2)

                        if (TextUtils.isEmpty(cutoutStencil.cutoutThumbLocalPath)) {
                            listEntryRef.add(entryRef)
                        } else {
                            val file = File(cutoutStencil.cutoutThumbLocalPath!!)
                            if (file.exists()) {
                                file.delete()
                            }
                            listEntryRef.add(entryRef)
                        }
                    }

                    // downSuccessFileCount counts only successful downloads. The map is reused
                    // across iterations and again in the failure update, so that update still
                    // carries the group name and the last progress value.
                    var downSuccessFileCount = 0
                    val map = HashMap<String, Any?>()
                    listEntryRef.forEachIndexed { index, entryRef ->

                        val file = entryRef.file
                        // An entry with a null file or an empty path is not downloaded and not
                        // counted. That keeps the count below the list size and sends the job to
                        // the failure branch.
                        if (file != null && !TextUtils.isEmpty(entryRef.path)) {

                            // The relative path is appended to the primary host's base. The same
                            // target file is reused for the mirror attempt, so a second success
                            // simply writes into it.
                            var isSuccess = BaseDownLoadWork.downloadFile(
                                client, file,
                                "https://photo.cdn.example/photolib/" + entryRef.path!!
                            )
                            // Fall back to the mirror host when the first download fails
                            if (!isSuccess) {
                                isSuccess = BaseDownLoadWork.downloadFile(
                                    client, file,
                                    "https://mirror.cdn.example/photolib/" + entryRef.path!!
                                )
                            }
                            // A successful download stores the file's path into the field that
                            // matches the entry type; an unknown type updates no field but still
                            // counts.
                            if (isSuccess) {
                                when (entryRef.type) {
                                    0 -> cutoutStencil.cutoutCoverLocalPath = file.path
                                    1 -> cutoutStencil.cutoutBackgroundLocalPath = file.path
                                    2 -> cutoutStencil.cutoutThumbLocalPath = file.path
                                }
                                downSuccessFileCount += 1
                            }
                        }

                        // Progress uses the zero-based index and is published after each entry,
                        // whether it succeeded or not. For example, three entries report 0, 33 and
                        // 66, since 66.67 is truncated by toInt.
                        val progress = (index * 1.0f / listEntryRef.size * 100).toInt()
                        map["key-download-multiple-name"] = cutoutStencil.cutoutGroupName
                        map["key-download-state"] = 2
                        map["key-download-multiple-progress"] = progress
                        val progressData = Data.Builder().putAll(map).build()
                        // setProgressAsync makes the Data visible to observers of this work
                        // request; the state key is 2 for every update sent from inside the loop.
                        setProgressAsync(progressData)
                    }

                    // The row is marked complete only when every queued entry succeeded. For
                    // example, with cover, background and thumb queued and 3 successes, the row
                    // gets type 2, progress 100 and state 2 before success is returned.
                    if (downSuccessFileCount == listEntryRef.size) {
                        cutoutStencil.cutoutStencilType = 2
                        cutoutStencil.progress = 100
                        cutoutStencil.downloadState = 2
                        downloadDao.insertCutoutStencil(cutoutStencil)
                        return Result.success()
                    } else {
                        // Any shortfall, even a single file, resets the row to type 1, progress 0
                        // and state 0. Local paths set by entries that did succeed in this run are
                        // kept. A final update with state 3 is published before failure is
                        // returned.
                        cutoutStencil.cutoutStencilType = 1
                        cutoutStencil.progress = 0
                        cutoutStencil.downloadState = 0
                        downloadDao.insertCutoutStencil(cutoutStencil)

                        map["key-download-state"] = 3
                        val progressData = Data.Builder().putAll(map).build()
                        setProgressAsync(progressData)
                        return Result.failure()
                    }
                }

            }

            // Reached when the type is not "cutout_stencil" or when no row matched the download
            // path.
            return Result.failure()
        } else {
            // Reached when the database holder gave no DAO.
            return Result.failure()
        }
    }

}
