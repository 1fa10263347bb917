/*
 * Returns the host activity's default ViewModel factory. It throws IllegalStateException while the
 * fragment is detached from an activity.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activityViewModels: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activityViewModels.requireActivity()
            .defaultViewModelProviderFactory
    }
}
