/*
 * Gets the repository and then refreshes its media store, both on the IO dispatcher. Unlike the
 * other jobs, it does not skip this work while data is preloading.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.RefreshMediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitRepoJob(private val viewModel: SimpleGalleryViewModel) {
    suspend fun run() {
        val repo = withContext(Dispatchers.IO) {
            GalleryManagerInitializer(viewModel.getApplication())
        }
        withContext(Dispatchers.IO) {
            RefreshMediaStore(repo)
        }
    }
}
