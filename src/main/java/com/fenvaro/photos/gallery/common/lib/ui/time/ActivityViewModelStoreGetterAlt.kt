/*
 * Each call returns the host activity's store, so view models resolved through it are
 * activity-scoped.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetterAlt(val fragment: Fragment) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
