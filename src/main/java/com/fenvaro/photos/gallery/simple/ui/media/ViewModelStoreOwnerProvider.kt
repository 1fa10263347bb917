/*
 * Casts the producer's result to ViewModelStoreOwner on every call, and throws when it is null or
 * of another type.
 */
package com.fenvaro.photos.gallery.simple.ui.media

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
