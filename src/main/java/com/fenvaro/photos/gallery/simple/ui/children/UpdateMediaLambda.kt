/*
 * Updates the cutout fragment's selected items and ignores the boolean it receives. For source
 * type 0, when StorageCompat requires a write request, it calls j0_2.j with 2, the code that the
 * fragment's onActivityResult acts on. Otherwise it launches the update on the view model scope
 * directly.
 */
package com.fenvaro.photos.gallery.simple.ui.children

import androidx.work.impl.j0_2
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.simple.viewmodel.updateMediaItems
import compat.StorageCompat
import kotlinx.coroutines.launch

class UpdateMediaLambda(private val fragment: CutoutChildrenFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        val sourceType = fragment.fileSourceType
        val items = fragment.selectedItems
        if (sourceType == 0 &&
            StorageCompat.requiresWriteRequest()
        ) {
            j0_2.j(
                fragment,
                items,
                2
            )
        } else {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch { updateMediaItems(viewModel, items, fragment.updatedItemsCallback) }


        }
    }
}
