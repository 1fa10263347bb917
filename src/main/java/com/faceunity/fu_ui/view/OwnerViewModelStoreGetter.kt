/*
 * Resolves the lazy owner only when invoked and returns its ViewModelStore, so the owner is not
 * looked up before the store is first needed.
 */
package com.faceunity.fu_ui.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class OwnerViewModelStoreGetter(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
