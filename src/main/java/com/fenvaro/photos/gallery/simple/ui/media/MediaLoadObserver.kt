/*
 * Handles a loaded media list by making it the fragment's whole selection and publishing that same
 * list to SelectionEvents.mediaItems. It then runs both selection callbacks and finally posts
 * mediaLoadResult(), so observers see the updated selection.
 */
package com.fenvaro.photos.gallery.simple.ui.media

import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.data.bean.MediaItem
import selection.SelectionEvents

internal class MediaLoadObserver(private val fragment: BaseMediaFragment, private val liveData: MutableLiveData<Any>): (List<MediaItem>) -> Unit {
    override fun invoke(mediaList: List<MediaItem>) {
        fragment.selectedItems.clear()
        fragment.selectedItems.addAll(mediaList)
        SelectionEvents.mediaItems.value = fragment.selectedItems
        fragment.notifySelectionChanged()
        fragment.onSelectionChanged()
        liveData.value = fragment.mediaLoadResult()
    }
}
