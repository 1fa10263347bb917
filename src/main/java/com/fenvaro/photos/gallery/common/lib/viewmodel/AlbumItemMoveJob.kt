/*
 * Moves media items into an album off the main thread and passes the outcome to the UI callback.
 * run gets the MediaDataManager on IO and returns with no callback while data is preloading.
 * Otherwise it runs MoveMediaToAlbum on IO and forwards the two result lists.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import callback.ItemChangeCallback
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.MoveMediaToAlbum
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Being a suspend (CoroutineScope) -> Unit, an instance can be passed straight to launch as its
 * block, and invoke ignores the scope.
 */
class AlbumItemMoveJob(
    private val viewModel: GalleryViewModel,
    private val target: AlbumItem,
    private val mediaItems: List<MediaItem>,
    private val itemChangeListener: ItemChangeCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mediaDataManager: MediaDataManager =
            withContext(Dispatchers.IO, GalleryManagerInitializer(viewModel.getApplication(), null))
        if (mediaDataManager.isDataPreloading()) {
            return
        }
        val ret = withContext(Dispatchers.IO) {
            MoveMediaToAlbum(mediaDataManager, target, mediaItems, viewModel.dataState)
        }
        // Elements 0 and 1 of the result shadow the constructor's mediaItems and target.
        // itemChangeListener must be a CallbackRouter, or the cast below throws
        // ClassCastException.
        @Suppress("NAME_SHADOWING")
        val mediaItems: List<MediaItem> = ret[0]
        @Suppress("NAME_SHADOWING")
        val target: List<MediaItem> = ret[1]

        (itemChangeListener as CallbackRouter).onItemsMoved(mediaItems, target)

    }
}
