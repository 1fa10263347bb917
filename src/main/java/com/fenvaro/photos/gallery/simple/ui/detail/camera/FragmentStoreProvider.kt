/*
 * Returns the hosting activity's ViewModelStore, so ViewModels obtained with it are shared at
 * activity scope.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentStoreProvider(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
