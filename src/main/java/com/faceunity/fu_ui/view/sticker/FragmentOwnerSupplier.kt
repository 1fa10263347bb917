/*
 * Names the parent fragment as ViewModel owner; requireParentFragment throws when there is none.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerSupplier(
    private val fragment: StickerPickerFragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragment.requireParentFragment()
    }
}
