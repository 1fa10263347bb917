package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStoreOwner

// Uses the parent fragment as owner, skipping one level when nested inside a sticker fragment.
internal class ParentFragmentOwner(
    private val fragment: StickerPanelFragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Throws if this fragment has no parent fragment.
        val parent = fragment.requireParentFragment()
        return if (parent is BaseStickerFragment2) {
            // Throws if the enclosing sticker fragment has no parent of its own.
            parent.requireParentFragment()
        } else {
            parent
        }
    }
}
