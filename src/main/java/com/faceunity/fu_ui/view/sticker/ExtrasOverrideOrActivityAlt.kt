/*
 * Uses the caller's extras producer if it is non-null; otherwise it falls back to the activity's
 * default creation extras.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasOverrideOrActivityAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activityFragment: Fragment
) : () -> CreationExtras by {
    extrasProducer?.invoke() ?: activityFragment.requireActivity().defaultViewModelCreationExtras
}
