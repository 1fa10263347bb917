/*
 * Runs MediaListCoroutine on the IO dispatcher for the given items. It then starts a
 * ReplaceMediaListJob in the view model's scope with a mutable copy of the same list. Both steps
 * are skipped while the gallery manager reports data preloading.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaListCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class UpdateMediaListAction(
    private val viewModel: MediaEditViewModel,
    private val mediaItems: List<MediaItem>,
) {

    suspend operator fun invoke() {
        val galleryManager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer.getInstance(viewModel.getApplication()) }
        if (galleryManager.isDataPreloading()) return
        withContext(Dispatchers.IO) {
            MediaListCoroutine(
                galleryManager,
                mediaItems
            )
        }
        // launch does not wait, so invoke returns once the job is started. The job lives in
        // viewModelScope, so it is cancelled with the view model rather than with the caller's
        // coroutine.
        viewModel.viewModelScope.launch {
            ReplaceMediaListJob(viewModel, mediaItems.toMutableList()).run()
        }
    }

}
