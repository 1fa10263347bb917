/*
 * Same as ActivityViewModelFactoryProvider: yields the host activity's default factory.
 * requireActivity throws if the fragment has no activity.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier(private val activityViewModels: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activityViewModels.requireActivity()
            .defaultViewModelProviderFactory
    }
}
