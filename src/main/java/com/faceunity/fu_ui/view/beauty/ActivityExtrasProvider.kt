/*
 * Supplies view model creation extras: the given producer's result when one is set, otherwise the
 * host activity's default extras.
 */
package com.faceunity.fu_ui.view.beauty

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    val extrasProducer: (() -> CreationExtras)?,
    val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
