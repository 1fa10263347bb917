/*
 * Gives creation extras for an activity-scoped ViewModel: the producer's result when it is
 * non-null, or else the host activity's defaults.
 */
package com.fenvaro.photos.gallery.common.lib.ui.photos

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class PhotosActivityExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisActivityViewModels: Fragment,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        // PhotosFragment passes a null producer, so its lookups always take the last branch.
        return if (producer != null) {
            producer() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
        } else {
            thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
        }
    }
}
