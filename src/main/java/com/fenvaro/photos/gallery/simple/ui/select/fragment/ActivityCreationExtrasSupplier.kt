/*
 * Behaves like ActivityCreationExtrasProvider: the producer's extras if non-null, otherwise the
 * host activity's defaults. requireActivity throws when the fragment is detached.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSupplier(private val extrasProducer: Function0<CreationExtras>?, private val activityViewModels: Fragment) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activityViewModels.requireActivity()
            .defaultViewModelCreationExtras
    }
}
