/*
 * Supplies creation extras for a ViewModel scoped to the given activity, taken from the optional
 * producer when it returns non-null.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class OwnerViewModelExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisViewModels: ComponentActivity,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        return if (producer != null) {
            // A producer that yields null falls back to the activity's default extras as well.
            producer() ?: thisViewModels.defaultViewModelCreationExtras
        } else {
            thisViewModels.defaultViewModelCreationExtras
        }
    }
}
