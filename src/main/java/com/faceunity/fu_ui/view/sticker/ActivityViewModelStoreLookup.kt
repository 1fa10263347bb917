/*
 * Returns the host activity's ViewModelStore, so a fragment shares activity-scoped ViewModels;
 * throws while detached.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreLookup(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
