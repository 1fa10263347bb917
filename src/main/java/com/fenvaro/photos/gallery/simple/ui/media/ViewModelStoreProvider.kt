/*
 * Returns the lazily resolved owner's ViewModelStore, and the first call resolves that owner.
 */
package com.fenvaro.photos.gallery.simple.ui.media

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
