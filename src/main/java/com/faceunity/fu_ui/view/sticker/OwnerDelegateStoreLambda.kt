/*
 * Returns the ViewModelStore of the lazily resolved owner; reading value resolves the owner on
 * first use.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerDelegateStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
