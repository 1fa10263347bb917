/*
 * Yields CreationExtras from the given producer if there is one, otherwise the activity's default
 * extras.
 */
package com.fenvaro.photos.gallery.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The producer's result is non-null, so the defaults are used only when no producer was
        // passed.
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
