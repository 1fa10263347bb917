/*
 * Loads media of one type off the main thread and publishes it to the view model's albumList. The
 * gallery manager is fetched on the IO dispatcher first, and the action returns without publishing
 * anything while that manager reports data preloading. Otherwise the items from
 * MediaItemsByTypeLoader are published as a plain list. When ads are enabled and the list is
 * non-empty, a second result with ad slots inserted by stepLength and spanCount replaces it.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import ads.AdListHelper
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaItemsByTypeLoader
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.MediaListResult
import java.util.ArrayList

internal class LoadMediaByTypeAction(
    private val viewModel: GalleryViewModel,
    private val mediaType: Int,
    private val containAd: Boolean,
    private val stepLength: Int,
    private val spanCount: Int
) {

    suspend operator fun invoke() {
        val galleryManager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer.getInstance(viewModel.getApplication()) }
        if (galleryManager.isDataPreloading()) return
        val mediaItems =
            withContext(Dispatchers.IO) { MediaItemsByTypeLoader(galleryManager, mediaType) }
        // tempList is what gets counted and handed to insertAds, while the loader's own mediaItems
        // is passed unchanged as the second argument of every result built here.
        val tempList: ArrayList<MediaItem> = ArrayList()
        tempList.addAll(mediaItems)
        viewModel.run {
            val albumList = MediaListResult(tempList, mediaItems, 3)
            GalleryViewModel.countMediaTypes(tempList.filterIsInstance<gallery.MediaItem2>(), albumList)
            this.albumList.value = albumList
        }
        // With ads enabled, publish a second list that includes the ad slots
        if (!containAd || tempList.size <= 0) return
        // With 10 items and containAd true, observers see albumList set twice: first the plain
        // 10-item result, then the ad-inserted one.
        viewModel.albumList.value = AdListHelper.insertAds(
            stepLength, spanCount, tempList
        ).let {
            val albumList = MediaListResult(it, mediaItems, 3)
            GalleryViewModel.countMediaTypes(it.filterIsInstance<gallery.MediaItem2>(), albumList)
            albumList
        }
    }
}
