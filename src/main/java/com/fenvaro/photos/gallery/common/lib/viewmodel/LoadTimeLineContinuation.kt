/*
 * Builds the timeline list for GalleryViewModel: it groups media on the IO dispatcher, wraps the
 * result in a SectionResult, optionally puts a SectionItem header first, and posts it to
 * loadingState. It returns early, posting nothing, while the data manager is preloading.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitCoroutine
import com.fenvaro.photos.gallery.data.TimeLineGroupingCoroutine
import gallery.MediaItem2
import gallery.SectionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.MediaListResult as SectionResult

@Suppress("UNCHECKED_CAST")
suspend fun GalleryViewModel.loadTimeLine(
    containHeader: Boolean,
    showHeaderSearch: Boolean,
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
    // Runs before the header is inserted, so it sees only the grouped items.
    GalleryViewModel.countMediaTypes(mediaList, items)
    // The emptiness check guards mediaList[0]; the header copies the first item's dateTaken and
    // spans items.startIndex to items.endIndex.
    if (containHeader && mediaList.isNotEmpty()) {
        val groupItem = SectionItem(items.startIndex, items.endIndex, showHeaderSearch).also {
            it.dateTaken = mediaList[0].dateTaken
        }
        mediaList.add(0, groupItem)
    }
    loadingState.postValue(items)

}
