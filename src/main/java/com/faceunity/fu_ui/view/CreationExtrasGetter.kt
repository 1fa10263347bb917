/*
 * Supplies the CreationExtras for building a ViewModel. An explicit producer's result wins.
 * Otherwise the owner's default extras are used when the owner offers a default factory, and an
 * empty set is used when it does not.
 */
package com.faceunity.fu_ui.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // When the producer exists and gives a non-null result, this returns at once, so the lazy
        // owner is never resolved on that path.
        extrasProducer?.invoke()?.run { return this }

        val owner: ViewModelStoreOwner = ownerDelegate.value
        val hasOwner: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        return if (hasOwner != null) {
            hasOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
