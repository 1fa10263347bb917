/*
 * Gets the repository on the IO dispatcher and, unless it is still preloading, reloads it through
 * ReleaseRepoJob, also on IO.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrepareRepoJob(private val viewModel: GalleryViewModel) {
    suspend fun run() {
        val repo = withContext(Dispatchers.IO) {
            GalleryManagerInitializer(viewModel.getApplication())
        }

        if (repo.isDataPreloading) {
            return
        }
        withContext(Dispatchers.IO) {
            ReleaseRepoJob(repo).run()
        }
    }
}
