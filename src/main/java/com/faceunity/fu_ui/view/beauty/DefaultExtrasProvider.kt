/*
 * Chooses the creation extras for a ViewModelLazy. It uses the explicit producer if given, then
 * the owner's default extras, then an empty set.
 */
package com.faceunity.fu_ui.view.beauty

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * With a null producer, as BeautyFragment passes, the parent fragment's default extras are
     * used, because a Fragment provides defaults.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
