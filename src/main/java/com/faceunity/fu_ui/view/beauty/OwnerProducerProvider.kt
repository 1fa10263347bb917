/*
 * Forwards each call to the wrapped view model store owner producer, adding no caching.
 */
package com.faceunity.fu_ui.view.beauty

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerProvider(
    val ownerProducer: () -> @JvmSuppressWildcards ViewModelStoreOwner,
) : Function0<@JvmSuppressWildcards ViewModelStoreOwner> {
    override fun invoke() = ownerProducer.invoke()
}
