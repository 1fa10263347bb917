/*
 * Resolves CreationExtras in the same order as ExtrasOrOwnerLambda: producer result first, then
 * the lazily resolved owner's defaults, finally CreationExtras.Empty.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasLambda(
    private val extrasProducer: (() -> Any?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer result that is not CreationExtras makes this cast throw
        // ClassCastException.
        val fnResult = extrasProducer?.invoke() as CreationExtras?
        if (fnResult != null) return fnResult
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        val ownerResult = owner?.defaultViewModelCreationExtras
        return ownerResult ?: CreationExtras.Empty
    }
}
