/*
 * Resolves the factory for ViewModels kept in a lazily supplied owner: that owner's default
 * factory if it provides one, else the fragment's own default factory.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFallbackProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // First access initialises the Lazy, so the owner is computed at factory lookup time.
        val owner = ownerDelegate.value
        val hasStore = owner as? HasDefaultViewModelProviderFactory
        return hasStore?.defaultViewModelProviderFactory
             ?: fragment.defaultViewModelProviderFactory
    }
}
