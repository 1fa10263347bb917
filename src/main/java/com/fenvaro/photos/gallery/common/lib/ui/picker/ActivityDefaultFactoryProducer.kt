/*
 * Supplies the host activity's default ViewModel factory on each call; the fragment must already
 * be attached, or requireActivity throws.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
