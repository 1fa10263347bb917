/*
 * Returns the ViewModelStore of a lazily resolved owner; the first invoke forces the Lazy and
 * later calls reuse that owner.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value
        return owner.viewModelStore
    }
}
