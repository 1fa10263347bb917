package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import com.faceunity.fu_ui.view.CategoryViewModel
import com.faceunity.fu_ui.view.StickerCategoryViewModel
import com.faceunity.fu_ui.view.StickerListViewModel
import com.faceunity.fu_ui.view.StickerViewModel

/**
 * Read-only sticker page. The list view model lives on the parent fragment and the category view
 * model on the activity.
 */
class StickerFragment : StickerPageFragment() {
    override val isEditable: Boolean
        get() = false

    override val localViewModel: StickerListViewModel
        get() = stickerViewModel.value as StickerListViewModel

    override val categoryViewModel: CategoryViewModel
        get() = categoryViewModelLazy.value as CategoryViewModel

    val stickerViewModel: ViewModelLazy<StickerViewModel>
    val categoryViewModelLazy: ViewModelLazy<StickerCategoryViewModel>

    init {
        val initializer = ParentOwnerLambda(this)
        // Lazy, so the parent is looked up at the first view model access rather than during
        // construction. NONE means no locking.
        val ownerDelegate = lazy(LazyThreadSafetyMode.NONE) { initializer() }
        stickerViewModel = ViewModelLazy(StickerViewModel::class, {
            ownerDelegate.value.viewModelStore
        }, {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }, {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        })
        // Activity-scoped, so pages under one activity share a single category view model. First
        // access requires the fragment to be attached.
        categoryViewModelLazy = ViewModelLazy(StickerCategoryViewModel::class, {
            requireActivity().viewModelStore
        }, { requireActivity().defaultViewModelProviderFactory },
            { requireActivity().defaultViewModelCreationExtras })
    }
}
