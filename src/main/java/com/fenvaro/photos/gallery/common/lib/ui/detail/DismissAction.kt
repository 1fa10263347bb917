package com.fenvaro.photos.gallery.common.lib.ui.detail

import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.common.lib.viewmodel.SaveMediaListAction
import com.fenvaro.photos.gallery.common.lib.viewmodel.replaceMediaItems
import kotlinx.coroutines.launch

/** Confirmed restore of the shown item from the recycle bin, the same work as request code 7. */
class DismissAction(private val fragment: BaseGalleryDetailFragment) : () -> Unit {
    override fun invoke() {
        val item = fragment.currentItem ?: return
        item.isRecycled = false
        val viewModel = fragment.mediaEditViewModel
        viewModel.viewModelScope.launch { viewModel.replaceMediaItems(arrayListOf(item)) }
        viewModel.viewModelScope.launch { SaveMediaListAction(viewModel, arrayListOf(item))() }
    }
}
