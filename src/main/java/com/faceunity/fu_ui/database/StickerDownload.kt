/*
 * WorkManager coroutine worker that downloads one sticker bundle into
 * filesDir/resourcePath/category/type/bundleName and records the outcome in StickerRepository. It
 * rejects any target that resolves outside the sticker root and treats every exception as a retry.
 * After enough attempts it turns a retry into a failure. Success sets downloadState 2 and clears
 * isNewOrUpdate, final failure sets it to 0, and a retry leaves the stored state untouched.
 */
package com.faceunity.fu_ui.database

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.faceunity.fu_ui.database.repository.StickerRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class StickerDownload {
    class StickerDownLoadWork(appContext: Context, params: WorkerParameters) :
        CoroutineWorker(appContext, params) {
        override suspend fun doWork(): Result {

            // A missing sticker_id falls back to -1.
            val stickerId = inputData.getInt("sticker_id", -1)
            // These non-null assertions run before the try block, so missing keys are not turned
            // into a retry below.
            val categoryName = inputData.getString("categoryName")!!
            val bundleType = inputData.getString("bundleType")!!
            val bundleName = inputData.getString("bundleName")!!

            System.out.println("StickerDownLoadWork  bundleName:$bundleName")
            var result: Result
            try {
                // canonicalFile resolves "..", so the check below compares real locations.
                // Example: category a, type b and bundleName "../c" resolve to root/a/c, whose
                // parent is a, not a/b. That case throws, and the catch turns it into a retry.
                val stickerRoot = File(applicationContext.filesDir, FuCallbackHolder.resourcePath).canonicalFile
                val stickerDir = File(
                    applicationContext.filesDir,
                    FuCallbackHolder.resourcePath + "/" + categoryName + "/" + bundleType
                ).canonicalFile
                val stickerFile = File(stickerDir, bundleName).canonicalFile
                if (!stickerDir.path.startsWith(stickerRoot.path + File.separator) ||
                    stickerFile.parentFile != stickerDir
                ) {
                    throw IOException("Sticker path outside of sticker directory: $bundleName")
                }
                // The call runs synchronously inside the worker. For a non-2xx response Retrofit's
                // body() is null, which leads to the IOException below.
                val response =
                    CdnClient.cdnServices.downloadSticker(
                        "$categoryName/$bundleType/$bundleName"
                    ).execute()
                val body = response.body()
                if (null != body) {
                    val input = body.byteStream()
                    // The directory is created only once a body exists, so failed requests leave
                    // no empty folders.
                    if (!stickerDir.exists()) {
                        stickerDir.mkdirs()
                    }
                    FileOutputStream(stickerFile).use { output ->
                        input.use {
                            it.copyTo(output)
                        }
                    }
                } else {
                    throw IOException("Empty sticker response: $bundleName")
                }
                result = Result.success()
            } catch (e: Exception) {
                result = Result.retry()
            }

            // Give up after three attempts
            if (result is Result.Retry && runAttemptCount >= 3) {
                result = Result.failure()
            }
            // The repository row is looked up by stickerId and asserted non-null, so a -1 id or a
            // missing row throws here even though the file was written.
            if (result is Result.Success) {
                val stickerBean = StickerRepository.getInstance().getStickerById(stickerId)!!
                val stickerBeanNew = stickerBean.copy()
                stickerBeanNew.userCount = stickerBean.userCount
                stickerBeanNew.downloadState = 2
                stickerBeanNew.isNewOrUpdate = false
                StickerRepository.getInstance().updateSticker(stickerBeanNew)
                System.out.println("StickerDownLoadWork doWork() Result.Success")
            } else if (result is Result.Failure) {
                val stickerBean = StickerRepository.getInstance().getStickerById(stickerId)!!
                val stickerBeanNew = stickerBean.copy()
                stickerBeanNew.userCount = stickerBean.userCount
                stickerBeanNew.downloadState = 0
                StickerRepository.getInstance().updateSticker(stickerBeanNew)
                System.out.println("StickerDownLoadWork doWork() Result.Failure")
            } else if (result is Result.Retry) {
                System.out.println("StickerDownLoadWork doWork() Result.Retry  runAttemptCount:$runAttemptCount")
            }

            return result
        }

    }

}
