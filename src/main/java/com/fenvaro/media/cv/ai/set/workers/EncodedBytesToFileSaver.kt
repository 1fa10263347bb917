/*
 * Writes already-encoded image bytes to a new cache file path built by BaseWorker and returns that
 * path.
 */
package com.fenvaro.media.cv.ai.set.workers

import java.io.FileOutputStream

class EncodedBytesToFileSaver(private val worker: BaseWorker, private val encodedImgBytes: ByteArray) {
    suspend fun save(): String {
        val outputFilePath = BaseWorker.buildCacheFilePath(worker, worker.applicationContext)
        // use closes the file even when write throws.
        FileOutputStream(outputFilePath).use { fileOutputStream ->
            fileOutputStream.write(encodedImgBytes)
            fileOutputStream.flush()
        }
        return outputFilePath
    }
}
