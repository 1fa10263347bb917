/*
 * Deletes the fragment's current item when invoked, and does nothing if no item is shown. Where
 * ApiLevelUtil reports scoped storage, the one-item list goes to j0_2.j with 2; otherwise the
 * ViewModel deletes it.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera

import androidx.work.impl.j0_2
import com.fenvaro.photos.util.ApiLevelUtil

class ItemActionHandler(private val fragment: CameraVideoDetailFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        fragment.currentItem?.let {
            val mediaItems = arrayListOf(it)
            if (ApiLevelUtil.isScopedStorageSupported()) {
                j0_2.j(fragment, mediaItems, 2)
            } else {
                fragment.viewModel.deleteItems(mediaItems)
            }
        }
    }
}
