package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStoreOwner

class ParentOwnerProducer2(private val categoryFragment: StickerCategoryFragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // requireParentFragment throws IllegalStateException when there is no parent, here or
        // after the skip below.
        var parent = categoryFragment.requireParentFragment()
        // A BaseStickerFragment2 parent is skipped in favour of its own parent.
        if (parent is BaseStickerFragment2) {
            parent = parent.requireParentFragment()
        }
        return parent
    }
}
