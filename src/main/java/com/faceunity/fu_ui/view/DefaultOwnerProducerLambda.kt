/*
 * Forwards to the wrapped owner producer, calling it anew on every invoke instead of caching its
 * owner.
 */
package com.faceunity.fu_ui.view

import androidx.lifecycle.ViewModelStoreOwner

class DefaultOwnerProducerLambda(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
