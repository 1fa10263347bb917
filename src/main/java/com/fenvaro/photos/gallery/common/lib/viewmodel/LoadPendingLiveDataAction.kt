/*
 * Fetches the gallery manager and runs its time-location loader, both on the IO dispatcher, and
 * assigns the loader's result to the view model's mediaCount. No preloading check is made before
 * loading.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.timeLocationLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadPendingLiveDataAction(
    private val viewModel: GalleryViewModel
) {

    suspend operator fun invoke() {
        val galleryManager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer.getInstance(viewModel.getApplication()) }
        viewModel.mediaCount.value = withContext(Dispatchers.IO) {
            galleryManager.timeLocationLoader()
        }
    }

}
