/*
 * Supplies CreationExtras for an activity-scoped ViewModel lookup: the given producer's result if
 * non-null, else the host activity's defaults.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val extrasProducer: Function0<CreationExtras>?, private val activityViewModels: Fragment) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activityViewModels.requireActivity()
            .defaultViewModelCreationExtras
    }
}
