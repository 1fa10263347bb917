/*
 * Observer that copies each emitted selection into the album fragment's selectedItems, publishes
 * fragment.n0() to the given LiveData, then refreshes the OK button.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker

import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.data.bean.MediaItem

class MediaListObserver(
    private val fragment: AlbumPickerFragment,
    private val liveData: MutableLiveData<Int>,
) : (List<MediaItem>) -> Unit {
    override fun invoke(list: List<MediaItem>) {
        fragment.selectedItems.clear()
        fragment.selectedItems.addAll(list)
        liveData.setValue(fragment.n0())
        fragment.updateOkButton()
    }
}
