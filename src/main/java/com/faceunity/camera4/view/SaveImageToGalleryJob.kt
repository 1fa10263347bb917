package com.faceunity.camera4.view

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.media3.MediaFiles
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

class SaveImageToGalleryJob(private val fragment: AiEffectLoadFinishFragment) {

    fun save() {
        // Name is the local time to the second, e.g. 20240101-093005.jpeg. Two saves in the same
        // second write the same file. Locale.US keeps the digits ASCII.
        val savePath = MediaFiles.cameraDirectory + File.separator + GregorianCalendar().let {
            SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(it.time)
        } + ".jpeg"
        Log.e("aiTest", "imgPath=${fragment.resultPath}  dstPath=$savePath")
        if (fragment.resultPath?.let { save(it, savePath) } != true) return
        // The media scan makes the copied file visible to gallery apps. It and the path message
        // run only when the copy completed, and are skipped if the fragment has no activity.
        fragment.activity?.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(
                    File(
                        savePath
                    )
                )
            )
        )
        // The runnable is posted to the UI thread so it can touch views.
        fragment.activity?.runOnUiThread(
            ShowSavedPathRunnable(
                26,
                fragment,
                savePath
            )
        )
    }

    /** True when the copy completed. */
    private fun save(imgPath: String, dstPath: String): Boolean {
        try {
            val dstFile = File(dstPath)
            // Creates the camera directory if needed so FileOutputStream can open the target.
            if (!dstFile.parentFile.exists()) {
                dstFile.parentFile.mkdirs()
            }
            FileInputStream(File(imgPath)).use { input ->
                FileOutputStream(dstFile).use { output ->
                    input.copyTo(output, 1024)
                }
            }
            return true
        } catch (e: IOException) {
            // a failed copy is logged and nothing is announced
            Log.e("aiTest", "copy to $dstPath failed", e)
            return false
        }
    }

}
