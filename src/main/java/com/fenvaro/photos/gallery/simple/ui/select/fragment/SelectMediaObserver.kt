/*
 * Replaces the fragment's selectedItems with each delivered media list, then refreshes its
 * multi-select state. A null list throws.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.data.bean.MediaItem

class SelectMediaObserver(private val fragment: AlbumFragment, private val liveData: MutableLiveData<List<MediaItem>>) : Function1<List<MediaItem>?, Unit> {
    override fun invoke(list: List<MediaItem>?) {
        fragment.selectedItems.clear()
        fragment.selectedItems.addAll(list!!)
        fragment.updateMultiState()
    }
}
