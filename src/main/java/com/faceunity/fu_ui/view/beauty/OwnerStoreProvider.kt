/*
 * Returns the lazily resolved owner's view model store; the owner resolves on first call.
 */
package com.faceunity.fu_ui.view.beauty

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
