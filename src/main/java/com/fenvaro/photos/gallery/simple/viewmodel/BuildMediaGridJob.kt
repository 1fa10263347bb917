/*
 * Queries one album's media off the main thread and filters it. It then adds optional leading and
 * trailing entries and ads, and assigns the resulting MediaGrid to viewModel.mediaGridLiveData.
 * While the repository is still preloading, nothing is assigned and observers keep the previous
 * grid.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import android.text.TextUtils
import com.fenvaro.photos.gallery.data.AlbumMediaQuery
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import gallery.FolderGroupItem
import gallery.TimeGroupItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ads.AdListHelper
import grid.MediaGrid

class BuildMediaGridJob(
    private val viewModel: GalleryViewModel,
    private val albumItem: AlbumItem,
    private val mediaType: Int,
    private val sampleItems: List<Any>,
    private val containCameraBtn: Boolean,
    private val isAddMoreItem: Boolean,
    private val stepLength: Int,
    private val spanCount: Int,
    private val filterOutGif: Boolean,
) {
    suspend fun run() {
        val repo = withContext(Dispatchers.IO) {
            GalleryManagerInitializer(viewModel.getApplication())
        }

        if (repo.isDataPreloading) {
            return
        }

        val mediaItems = withContext(Dispatchers.IO) {
            AlbumMediaQuery(repo, albumItem, mediaType)
        }
        // Skip videos of one second or less and, if asked, GIF images
        val items = mutableListOf<MediaItem>()
        for (item in mediaItems) {
            if (item is VideoItem) {
                if (item.duration > 1000) {
                    items.add(item)
                }
            } else if (!filterOutGif || !TextUtils.equals(item.mimeType, "image/gif")) {
                items.add(item)
            }
        }
        // The filtered media list stays separate and is passed to MediaGrid beside the mixed list.
        // Example: media [A, B], one sample S and both flags on gives [FolderGroupItem, S, A, B,
        // TimeGroupItem].
        val list = ArrayList<Any>(items)

        if (sampleItems.isNotEmpty()) {
            list.addAll(0, sampleItems)
        }

        if (containCameraBtn) {
            // Inserted at index 0 after the samples were added, so it ends up ahead of them.
            list.add(0, FolderGroupItem())
        }

        if (isAddMoreItem) {
            list.add(TimeGroupItem())
        }

        var mediaGrid = MediaGrid(list, items, 3)
        // Ads are inserted only when the list has entries; an empty list keeps the grid built
        // above.
        if (list.isNotEmpty()) {
            val items1 = AdListHelper.insertAds(stepLength, spanCount, list)
            mediaGrid = MediaGrid(items1, items, 3)
        }

        viewModel.mediaGridLiveData.value = mediaGrid
    }
}
