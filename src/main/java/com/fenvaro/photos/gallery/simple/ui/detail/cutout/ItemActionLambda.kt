/*
 * Deletes the fragment's current item and does nothing when no item is shown. Under scoped storage
 * with source type NONE_CODE, it sends request code 2 for onActivityResult to finish. Otherwise
 * the view model deletes the item at once.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.cutout

import androidx.work.impl.j0_2
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.util.ApiLevelUtil

internal class ItemActionLambda(private val fragment: CutoutDetailFragment) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        val item: MediaItem = fragment.currentItem ?: return
        val list = arrayListOf(item)
        if (ApiLevelUtil.isScopedStorage() && fragment.fileSourceType == CutoutDetailFragment.NONE_CODE) {
            j0_2.j(fragment, list, 2)
        } else {
            fragment.viewModel.deleteItems(list)
        }
    }
}
