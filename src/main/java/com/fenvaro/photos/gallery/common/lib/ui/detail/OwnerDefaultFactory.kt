/*
 * Returns the activity's own default ViewModel factory, read on each call, for ViewModels scoped
 * to that activity.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class OwnerDefaultFactory(private val thisViewModels: ComponentActivity): Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
