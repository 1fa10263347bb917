/*
 * Returns the activity's ViewModelStore, so ViewModels obtained through it are held in that
 * activity's store.
 */
package com.fenvaro.photos.gallery.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
