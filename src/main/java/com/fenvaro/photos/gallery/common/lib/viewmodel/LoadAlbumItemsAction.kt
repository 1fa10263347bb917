/*
 * Loads the media of one album on the IO dispatcher and publishes it to
 * GalleryViewModel.albumList. It posts a plain list first. If ads are wanted and the list is
 * non-empty, it posts the list again with ad entries inserted by AdListHelper.insertAds. Each
 * MediaListResult gets its media-type counts from countMediaTypes over its gallery.MediaItem2
 * entries. Nothing is posted if the data manager is released.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.albumMediaCoroutine
import com.fenvaro.photos.gallery.data.isReleased
import ads.AdListHelper
import android.app.Application
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.MediaListResult

class LoadAlbumItemsAction(
    private val viewModel: GalleryViewModel, private val albumItem: AlbumItem,
    private val containAd: Boolean, private val stepLength: Int, private val spanCount: Int
) {

    suspend fun run() {
        val application = viewModel.getApplication<Application>()
        val mediaDataManager = withContext(Dispatchers.IO) { GalleryManagerInitializer.getInstance(application) }
        if (mediaDataManager.isReleased()) {
            return
        }
        val mediaItems = withContext(Dispatchers.IO) { mediaDataManager.albumMediaCoroutine(albumItem) }
        val mediaItemsWithDecoration = mutableListOf<Any>()
        mediaItemsWithDecoration.addAll(mediaItems)
        val albumItems = MediaListResult(mediaItemsWithDecoration, mediaItems, 3)
        GalleryViewModel.countMediaTypes(mediaItemsWithDecoration.filterIsInstance<gallery.MediaItem2>(), albumItems)
        viewModel.albumList.postValue(albumItems)
        // postValue keeps only the latest pending value, so if both posts land before the main
        // thread runs, observers see just the ad version.
        if (containAd && mediaItemsWithDecoration.size > 0) {
            val mediaItemsWithAD = AdListHelper.insertAds(stepLength, spanCount, mediaItemsWithDecoration)
            val albumItemsWithAD = MediaListResult(mediaItemsWithAD, mediaItems, 3)
            GalleryViewModel.countMediaTypes(mediaItemsWithAD.filterIsInstance<gallery.MediaItem2>(), albumItemsWithAD)
            viewModel.albumList.postValue(albumItemsWithAD)
        }
    }
}
