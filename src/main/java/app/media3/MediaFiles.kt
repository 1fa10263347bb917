/*
 * Saves camera photos and recorded videos into DCIM/Camera, registers them in MediaStore, and
 * turns content Uris back into file paths. saveBitmap rotates the picture and hands a JPEG writer
 * to insert; addVideoToAlbum hands insert a copier for the recorded file. Both name the new item
 * from the current time through newName. insert chooses by Android version: from Q it adds a
 * MediaStore row with a relative path and streams into that row, while before Q it writes the file
 * itself and then adds a row pointing at its path.
 */
package app.media3

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Where the camera's photos and videos go (DCIM/Camera), and how they get into MediaStore. */
object MediaFiles {
    /**
     * The folder relative to shared storage, used as RELATIVE_PATH from Android Q; cameraDirectory
     * is the absolute form of the same folder, used before Q and for returned paths.
     */
    private val relativeDir = Environment.DIRECTORY_DCIM + File.separator + "Camera"

    @JvmField
    val cameraDirectory: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + File.separator + "Camera"

    /** The folder whose newest item the camera shows as the last shot. */
    @JvmField
    val exportVideoDir: String = cameraDirectory

    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        // A multiple of 360, including 0 and -360, returns the very same bitmap; any other angle,
        // such as 90, makes a new bitmap, with width and height swapped for 90 or 270.
        if (degrees % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Saves the photo, turned by the device orientation, as a JPEG; null when there is no context or the save fails. */
    @JvmStatic
    fun saveBitmap(context: Context?, bitmap: Bitmap, degrees: Int): Uri? {
        context ?: return null
        // The result can be the input bitmap itself when degrees is a multiple of 360.
        val rotated = rotateBitmap(bitmap, degrees)
        return insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newName("jpg"), "image/jpeg") {
            // JPEG quality 95 on the 0 to 100 scale.
            rotated.compress(Bitmap.CompressFormat.JPEG, 95, it)
        }
    }

    /** Copies a recorded video into the camera folder and returns its path. */
    @JvmStatic
    fun addVideoToAlbum(context: Context, file: File?): String {
        val name = newName("mp4")
        // A null or missing file skips the copy, and the path below is still returned.
        if (file != null && file.exists()) {
            insert(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, "video/mp4") { out ->
                FileInputStream(file).use { it.copyTo(out) }
            }
        }
        // The path is built from cameraDirectory and the name, not read back from MediaStore.
        return cameraDirectory + File.separator + name
    }

    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? {
        // A file Uri carries its path. Any other Uri is asked for its DATA column, and the result
        // is null when there is no cursor or no row.
        if (uri.scheme == "file") return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }

    private fun newName(extension: String) =
        SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date()) + "." + extension

    private fun insert(context: Context, collection: Uri, name: String, mimeType: String, write: (OutputStream) -> Unit): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeDir)
                // A null row Uri ends the save with null before anything is written.
                val uri = context.contentResolver.insert(collection, values) ?: return null
                try {
                    context.contentResolver.openOutputStream(uri)?.use(write)
                } catch (e: Exception) {
                    // A failed write deletes the half-made row and rethrows, so the outer catch
                    // turns the failure into null.
                    context.contentResolver.delete(uri, null, null)
                    throw e
                }
                uri
            } else {
                // Before Q the file is written first, and only then is its absolute path stored in
                // DATA so the new row points at it.
                val file = File(cameraDirectory, name)
                file.parentFile?.mkdirs()
                FileOutputStream(file).use(write)
                values.put(MediaStore.MediaColumns.DATA, file.path)
                context.contentResolver.insert(collection, values)
            }
        } catch (e: Exception) {
            // An exception in either branch makes the result null.
            null
        }
    }
}
