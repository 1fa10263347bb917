/*
 * Returns the owner's viewModelStore; the Lazy resolves the owner on the first call and reuses it
 * afterwards.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStore(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
