/*
 * Copies an encoded image stream into a new cache file in 1024-byte chunks. When worker.progress
 * is nonzero, it then rotates that file's EXIF orientation by that many degrees. It returns the
 * file path.
 */
package com.fenvaro.media.cv.ai.set.workers

import androidx.exifinterface.media.ExifInterface
import java.io.FileOutputStream
import java.io.InputStream

class EncodedStreamToFileSaver(private val worker: BaseWorker, private val encodedImgStream: InputStream) {
    suspend fun save(): String {
        val outputFilePath = BaseWorker.buildCacheFilePath(worker, worker.applicationContext)
        FileOutputStream(outputFilePath).use { outputStream ->
            val buffer = ByteArray(1024)
            var read: Int
            while (encodedImgStream.read(buffer, 0, 1024).also { read = it } > 0) {
                outputStream.write(buffer, 0, read)
            }
            outputStream.flush()
        }
        // ResizedImageStreamOpener stores the source's EXIF rotationDegrees in progress. A value
        // of zero leaves the saved file as written.
        if (worker.progress != 0) {
            val exif = ExifInterface(outputFilePath)
            exif.rotate(worker.progress)
            exif.saveAttributes()
        }
        return outputFilePath
    }
}
