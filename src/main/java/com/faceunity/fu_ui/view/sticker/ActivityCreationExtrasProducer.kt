/*
 * Supplies ViewModel creation extras: a caller-given producer wins, otherwise the hosting
 * activity's defaults, which requires an attached fragment.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activityFragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activityFragment.requireActivity().defaultViewModelCreationExtras
    }
}
