package com.faceunity.fu_ui.data.remote

import android.content.Context
import android.util.Log
import androidx.room.F_2
import androidx.room.n_2
import androidx.work.CoroutineWorker
import androidx.work.Result
import androidx.work.WorkerParameters
import com.fenvaro.camera.beauty.fu.data.base.FuRemoteDataService
import com.fenvaro.camera.beauty.fu.data.base.FuSettings
import com.fenvaro.camera.beauty.fu.data.base.StickerRepository
import com.facebook.internal.y_2
import com.google.android.gms.internal.play_billing.K_2
import com.faceunity.fu_ui.database.dbBean.StickerBean
import task.StickerUpdateRunnable
import java.io.File
import java.io.FileOutputStream

class StickerDownloadWorker(
    appContext: Context,
    params: WorkerParameters,
    val repository: StickerRepository,
    val cndDataService: FuRemoteDataService,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing sticker_id falls back to -1; the three string keys are required, and a missing
        // one throws here, outside the try, so no status reset or retry happens.
        val stickerId = inputData.getInt("sticker_id", -1)
        val categoryName = inputData.getString("categoryName")!!
        val bundleType = inputData.getString("bundleType")!!
        val bundleName = inputData.getString("bundleName")!!
        try {
            val stickerDir = File(applicationContext.filesDir, "sticker")
            val outputDir = File(stickerDir, "$categoryName/$bundleType") // 自定义输出目录
            val outputFile = File(outputDir, bundleName)
            // Canonical paths resolve ".." and links; the trailing separator keeps a sibling such
            // as "sticker2/x" from passing as inside "sticker".
            if (!isInsideDir(stickerDir, outputFile)) {
                updateDownloadStatus(stickerId, 0)
                Log.d("StickerDownloadWorker", "doWork() Result.Failure")
                return Result.failure()
            }
            // A null body writes status 0 and fails without retry; the return inside also ends the
            // method on success.
            cndDataService.downloadSticker("${categoryName}/${bundleType}/${bundleName}").execute().body()
                ?.also {
                    if (!outputDir.exists()) outputDir.mkdirs()
                    val inputStream = it.byteStream()
                    FileOutputStream(outputFile).use { output ->
                        inputStream.use { input ->
                            input.copyTo(output)
                        }
                    }
                    // Status 2 is written only after the whole file is copied and both streams are
                    // closed.
                    updateDownloadStatus(stickerId, 2)
                    Log.i("StickerDownloadWorker", "doWork() Result.Success")
                    return Result.success()
                } ?: updateDownloadStatus(stickerId, 0)
            Log.d("StickerDownloadWorker", "doWork() Result.Failure")
            return Result.failure()
        } catch (e: Exception) {
            // A thrown exception is retried once at most, and only while FuSettings.retryLimit is
            // below 50; otherwise status goes back to 0.
            return if (runAttemptCount < 1 && FuSettings.retryLimit < 50) {
                Log.d("StickerDownloadWorker", "doWork() Result.Retry  runAttemptCount:$runAttemptCount")
                Result.retry()
            } else {
                updateDownloadStatus(stickerId, 0)
                Log.d("StickerDownloadWorker", "doWork() Result.Failure")
                Result.failure()
            }
        }
    }

    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    suspend fun updateDownloadStatus(stickerId: Int, downStatus: Int) {
        val stickerDao = repository.stickerDao
        val query = F_2.d(1, "SELECT * FROM stickerBean where sticker_id == ?")
        query.w(1, stickerId.toLong())
        val database = stickerDao.database
        database.b()
        val cursor = K_2.x(database, query, false)
        val stickerBean = try {
            val stickerIdIndex = y_2.w(cursor, "sticker_id")
            val categoryNameIndex = y_2.w(cursor, "category_name")
            val bundleTypeIndex = y_2.w(cursor, "bundle_type")
            val bundleNameIndex = y_2.w(cursor, "bundle_name")
            val iconPathIndex = y_2.w(cursor, "icon_path")
            val descriptionIndex = y_2.w(cursor, "description")
            val isProIndex = y_2.w(cursor, "is_pro")
            val innerOrderIndex = y_2.w(cursor, "inner_order")
            val useCountIndex = y_2.w(cursor, "user_count")
            val downloadStatusIndex = y_2.w(cursor, "download_status")
            val isNewOrUpdateIndex = y_2.w(cursor, "is_new_or_update")
            if (cursor.moveToFirst()) {
                StickerBean(
                    cursor.getInt(stickerIdIndex),
                    cursor.getString(categoryNameIndex),
                    cursor.getString(bundleTypeIndex),
                    cursor.getString(bundleNameIndex),
                    cursor.getString(iconPathIndex),
                    cursor.getString(descriptionIndex),
                    cursor.getInt(isProIndex) != 0,
                    cursor.getInt(innerOrderIndex),
                ).apply {
                    useCount = cursor.getInt(useCountIndex)
                    downloadStatus = cursor.getInt(downloadStatusIndex)
                    isNewOrUpdate = cursor.getInt(isNewOrUpdateIndex) != 0
                }
            } else {
                null
            }
        } finally {
            cursor.close()
            query.e()
        }
        // When no row matches, stickerBean is null and this throws.
        stickerBean!!.apply {
            this.downloadStatus = downStatus
            // Only status 2 clears isNewOrUpdate; other statuses keep the stored flag.
            if (downStatus == 2) {
                isNewOrUpdate = false
            }
        }
        n_2.d(stickerDao.database, StickerUpdateRunnable(stickerDao, 9, stickerBean, false))
    }
}
