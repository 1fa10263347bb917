/*
 * Hands the updated media items to the gallery manager's loadWithProgress, with null as its second
 * argument, unless the manager reports data preloading. The manager is obtained on the IO
 * dispatcher, but loadWithProgress is called from the caller's context.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.loadWithProgress
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateMediaItemsAction2(
    private val viewModel: MediaEditViewModel,
    private val updatedMediaItems: List<MediaItem>,
) {

    suspend operator fun invoke() {
        val galleryManager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer.getInstance(viewModel.getApplication()) }
        if (galleryManager.isDataPreloading()) return
        galleryManager.loadWithProgress(updatedMediaItems, null)
    }

}
