/*
 * Supplies CreationExtras for a view model lookup: the given producer when there is one, otherwise
 * the host activity's default extras, which needs an attached fragment.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasGetterAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
