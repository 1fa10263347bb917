package util

import android.content.Context
import java.io.File

object FileUtils {
    /** A new, not yet existing MP4 file in the app's cache, for a recording to be moved to the album later. */
    @JvmStatic
    fun newVideoFile(context: Context): File {
        val dir = File(context.externalCacheDir ?: context.cacheDir, "video").apply { mkdirs() }
        return File(dir, "VID_${System.currentTimeMillis()}.mp4")
    }
}
