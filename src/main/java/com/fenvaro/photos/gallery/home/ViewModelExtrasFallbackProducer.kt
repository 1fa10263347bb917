/*
 * Supplies CreationExtras for a ViewModel lookup: the caller's producer when one is given,
 * otherwise the activity's default extras, read at call time.
 */
package com.fenvaro.photos.gallery.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasFallbackProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
