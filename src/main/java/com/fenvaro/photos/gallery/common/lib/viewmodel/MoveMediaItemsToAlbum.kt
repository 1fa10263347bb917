/*
 * Extends MediaEditViewModel to move media items into a target album. The manager is built on IO,
 * the call stops during preloading, and MoveMediaToAlbum runs on IO. Its first two results go to
 * the listener.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import callback.ItemChangeCallback
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MoveMediaToAlbum
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaEditViewModel.moveMediaItemsToAlbum( targetMediaAlbum: AlbumItem, mediaItems: List<MediaItem>, itemChangeListener: ItemChangeCallback
) {
    val manager = withContext(Dispatchers.IO) { GalleryManagerInitializer(getApplication()) }
    if (manager.isDataPreloading()) return
    // The result is indexed at 0 and 1, so it needs at least two elements. These reach
    // onItemsMoved in that order, and the listener must be a CallbackRouter.
    val moveMediaToAlbum =
        withContext(Dispatchers.IO) { MoveMediaToAlbum(manager, targetMediaAlbum, mediaItems, null) }
    (itemChangeListener as CallbackRouter).onItemsMoved(moveMediaToAlbum[0], moveMediaToAlbum[1])
}

/** The move as MediaEditViewModel launches it. */
class MoveMediaItemsToAlbum(
    private val viewModel: MediaEditViewModel,
    private val target: AlbumItem,
    private val mediaItems: List<MediaItem>,
    private val itemChangeListener: ItemChangeCallback
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored. The call only forwards the stored arguments, so this object works
     * wherever a suspend (CoroutineScope) -> Unit block is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.moveMediaItemsToAlbum(target, mediaItems, itemChangeListener)
}
