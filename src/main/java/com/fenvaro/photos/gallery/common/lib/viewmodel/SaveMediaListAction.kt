/*
 * Removes the given media items through the gallery manager. Only the manager lookup runs on the
 * IO dispatcher; removeItems is called after withContext returns, on the caller's dispatcher, with
 * no preloading check.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveMediaListAction(
    private val viewModel: MediaEditViewModel,
    private val mediaList: List<MediaItem>,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            GalleryManagerInitializer.getInstance(viewModel.getApplication())
        }.removeItems(mediaList)
    }

}
