/*
 * Returns the host activity's view model store, so view models created through it live as long as
 * that activity.
 */
package com.fenvaro.photos.gallery.simple.ui.children

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
