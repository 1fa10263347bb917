/*
 * Picks the ViewModelProvider.Factory for a lookup: the lazily resolved owner's default factory
 * when the owner offers one, otherwise the fragment's own default factory.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner that is only a ViewModelStoreOwner, without HasDefaultViewModelProviderFactory,
        // falls through to the fragment's factory.
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        if (owner != null) {
            val prop = owner.defaultViewModelProviderFactory
            if (prop != null) return prop
        }
        return fragment.defaultViewModelProviderFactory
    }
}
