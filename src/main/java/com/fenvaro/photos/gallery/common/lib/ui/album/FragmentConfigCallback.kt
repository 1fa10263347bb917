/*
 * Configures child fragments as they are attached: only SelectionFragment children receive the
 * list fragment's selectCallback, and all others are left unchanged.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album

import androidx.fragment.app.Fragment
import selection.SelectionFragment

class FragmentConfigCallback(private val fragment: AlbumListFragment) : (Fragment) -> Unit {
    override fun invoke(child: Fragment) {
        if (child is SelectionFragment) {
            child.selectCallback = fragment.selectCallback
        }
    }
}
