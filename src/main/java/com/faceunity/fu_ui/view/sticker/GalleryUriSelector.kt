/*
 * Opens the gallery via the fragment's callback and result launcher, doing nothing when the
 * fragment has no activity.
 */
package com.faceunity.fu_ui.view.sticker

import android.util.Log
import com.faceunity.camera4.hilt.NavigationHelper
import kotlinx.coroutines.CoroutineScope

class GalleryUriSelector(
    private val fragment: BackgroundFragmentBase, c: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.activity ?: return
        // A failed cast or launch is logged and swallowed, so the calling coroutine keeps running.
        try {
            val callback = fragment.fuCallback
            (callback as NavigationHelper).launchGallery(activity, fragment.activityResultLauncher)
        } catch (e: Exception) {
            Log.e("exception", "selectUriFromGallery error", e)
        }
    }
}
