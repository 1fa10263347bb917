/*
 * Gathers the media items of the given albums and hands them to the album fragment, taking a path
 * chosen by mode, ApiLevelUtil.isSupported() and the fragment's isSortEnabled flag. The class is
 * itself a suspending function of CoroutineScope, so it can be launched directly, and invoke just
 * delegates to run. run builds the manager on Dispatchers.IO and returns while it reports
 * preloading. Otherwise it loads each album in order and dispatches the merged list.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import android.util.Log
import tabs.TabProvider
import com.fenvaro.photos.gallery.common.lib.ui.album.AlbumFragmentCallbacks
import com.fenvaro.photos.gallery.data.AlbumMediaCoroutine
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.fenvaro.photos.util.ApiLevelUtil
import sweet.selfie.beauty.camera.ar.R

class AlbumDetailTask(
    private val viewModel: GalleryViewModel,
    private val albums: List<AlbumItem>,
    private val albumDetailCallback: TabProvider,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val manager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer(viewModel.getApplication()) }

        if (manager.isDataPreloading()) {
            return
        }

        val mediaItems: MutableList<MediaItem> = mutableListOf()

        // One try wraps the whole loop, so an exception from any album is logged and ends the
        // loop, while the items already gathered from earlier albums are still dispatched below.
        try {
            albums.forEach {
                // Items are appended in album order, and duplicates across albums are kept.
                mediaItems.addAll(
                    withContext(Dispatchers.IO) {
                        AlbumMediaCoroutine(
                            manager, it
                        )
                    }
                )
            }
        } catch (e: Exception) {
            Log.e("GalleryViewModel", "getAlbumDetail: $e")
        }

        val albumFragment = (albumDetailCallback as AlbumFragmentCallbacks).fragment

        // An empty result (no albums, only empty albums, or a failure on the first album)
        // dispatches nothing.
        if (mediaItems.isNotEmpty()) {
            val items = mediaItems.toMutableList()
            when {
                mode == 0 -> {
                    if (ApiLevelUtil.isSupported()) {
                        if (albumFragment.isSortEnabled) {
                            androidx.work.impl.j0_2.d0(albumFragment, items)
                        } else {
                            androidx.work.impl.j0_2.j(
                                albumFragment,
                                items,
                                2
                            )
                        }
                    } else {
                        // When isSupported() is false, the progress dialog is shown first and the
                        // view model gets a copied ArrayList, so later changes to items do not
                        // reach it.
                        albumFragment.progressDialog.setTitleText(R.string.fenvaro_waiting_deleting)
                        albumFragment.progressDialog.show()
                        if (albumFragment.isSortEnabled) {
                            GalleryViewModel.refreshMediaItems(albumFragment.viewModel, ArrayList(items))
                        } else {
                            GalleryViewModel.updateMediaItems(albumFragment.viewModel, ArrayList(items))
                        }
                    }
                }
                mode == 1 -> {
                    if (ApiLevelUtil.isSupported()) {
                        // renameItems is cleared before the add, so it holds only this run's
                        // items. For mode 1 with isSupported() false, and for any mode other than
                        // 0 or 1, nothing is dispatched.
                        albumFragment.renameItems.clear()
                        albumFragment.renameItems.addAll(items)
                        androidx.work.impl.j0_2.H(
                            albumFragment,
                            items,
                            6
                        )
                    }
                }
            }
        }
    }
}
