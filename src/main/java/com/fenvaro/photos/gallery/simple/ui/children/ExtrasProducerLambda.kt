/*
 * Supplies view model creation extras: the producer's result when a producer exists and returns
 * non-null, otherwise the host activity's default extras, which requires the fragment to be
 * attached.
 */
package com.fenvaro.photos.gallery.simple.ui.children

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducerLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.let { producer ->
            producer()?.let {
                return it
            }
        }

        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
