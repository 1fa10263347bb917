/*
 * Supplies CreationExtras for a view model lookup: the given producer's result if a producer was
 * passed, otherwise the lazily resolved owner's default extras when it offers them, else
 * CreationExtras.Empty.
 */
package com.fenvaro.photos.gallery.simple.ui.media

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: when (ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
