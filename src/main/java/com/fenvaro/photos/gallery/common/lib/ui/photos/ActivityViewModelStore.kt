/*
 * Returns the host activity's ViewModelStore, so the fragment's ViewModels share the activity's
 * scope; requireActivity throws while the fragment is detached.
 */
package com.fenvaro.photos.gallery.common.lib.ui.photos

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStore(private val thisActivityViewModels: Fragment): Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
