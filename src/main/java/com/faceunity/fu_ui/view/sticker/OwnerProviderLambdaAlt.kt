/*
 * Returns whatever the wrapped producer gives on each call, keeping no ViewModelStoreOwner between
 * calls.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProviderLambdaAlt(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
