/*
 * Chooses the ViewModel factory for a lazily resolved store owner: the owner's own default factory
 * when it offers one, otherwise the fragment's default factory.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreFallbackProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value initialises the Lazy here if nothing has read it yet.
        val owner = ownerDelegate.value
        val hasStore = owner as? HasDefaultViewModelProviderFactory
        return hasStore?.defaultViewModelProviderFactory
         ?: fragment.defaultViewModelProviderFactory
    }
}
