/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there are shared across its
 * fragments.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreOwner(private val activityViewModels: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activityViewModels.requireActivity()
            .viewModelStore
    }
}
