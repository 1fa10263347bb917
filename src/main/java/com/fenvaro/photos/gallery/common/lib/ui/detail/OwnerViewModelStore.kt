/*
 * Returns the given activity's ViewModelStore, so ViewModels created through it live as long as
 * that store.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class OwnerViewModelStore(private val thisViewModels: ComponentActivity): Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
