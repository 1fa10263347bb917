/*
 * Yields ViewModel creation extras: the optional producer's result if it is non-null, otherwise
 * the host activity's defaults.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val result = extrasProducer?.invoke()
        if (result != null) return result
        // Throws IllegalStateException when the fragment is not attached to an activity.
        val parent = fragment.requireActivity()
        return parent.defaultViewModelCreationExtras
    }
}
