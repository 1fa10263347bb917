/*
 * Loads the album list for one media type through AlbumListCoroutine on the IO dispatcher and
 * assigns it to viewModel.albumListLiveData. While the repository is preloading, it returns
 * without assigning anything.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import com.fenvaro.photos.gallery.data.AlbumListCoroutine
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMediaTypeJob(private val viewModel: GalleryViewModel, private val mediaType: Int) {
    suspend fun run() {
        val repo = withContext(Dispatchers.IO) {
            GalleryManagerInitializer(viewModel.getApplication())
        }

        if (repo.isDataPreloading) {
            return
        }

        viewModel.albumListLiveData.value = withContext(Dispatchers.IO) {
            AlbumListCoroutine(repo, mediaType)
        }
    }
}
