/*
 * Renames one fixed item to a new name and path. Under scoped storage it first stores both values
 * on the fragment and sends request code 3, so onActivityResult can finish the rename. Otherwise
 * the view model renames the item directly.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.cutout

import androidx.work.impl.j0_2
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.util.ApiLevelUtil

internal class RenameItemLambda(private val fragment: CutoutDetailFragment,
    private val item: MediaItem) : kotlin.jvm.functions.Function2<String, String, Unit> {

    override fun invoke(newName: String, newPath: String) {
        val items = arrayListOf(item)
        if (ApiLevelUtil.isScopedStorage()) {
            fragment.mNewItemName = newName
            fragment.mNewItemPath = newPath
            j0_2.H(fragment, items, 3)
        } else {
            fragment.viewModel.renameItem(item, newName, newPath, fragment.detailListener)
        }
    }
}
