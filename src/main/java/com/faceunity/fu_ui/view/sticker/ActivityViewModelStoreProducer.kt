/*
 * Yields the ViewModelStore of the fragment's activity for activity-wide scope; requireActivity
 * throws while the fragment is detached.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val activityFragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activityFragment.requireActivity().viewModelStore
    }
}
