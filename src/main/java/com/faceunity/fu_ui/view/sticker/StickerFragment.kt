/*
 * Concrete sticker list that supplies its base class's ViewModels. The BeautyViewModel is held in
 * the parent fragment's store, so it is shared with other fragments that ask that parent. The
 * StickerViewModel is activity-wide. Each one is created on the first read of its getter.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.BeautyViewModel
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.StickerViewModel

class StickerFragment : BaseStickerListFragment() {
    /**
     * Always false; nothing in this class changes it.
     */
    val isEditable: Boolean
        get() = false

    override val localViewModel: BeautyViewModel2
        get() = stickerViewModel.value

    override val categoryViewModel: OutlineViewModel
        get() = categoryViewModelLazy.value

    val stickerViewModel: ViewModelLazy<BeautyViewModel>
    val categoryViewModelLazy: ViewModelLazy<StickerViewModel>

    init {
        val initializer = ParentOwnerLambda(this)
        val ownerDelegate = lazy(LazyThreadSafetyMode.NONE) { initializer() }
        // Falls back to this fragment's own factory, and to empty extras, when the parent offers
        // no defaults.
        stickerViewModel = ViewModelLazy(BeautyViewModel::class, {
            ownerDelegate.value.viewModelStore
        }, {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }, {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        })
        // Held in the activity's store, so the category data outlives this fragment and its
        // parent.
        categoryViewModelLazy = ViewModelLazy(StickerViewModel::class, {
            requireActivity().viewModelStore
        }, { requireActivity().defaultViewModelProviderFactory },
            { requireActivity().defaultViewModelCreationExtras })
    }
}
