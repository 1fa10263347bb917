/*
 * Yields the host activity's ViewModelStore, scoping ViewModels to the activity. Invoke it only
 * while the fragment is attached.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(private val activityViewModels: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activityViewModels.requireActivity()
            .viewModelStore
    }
}
