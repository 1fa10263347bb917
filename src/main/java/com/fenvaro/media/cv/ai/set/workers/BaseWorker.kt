/*
 * Shared base for WorkManager jobs that send an image to a remote service and keep the result.
 * Subclasses open the input image through openImageStreamAsync or openImageStream and publish
 * progress with reportProgress. They download the result with runOnIoDispatcher and store it
 * through saveStreamAsync, whose path they return in the work output. The stream helpers switch to
 * the IO dispatcher so that callers inside runBlocking can use them.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import android.net.Uri
import androidx.annotation.WorkerThread
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    var progress = 0

    // ==========================抽象方法==================================//
    abstract fun getMaxWidth(): Int
    /**
     * These limits are used by ResizedImageStreamOpener whenever openImageStreamAsync opens an
     * image.
     */
    abstract fun getMaxHeight(): Int

    @WorkerThread
    fun reportProgress(progress: Int) {
        // Progress is published under "key_process_progress" without waiting for setProgressAsync
        // to finish.
        val data = Data.Builder().putInt("key_process_progress", progress).build()
        setProgressAsync(data)
    }

    suspend fun openImageStreamAsync(fileUri: Uri): InputStream? = withContext(Dispatchers.IO) {
        ResizedImageStreamOpener(this@BaseWorker, fileUri).open()
    }

    suspend fun saveStreamAsync(stream: InputStream): String? = withContext(Dispatchers.IO) {
        // Every call builds a new cache path.
        EncodedStreamToFileSaver(this@BaseWorker, stream).save()
    }

    companion object {
        private const val WORK_CACHE_PATH = "media_cv_ai_remote_result_cache"

        @JvmStatic
        suspend fun runOnIoDispatcher(url: String, action: suspend (InputStream) -> Unit) =
            withContext(Dispatchers.IO) {
                // The stream is closed in finally even when action throws, and the exception still
                // reaches the caller; if openStream itself fails, nothing is left to close.
                var inputStream: InputStream? = null
                try {
                    inputStream = URL(url).openStream()
                    action(inputStream)
                } finally {
                    inputStream?.close()
                }
            }

        @WorkerThread
        @JvmStatic
        @Throws(IOException::class)
        fun openImageStream(worker: BaseWorker, imageUri: Uri): InputStream? {
            val isAsset = imageUri.toString().startsWith("file:///android_asset/")
            return if (isAsset) {
                val fileName = imageUri.toString().substringAfter("file:///android_asset/")
                worker.applicationContext.assets.open(fileName)
            } else {
                worker.applicationContext.contentResolver?.openInputStream(imageUri)
            }
        }

        @WorkerThread
        @JvmStatic
        fun buildCacheFilePath(worker: BaseWorker, context: Context): String {
            // Each call yields a distinct name such as cacheDir/media_cv_ai_remote_result_cache_
            // followed by a random UUID.
            return "${context.cacheDir.absolutePath}${File.separator}${WORK_CACHE_PATH}_${UUID.randomUUID()}"
        }
    }


}
