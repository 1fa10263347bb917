/*
 * Runs AddItemsToNewAlbumCoroutine on the IO dispatcher for the given album name and media items,
 * unless the repository is still preloading. It assigns nothing to the view model itself.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import com.fenvaro.photos.gallery.data.AddItemsToNewAlbumCoroutine
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAlbumMediaJob2(
    private val viewModel: GalleryViewModel,
    private val albumName: String,
    private val mediaItems: List<MediaItem>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the job be passed as a suspend (CoroutineScope) -> Unit block. The scope argument is
     * ignored and run() does the work.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val repo = withContext(Dispatchers.IO) {
            GalleryManagerInitializer(viewModel.getApplication())
        }

        if (repo.isDataPreloading) {
            return
        }

        val dataState = viewModel.dataState
        withContext(Dispatchers.IO) {
            AddItemsToNewAlbumCoroutine(repo, albumName, mediaItems, dataState)
        }
    }
}
