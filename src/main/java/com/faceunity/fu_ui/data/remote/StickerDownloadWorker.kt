/*
 * Downloads one sticker bundle into app storage and records the outcome on the sticker's stored
 * row. The input data gives sticker_id plus the category, bundle type and bundle name, which form
 * both the remote path and the local path under filesDir/sticker. If the path resolves outside
 * that directory, or the response has no body, the status is set to 0 and the job fails. A
 * completed write sets the status to 2 and the job succeeds. updateDownloadStatus reads the row,
 * changes it and writes it back.
 */
package com.faceunity.fu_ui.data.remote

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenvaro.camera.beauty.fu.data.base.FuRemoteDataService
import com.faceunity.fu_ui.database.repository.StickerRepository
import java.io.File
import java.io.FileOutputStream

class StickerDownloadWorker(
    appContext: Context,
    params: WorkerParameters,
    val repository: StickerRepository,
    val cndDataService: FuRemoteDataService,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val stickerId = inputData.getInt("sticker_id", -1)
        // A missing key throws here, outside the try, so the catch below does not handle it and no
        // status is written.
        val categoryName = inputData.getString("categoryName")!!
        val bundleType = inputData.getString("bundleType")!!
        val bundleName = inputData.getString("bundleName")!!
        try {
            val stickerDir = File(applicationContext.filesDir, "sticker")
            val outputDir = File(stickerDir, "$categoryName/$bundleType") // 自定义输出目录
            val outputFile = File(outputDir, bundleName)
            // canonicalPath resolves "..", so a bundleName of "../../../x" resolves to filesDir/x
            // and is rejected.
            if (!isInsideDir(stickerDir, outputFile)) {
                updateDownloadStatus(stickerId, 0)
                Log.d("StickerDownloadWorker", "doWork() Result.Failure")
                return Result.failure()
            }
            cndDataService.downloadSticker("${categoryName}/${bundleType}/${bundleName}").execute().body()
                ?.also {
                    if (!outputDir.exists()) outputDir.mkdirs()
                    val inputStream = it.byteStream()
                    FileOutputStream(outputFile).use { output ->
                        inputStream.use { input ->
                            input.copyTo(output)
                        }
                    }
                    updateDownloadStatus(stickerId, 2)
                    Log.i("StickerDownloadWorker", "doWork() Result.Success")
                    return Result.success()
                } ?: updateDownloadStatus(stickerId, 0)
            Log.d("StickerDownloadWorker", "doWork() Result.Failure")
            return Result.failure()
        } catch (e: Exception) {
            // A thrown exception is retried once at most; otherwise status goes back to 0.
            return if (runAttemptCount < 1) {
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
        // The trailing separator stops a sibling such as "stickerX" from passing the prefix test
        // for "sticker".
        val basePath = baseDir.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    suspend fun updateDownloadStatus(stickerId: Int, downStatus: Int) {
        // When no row matches, this throws.
        val stickerBean = repository.getStickerById(stickerId)!!.apply {
            this.downloadState = downStatus
            // Only status 2 clears isNewOrUpdate, while status 0 leaves the flag as it was.
            if (downStatus == 2) {
                isNewOrUpdate = false
            }
        }
        repository.updateSticker(stickerBean)
    }
}
