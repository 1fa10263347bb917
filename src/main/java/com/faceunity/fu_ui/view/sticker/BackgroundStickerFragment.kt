package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import com.faceunity.fu_ui.view.BackgroundCategoryViewModel
import com.faceunity.fu_ui.view.BackgroundViewModel
import com.faceunity.fu_ui.view.CategoryViewModel
import com.faceunity.fu_ui.view.StickerListViewModel

/**
 * Background page. The list view model sits on the resolved owner and the category view model on
 * the activity.
 */
class BackgroundStickerFragment : BackgroundFragmentBase() {
    val localViewModel: ViewModelLazy<BackgroundViewModel>

    val categoryViewModelLazy: ViewModelLazy<BackgroundCategoryViewModel>

    init {
        val initializer = OwnerResolverLambda(this)
        // The owner lookup is deferred to the first access. It may skip one BaseStickerFragment2
        // level.
        val ownerDelegate = lazy(LazyThreadSafetyMode.NONE) { initializer() }
        localViewModel = ViewModelLazy(
                BackgroundViewModel::class,
                { ownerDelegate.value.viewModelStore },
                DefaultViewModelFactoryLambda(this, ownerDelegate),
                {
                    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                            ?: CreationExtras.Empty
                },
        )
        // Activity-scoped, so all background pages share one category view model.
        categoryViewModelLazy = ViewModelLazy(BackgroundCategoryViewModel::class,
                { requireActivity().viewModelStore },
                { requireActivity().defaultViewModelProviderFactory },
                { requireActivity().defaultViewModelCreationExtras })
    }

    override val categoryViewModel: CategoryViewModel
        get() = categoryViewModelLazy.value as CategoryViewModel

    override val localBackgroundViewModel : StickerListViewModel
        get() = localViewModel.value as StickerListViewModel
}
