/*
 * Calls the producer and casts its result to ViewModelStoreOwner, throwing ClassCastException
 * otherwise.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreLambda2(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
