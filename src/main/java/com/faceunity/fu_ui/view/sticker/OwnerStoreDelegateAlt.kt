/*
 * Gives the lazily obtained owner's viewModelStore; the owner Lazy is resolved on first
 * invocation, then reused.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreDelegateAlt(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
