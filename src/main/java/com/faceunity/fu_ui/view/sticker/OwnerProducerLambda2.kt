/*
 * Forwards every call to the given owner producer and adds no caching or checks.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducerLambda2(
  private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> by ownerProducer
