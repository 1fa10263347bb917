/*
 * Supplies ViewModel creation extras. A producer passed by the caller wins when present; otherwise
 * the hosting activity's default extras are used.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtras(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activityFragment: Fragment
) : Function0<CreationExtras> by {
  extrasProducer?.invoke() ?: activityFragment.requireActivity().defaultViewModelCreationExtras
}
