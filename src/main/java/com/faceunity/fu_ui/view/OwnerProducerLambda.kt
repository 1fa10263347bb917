/*
 * Delegates each call to the supplied owner producer, returning whatever owner it yields.
 */
package com.faceunity.fu_ui.view

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerLambda(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
