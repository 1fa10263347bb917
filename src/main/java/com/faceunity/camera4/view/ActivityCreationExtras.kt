/*
 * Returns the caller's CreationExtras if a producer is given, otherwise the host activity's
 * default extras.
 */
package com.faceunity.camera4.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal inline fun Fragment.activityCreationExtras(
    noinline extrasProducer: (() -> CreationExtras)?,
): CreationExtras {
    return extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
}
