/*
 * Hands out the host activity's ViewModelStore. requireActivity throws IllegalStateException while
 * the fragment is unattached.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val activityViewModels: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activityViewModels.requireActivity().viewModelStore
}
