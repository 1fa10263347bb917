/*
 * Returns the host activity's default view model factory, looked up afresh on every call.
 */
package com.faceunity.fu_ui.view.beauty

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
