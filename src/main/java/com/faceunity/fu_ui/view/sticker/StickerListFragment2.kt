/*
 * A sticker list fragment that supplies the two view models that BaseStickerListFragment reads.
 * categoryViewModel is an activity-scoped StickerViewModel2. localViewModel is a BeautyViewModel
 * stored in the fragment above any BaseStickerFragment2 parent, so fragments resolving the same
 * owner share one instance.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.createViewModelLazy
import com.faceunity.fu_ui.view.BeautyViewModel
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.StickerViewModel2

class StickerListFragment2 : BaseStickerListFragment() {

    // Skips the sticker panel fragment so the view model is shared with the fragment hosting it.
    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE) {
        // Throws if there is no parent fragment. With LazyThreadSafetyMode.NONE, the first read
        // must not race between threads.
        val parentFragment = requireParentFragment()
        if (parentFragment is BaseStickerFragment2) {
            parentFragment.requireParentFragment()
        } else {
            parentFragment
        }
    }

    private val stickerViewModel: BeautyViewModel by createViewModelLazy(
        BeautyViewModel::class, { ownerDelegate.value.viewModelStore },
        StickerCreationExtrasProducer(null, ownerDelegate),
        StickerListViewModelStoreProducer(this, ownerDelegate),
    )

    private val listViewModel: StickerViewModel2 by createViewModelLazy(
        StickerViewModel2::class, { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    override val categoryViewModel: OutlineViewModel get() = listViewModel

    override val localViewModel: BeautyViewModel2 get() = stickerViewModel
}
