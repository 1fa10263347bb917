package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.lifecycle.s0_2
import com.fenvaro.photos.gallery.data.bean.MediaItem

class SelectMediaObserver(private val fragment: AlbumFragment, private val liveData: s0_2<Any?>) : Function1<List<MediaItem>?, Unit> {
    override fun invoke(list: List<MediaItem>?) {
        // If the list is null, the clear has already run, so the selection is left empty.
        fragment.selectedItems.clear()
        fragment.selectedItems.addAll(list!!)
        // This runs after the selection is replaced, so getSelectedResult sees the new items.
        liveData.j(fragment.getSelectedResult())
        fragment.updateMultiState()
    }
}
