package com.fenvaro.photos.gallery.common.lib.ui.detail

import androidx.lifecycle.viewModelScope
import androidx.work.impl.j0_2
import com.fenvaro.photos.gallery.common.lib.viewmodel.saveMediaItems
import com.fenvaro.photos.util.ApiLevelUtil
import kotlinx.coroutines.launch

// Viewer delete of the current item once writing is allowed; from R the system request comes back under request code 2.
class PrivateToggleAction(private val fragment: BaseGalleryDetailFragment) : (Boolean) -> Unit {
    override fun invoke(quickly: Boolean) {
        val items = arrayListOf(fragment.currentItem ?: return)
        if (ApiLevelUtil.isAtLeastR()) {
            if (quickly) j0_2.d0(fragment, items) else j0_2.j(fragment, items, 2)
        } else {
            val viewModel = fragment.mediaEditViewModel
            viewModel.viewModelScope.launch { viewModel.saveMediaItems(items) }
        }
    }
}
