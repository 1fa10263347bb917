/*
 * Applies a new name and path to one given item. On Android R and later it passes a one-item list
 * to j0_2.H with 3. Before R it calls the view model's renameItem directly, passing the fragment's
 * detailCallback.
 */
package com.fenvaro.photos.gallery.common.lib.ui.view

import androidx.work.impl.j0_2
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.util.ApiLevelUtil

class RenameItemHandler(
    private val fragment: CameraDetailFragment,
    private val item: MediaItem
) : (String, String) -> Unit {
    override fun invoke(newName: String, newPath: String) {
        val mediaItems = arrayListOf(item)
        if (ApiLevelUtil.isAtLeastR()) {
            // Stored on the fragment first because the j0_2.H call below receives only the item
            // list, not the new name or path.
            fragment.mNewItemName = newName
            fragment.mNewItemPath = newPath
            j0_2.H(fragment, mediaItems, 3)
        } else {
            fragment.viewModel.renameItem(item, newName, newPath, fragment.detailCallback)
        }
    }
}
