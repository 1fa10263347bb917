/*
 * Renames one MediaItem to a new name and path. Where scoped storage is supported, the item is
 * passed to j0_2.H with 3; otherwise the ViewModel renames it directly, reporting through the
 * fragment's itemWidthListener.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera

import androidx.work.impl.j0_2
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.util.ApiLevelUtil

class RenameHandler(
    private val fragment: CameraVideoDetailFragment,
    private val item: MediaItem
) : (String, String) -> Unit {
    override fun invoke(newName: String, newPath: String) {
        val mediaItems = arrayListOf(item)
        if (ApiLevelUtil.isScopedStorageSupported()) {
            // These values are stored on the fragment because only the item list goes to j0_2.H.
            fragment.newItemName = newName
            fragment.newItemPath = newPath
            j0_2.H(fragment, mediaItems, 3)
        } else {
            fragment.viewModel.renameItem(
                item,
                newName,
                newPath,
                fragment.itemWidthListener
            )
        }
    }
}
