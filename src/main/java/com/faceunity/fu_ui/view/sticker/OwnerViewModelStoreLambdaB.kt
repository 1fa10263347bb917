/*
 * Returns the producer's result cast to ViewModelStoreOwner; any other type throws
 * ClassCastException.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreLambdaB(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
