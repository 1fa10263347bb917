/*
 * Prepares the gallery's folders when invoked as a suspend block. It creates a private folder and
 * a recycle-bin folder, publishes their paths to ApiLevelUtil, records the screenshots and camera
 * folders if they exist, and finally runs GalleryManagerInitializer. The folder work runs on the
 * caller's dispatcher, and only the last step switches to Dispatchers.IO.
 */
package com.fenvaro.photos.gallery.simple

import android.content.Context
import android.os.Environment
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.fenvaro.photos.util.ApiLevelUtil

class GalleryDirInitializer(private val context: Context, owner: Any?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val ex = Environment.getExternalStorageDirectory()
        val packageName = context.packageName.let {
            // Prefixes a dot to give a dot-named folder, so "a.b" becomes ".a.b"; a name that
            // already starts with a dot is kept as it is.
            if (!it.startsWith(".")) {
                ".$it"
            } else {
                it
            }
        }
        // Under scoped storage these live in the app's own files folder, not at external storage.
        val privatePath = if (ApiLevelUtil.isScopedStorage()) {
            "${context.filesDir}/$packageName/private"
        } else {
            "$ex/$packageName/.nomedia/private"
        }
        val recycleBinPath = if (ApiLevelUtil.isScopedStorage()) {
            "${context.filesDir}/$packageName/recycleBin"
        } else {
            "$ex/$packageName/.nomedia/recycleBin"
        }
        val privateFile = File(privatePath)
        val recycleFile = File(recycleBinPath)
        if (!privateFile.exists()) {
            privateFile.mkdirs()
        }
        if (!recycleFile.exists()) {
            recycleFile.mkdirs()
        }
        // This is checked again after mkdirs, which can fail, so a path is published only when the
        // folder really exists; otherwise ApiLevelUtil keeps its previous value.
        if (privateFile.exists()) {
            ApiLevelUtil.privateDirPath = privateFile.absolutePath
        }
        if (recycleFile.exists()) {
            ApiLevelUtil.recycleBinPath = recycleFile.absolutePath
        }

        // Looked up under the external storage root in both storage modes, and never created.
        val galleryFile = File(
            Environment.getExternalStorageDirectory(), "/Pictures/Screenshots"
        )
        if (galleryFile.exists()) {
            ApiLevelUtil.screenshotsPath = galleryFile.absolutePath
        }
        val cameraFile = File(
            Environment.getExternalStorageDirectory(), "/DCIM/Camera"
        )

        if (cameraFile.exists()) {
            ApiLevelUtil.cameraPath = cameraFile.absolutePath
        }
        val applicationContext = context.applicationContext
        // Passes GalleryManagerInitializer as the block for withContext, so run suspends until it
        // finishes on the IO dispatcher.
        withContext(Dispatchers.IO, GalleryManagerInitializer(applicationContext, null))
    }
}
