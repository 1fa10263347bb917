/*
 * Hands out the host activity's ViewModelStore, so ViewModels are shared activity-wide;
 * requireActivity throws while the fragment is unattached.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(private val activityFragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activityFragment.requireActivity().viewModelStore
    }
}
