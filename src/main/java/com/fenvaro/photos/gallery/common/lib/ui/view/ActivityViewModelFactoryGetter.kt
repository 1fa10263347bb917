/*
 * On each call, returns the host activity's default ViewModel factory. It throws if the fragment
 * is not attached.
 */
package com.fenvaro.photos.gallery.common.lib.ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
