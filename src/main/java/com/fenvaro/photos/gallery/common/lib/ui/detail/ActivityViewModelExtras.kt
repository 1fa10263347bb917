/*
 * Yields creation extras for an activity-scoped ViewModel: the caller's producer result, or else
 * the host activity's defaults.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityViewModelExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisActivityViewModels: Fragment,
    ) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        return if (producer != null) {
            // A producer that returns null also falls back to the activity defaults, so the result
            // is never null.
            producer() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
        } else {
            thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
        }
    }
}
