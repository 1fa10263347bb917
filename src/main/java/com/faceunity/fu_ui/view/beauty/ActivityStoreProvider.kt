/*
 * Returns the host activity's view model store; throws while the fragment is detached.
 */
package com.faceunity.fu_ui.view.beauty

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
