/*
 * Acts on the fragment's current item and ignores the Boolean argument. On Android R and later it
 * passes a one-item list to j0_2.j with 2; before R it asks the fragment's view model to delete
 * that item. It does nothing when there is no current item.
 */
package com.fenvaro.photos.gallery.common.lib.ui.view

import androidx.work.impl.j0_2
import com.fenvaro.photos.util.ApiLevelUtil

class FavoriteActionHandler(private val fragment: CameraDetailFragment) : (Boolean) -> Unit {
    override fun invoke(enable: Boolean) {
        val mediaItem = fragment.currentItem ?: return
        val mediaItems = arrayListOf(mediaItem)
        if (ApiLevelUtil.isAtLeastR()) {
            j0_2.j(fragment, mediaItems, 2)
        } else {
            fragment.viewModel.deleteItems(mediaItems)
        }
    }
}
