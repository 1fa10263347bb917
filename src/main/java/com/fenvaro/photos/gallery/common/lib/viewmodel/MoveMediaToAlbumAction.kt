/*
 * Moves the given media items into the target album. The gallery manager is obtained on the IO
 * dispatcher, and the action stops silently if that manager reports data preloading. Otherwise
 * AlbumMediaUpdateCoroutine runs on the IO dispatcher with the manager, target, items and a null
 * fourth argument. Nothing is written back to the view model.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.AlbumMediaUpdateCoroutine
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MoveMediaToAlbumAction(
    private val viewModel: MediaEditViewModel,
    private val target: AlbumItem,
    private val mediaItems: List<MediaItem>
) {

    suspend operator fun invoke() {
        val galleryManager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer.getInstance(viewModel.getApplication()) }
        if (galleryManager.isDataPreloading()) return
        withContext(Dispatchers.IO) {
            AlbumMediaUpdateCoroutine(
                galleryManager,
                target,
                mediaItems,
                null,
            )
        }
    }

}
