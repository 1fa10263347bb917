/*
 * Supplies ViewModel creation extras: the given producer's result when a producer exists,
 * otherwise the host activity's defaults.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lambda that retrieves creation extras for the ViewModel.
 */
class ActivityExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
