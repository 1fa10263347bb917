package com.fenvaro.photos.gallery.data

import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import com.fenvaro.photos.gallery.data.bean.CacheImageItem
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutSource
import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutSaveToast
import mime.MimeHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import app.mediasave.ImageSaver
import com.fenvaro.photos.util.ApiLevelUtil

/**
 * Saves the given [mediaItem] to the gallery.
 *
 * Only a [CacheImageItem] whose cached file exists is written; a [CacheVideoItem] is not saved.
 * The outcome is posted to the cutout screen behind [callback].
 *
 * @param mediaItem the [MediaItem] to save to the gallery.
 * @param savePath an optional directory to save to. If not provided, the
 * default is DCIM/Gallery.
 * @param callback notified when the save process is complete.
 */
fun MediaDataManager.saveMediaToGallery(
    mediaItem: MediaItem,
    savePath: String?,
    callback: MediaCallback?,
) {
    val saver = ImageSaver(store.context, store.contentResolver, callback)
    val directory = savePath
        ?: (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .toString() + File.separator + "Gallery")
    if (mediaItem is CacheImageItem) {
        val path = mediaItem.cachePath
        if (path != null) {
            val file = File(path)
            if (file.exists()) {
                // decodeStream reads this stream to its end, so a second stream is opened for the
                // saver below.
                val stream = FileInputStream(file)
                val bitmap = BitmapFactory.decodeStream(stream)
                stream.close()
                val input = FileInputStream(file)
                val targetPath = directory + File.separator + MimeHelper.getFileName(path)
                try {
                    if (bitmap == null) throw IOException("Image could not be decoded: $path")
                    val uri: Uri? = if (ApiLevelUtil.isModernStorage()) {
                        saver.saveImageViaMediaStore(targetPath, mediaItem.mimeType, bitmap!!, input)
                    } else {
                        saver.saveImageToFile(targetPath, mediaItem.mimeType, bitmap!!, input)
                    }
                    // With no URI back from the saver, the target path is handed to the media
                    // scanner.
                    if (uri == null) {
                        MediaScannerConnection.scanFile(
                            saver.context,
                            arrayOf(targetPath),
                            arrayOf(mediaItem.mimeType),
                            null
                        )
                    }
                    // A null URI still counts as saved. Only a caught IOException or
                    // IllegalArgumentException leaves this false, and then the 0 toast is posted.
                    saver.enabled = true
                } catch (e: IOException) {
                } catch (e: IllegalArgumentException) {
                } finally {
                    // This runs in a finally block, so the second stream is closed however the
                    // try ends.
                    input.close()
                }
            }
        }
    } else if (mediaItem is CacheVideoItem) {
        // videos are not written out
    }
    // A non-null callback is cast to CutoutSource, so only that type may be passed here.
    val saveCallback = saver.dataSource
    if (saver.enabled) {
        if (saveCallback != null) {
            val fragment = (saveCallback as CutoutSource).owner
            fragment.mainHandler.post(CutoutSaveToast(fragment, 1))
        }
    } else if (saveCallback != null) {
        val fragment = (saveCallback as CutoutSource).owner
        fragment.mainHandler.post(CutoutSaveToast(fragment, 0))
    }
}
