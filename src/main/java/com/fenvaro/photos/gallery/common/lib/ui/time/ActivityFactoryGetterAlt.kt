/*
 * Hands out the activity's factory only when invoked, so the fragment must already be attached
 * then or requireActivity throws.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the default [ViewModelProvider.Factory] of the fragment's activity.
 */
class ActivityFactoryGetterAlt(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
