/*
 * Supplies CreationExtras for a view-model lookup. It uses the producer's result when that is
 * non-null and otherwise the host activity's defaults, and it throws if the fragment is detached.
 */
package com.fenvaro.photos.gallery.common.lib.ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
