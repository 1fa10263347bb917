/*
 * Forwards to the wrapped owner producer on every call and does not cache the ViewModelStoreOwner
 * it returns.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
