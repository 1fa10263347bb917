/*
 * Gives the host activity's default ViewModel factory, looked up on each call; requireActivity
 * throws if the fragment is not attached.
 */
package com.fenvaro.photos.gallery.common.lib.ui.photos

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class PhotosActivityDefaultFactory(private val thisActivityViewModels: Fragment): Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
