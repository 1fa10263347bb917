/*
 * Concrete background panel that supplies the two ViewModels its base class needs. A
 * BeautyViewModel is scoped to a resolved ancestor fragment, and a StickerViewModel2 is shared at
 * activity level. Both are lazy, so neither is created until its getter is read.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import com.faceunity.fu_ui.view.StickerViewModel2
import com.faceunity.fu_ui.view.BeautyViewModel
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.BeautyViewModel2

class BackgroundStickerFragment : BackgroundFragmentBase() {
    val localViewModel: ViewModelLazy<BeautyViewModel>

    val categoryViewModelLazy: ViewModelLazy<StickerViewModel2>

    init {
        // The owner is resolved once, on first use: to the parent fragment, or to the grandparent
        // when the parent is a BaseStickerFragment2. NONE means the lazy does no synchronization.
        val initializer = OwnerResolverLambda(this)
        val ownerDelegate = lazy(LazyThreadSafetyMode.NONE) { initializer() }
        localViewModel = ViewModelLazy(
                BeautyViewModel::class,
                { ownerDelegate.value.viewModelStore },
                DefaultViewModelFactoryLambda(this, ownerDelegate),
                {
                    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                            ?: CreationExtras.Empty
                },
        )
        // Scoped to the activity, so every fragment there that asks for StickerViewModel2 gets the
        // same instance.
        categoryViewModelLazy = ViewModelLazy(StickerViewModel2::class,
                { requireActivity().viewModelStore },
                { requireActivity().defaultViewModelProviderFactory },
                { requireActivity().defaultViewModelCreationExtras })
    }

    override val categoryViewModel: OutlineViewModel
        get() = categoryViewModelLazy.value

    override val localBackgroundViewModel : BeautyViewModel2
        get() = localViewModel.value
}
