package com.fenvaro.photos.gallery.common.lib.ui.detail

import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.common.lib.viewmodel.updateMediaItems
import kotlinx.coroutines.launch

/** Confirmed take-out of the shown item from the private folder: it goes back to its folder (the store's updateMedia). */
class ItemDetailAction(private val fragment: BaseGalleryDetailFragment) : () -> Unit {
    override fun invoke() {
        val item = fragment.currentItem ?: return
        val viewModel = fragment.mediaEditViewModel
        viewModel.viewModelScope.launch { viewModel.updateMediaItems(listOf(item)) }
    }
}
