/*
 * Produces an input stream for the image at imageUri that fits within the worker's maximum width
 * and height. It reads the dimensions and rotation from EXIF, keeping the rotation in
 * worker.progress, and falls back to a bounds-only decode when EXIF gives no size. It then returns
 * the original stream, a JPEG re-encode, or a scaled JPEG re-encode. Each step reopens the source
 * because each read consumes its stream.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.min

class ResizedImageStreamOpener(private val worker: BaseWorker, private val imageUri: Uri) {
    fun open(): InputStream? {
        var width = 0
        var height = 0
        try {
            // This first open reads only EXIF metadata. A missing width or height tag yields 0 and
            // triggers the fallback below.
            BaseWorker.openImageStream(worker, imageUri)?.use { inputStream ->
                val exif = ExifInterface(inputStream)
                width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
                height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
                worker.progress = exif.rotationDegrees
            }
            if (width == 0 || height == 0) {
                BaseWorker.openImageStream(worker, imageUri).use { inputStream ->
                    // If EXIF does not contain width and height, use BitmapFactory.Options to get width and height
                    val bitmapOptions = BitmapFactory.Options()
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                    bitmapOptions.inJustDecodeBounds = true
                    BitmapFactory.decodeStream(inputStream, null, bitmapOptions)
                    width = bitmapOptions.outWidth
                    height = bitmapOptions.outHeight
                }
            }
            val maxWidth = worker.getMaxWidth()
            val maxHeight = worker.getMaxHeight()
            // The longer side is checked against maxWidth and the shorter against maxHeight, so
            // portrait and landscape are treated alike.
            val maxImgResolution = width.coerceAtLeast(height)
            val minImgResolution = width.coerceAtMost(height)
            if (maxImgResolution <= maxWidth && minImgResolution <= maxHeight) {
                val imageUriStr = imageUri.toString()
                val resolver = worker.applicationContext.contentResolver
                var skipScale = false
                // JPEG assets and content resolving to image/jpeg pass through unchanged. Other
                // formats within the limits are decoded and re-encoded as JPEG.
                if (imageUriStr.contains("file:///android_asset/") && imageUriStr.contains(".jpg")) {
                    skipScale = true
                } else if (resolver != null) {
                    val mimeType = resolver.getType(imageUri)
                    if (mimeType?.startsWith("image/jpeg") == true) {
                        skipScale = true
                    }
                }
                if (skipScale) {
                    return BaseWorker.openImageStream(worker, imageUri)
                } else {
                    BaseWorker.openImageStream(worker, imageUri).use { inputStream ->
                        val bitmap = BitmapFactory.decodeStream(inputStream)
                        return compressToStream(bitmap)
                    }
                }
            } else {
                // For example, 3000x4000 against limits of 2000x1500 gives min(2000/4000,
                // 1500/3000) = 0.5. The single factor keeps the aspect ratio.
                val scale = min(maxWidth.toFloat() / maxImgResolution, maxHeight.toFloat() / minImgResolution)
                BaseWorker.openImageStream(worker, imageUri).use { inputStream ->
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    val matrix = Matrix()
                    matrix.postScale(scale, scale)
                    val outBitmap =
                        Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
                    bitmap.recycle()
                    return compressToStream(outBitmap)
                }
            }
        } catch (e: IOException) {
            // On an IOException the error is logged and null is returned.
            Log.e("BaseWorker", "Error in open image InputStream: " + e.message)
        }
        return null
    }

    /**
     * Encodes at JPEG quality 100 into memory, recycles the bitmap, and wraps the bytes in a new
     * stream. Callers must not use the bitmap afterwards.
     */
    private fun compressToStream(bitmap: Bitmap): InputStream {
        ByteArrayOutputStream().use { byteArrayOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            bitmap.recycle()
            return ByteArrayInputStream(byteArrayOutputStream.toByteArray())
        }
    }
}
