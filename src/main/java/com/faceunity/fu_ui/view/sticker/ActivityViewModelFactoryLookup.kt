/*
 * Hands a fragment its host activity's default ViewModel factory; requireActivity throws when the
 * fragment is detached.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryLookup(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
