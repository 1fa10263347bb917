/*
 * Gets the gallery data manager on the IO dispatcher, then calls its reload on the caller's own
 * context.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun releaseData(viewModel: SimpleGalleryViewModel) {
    val dataManager = withContext(Dispatchers.IO) {
        GalleryManagerInitializer[viewModel.getApplication()]
    }
    dataManager.reload()
}
