/*
 * Hands out the activity's default ViewModelProvider.Factory, looked up again on each call rather
 * than captured at construction.
 */
package com.fenvaro.photos.gallery.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
