/*
 * Returns the host activity's default ViewModel factory, looked up again on each call.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityDefaultFactory(private val thisActivityViewModels: Fragment): Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so invoke this only after
        // attach.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
