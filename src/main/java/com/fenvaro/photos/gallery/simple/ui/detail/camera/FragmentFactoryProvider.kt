/*
 * Supplies the hosting activity's default ViewModel factory, so a fragment can create ViewModels
 * at activity scope.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentFactoryProvider(private val fragment: Fragment):   () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
