/*
 * Runs CreateAlbumWithMedia on the IO dispatcher for an album name and media items, skipping while
 * the repository preloads. It then hands the first two entries of the result to the repository's
 * replaceItems.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import com.fenvaro.photos.gallery.data.CreateAlbumWithMedia
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAlbumPairJob(
    private val viewModel: GalleryViewModel,
    private val albumName: String,
    private val mediaItems: List<MediaItem>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val repo = withContext(Dispatchers.IO) {
            GalleryManagerInitializer(viewModel.getApplication())
        }

        if (repo.isDataPreloading) {
            return
        }

        val dataState = viewModel.dataState
        val list = withContext(Dispatchers.IO) {
            CreateAlbumWithMedia(repo, albumName, mediaItems, dataState)
        }

        // The result must hold at least two entries. replaceItems runs on the dispatcher run() was
        // called on, not on IO.
        repo.replaceItems(list[0], list[1])
    }
}
