/*
 * Supplies CreationExtras for a ViewModel lookup: a non-null producer result wins, then the
 * owner's default extras, and CreationExtras.Empty when the owner offers no defaults.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasOrOwnerLambda(
    private val extrasProducer: (() -> Any?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val result = producer.invoke() as CreationExtras?
            if (result != null) return result
        }
        // Reading ownerDelegate.value forces the lazy owner, so it is resolved only when the
        // producer is absent or returns null.
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return if (owner != null) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
