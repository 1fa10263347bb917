package com.faceunity.fu_ui.view.sticker

import android.util.Log
import com.faceunity.camera4.hilt.NavigationHelper

private class GalleryUriSelector(
    private val fragment: BackgroundFragmentBase
) {
    suspend fun select() {
        // Returns silently when detached.
        val activity = fragment.activity ?: return
        // A callback that is not a NavigationHelper throws ClassCastException, which is logged and
        // swallowed.
        try {
            val callback = fragment.fuCallback
            (callback as NavigationHelper).launchGallery(activity, fragment.galleryLauncher)
        } catch (e: Exception) {
            Log.e("exception", "selectUriFromGallery error", e)
        }
    }
}
