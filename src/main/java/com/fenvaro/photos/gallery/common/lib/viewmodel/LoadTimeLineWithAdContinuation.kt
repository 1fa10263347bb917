/*
 * Runs the same timeline load as loadTimeLine, with two more optional steps: a TimeGroupItem
 * before the first MediaItem and an ad pass. It also has a class that stores the arguments so the
 * load can be run as a suspend (CoroutineScope) -> Unit value. Insertions happen in a fixed order:
 * group item, then header, then ads, and the filled SectionResult is posted to loadingState.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import ads.AdListHelper
import com.fenvaro.photos.gallery.data.GalleryManagerInitCoroutine
import com.fenvaro.photos.gallery.data.TimeLineGroupingCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import gallery.MediaItem2
import gallery.SectionItem
import gallery.TimeGroupItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.MediaListResult as SectionResult

@Suppress("UNCHECKED_CAST")
suspend fun GalleryViewModel.loadTimeLineWithAd(
    hasAddMoreItem: Boolean,
    containHeader: Boolean,
    showHeaderSearch: Boolean,
    containAd: Boolean,
    stepLength: Int,
    spanCount: Int,
    timeLineType: Int
) {

    val dataManagerInit = GalleryManagerInitCoroutine(getApplication())
    val dataManager = withContext(Dispatchers.IO, dataManagerInit)
    if (dataManager.isDataPreloading()) return

    val mediaList = ArrayList<MediaItem2>()
    mediaList.addAll(
        withContext(Dispatchers.IO) { TimeLineGroupingCoroutine(dataManager, timeLineType, 1) }
    )

    val items = SectionResult(mediaList, null, 11)
    GalleryViewModel.countMediaTypes(mediaList, items)

    // Example: [G, M1, M2], with M1 the first MediaItem, becomes [G, T, M1, M2].
    if (hasAddMoreItem && mediaList.isNotEmpty()) {
        // Inserted right before the first media item
        val indexOfFirst = mediaList.indexOfFirst { it is MediaItem }
        mediaList.add(indexOfFirst, TimeGroupItem())
    }

    // Runs after the TimeGroupItem step, so the header always lands at index 0 and takes dateTaken
    // from whatever element is first at that point.
    if (containHeader && mediaList.isNotEmpty()) {
        val groupItem = SectionItem(items.startIndex, items.endIndex, showHeaderSearch).also {
            it.dateTaken = mediaList[0].dateTaken
        }
        mediaList.add(0, groupItem)
    }

    if (containAd && mediaList.size > 0) {
        // Runs last, so insertAds receives the list with the group item and header already in
        // place; its result is kept in items.ads.
        items.ads = AdListHelper.insertAds(stepLength, spanCount, mediaList)
    }
    loadingState.postValue(items)

}

/** The timeline load as GalleryViewModel launches it. */
class LoadTimeLineWithAdContinuation(
    private val viewModel: GalleryViewModel,
    private val hasAddMoreItem: Boolean,
    private val containHeader: Boolean,
    private val showHeaderSearch: Boolean,
    private val containAd: Boolean,
    private val stepLength: Int,
    private val spanCount: Int,
    private val timeLineType: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores scope and forwards the stored arguments in declaration order.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadTimeLineWithAd(
        hasAddMoreItem, containHeader, showHeaderSearch, containAd, stepLength, spanCount, timeLineType
    )
}
