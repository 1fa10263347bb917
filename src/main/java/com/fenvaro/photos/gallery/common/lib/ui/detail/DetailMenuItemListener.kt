package com.fenvaro.photos.gallery.common.lib.ui.detail

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

// Viewer toolbar menus (kind 0 the empty menu, 1 the main one): items go to the fragment.
class DetailMenuItemListener(private val fragment: BaseGalleryDetailFragment, kind: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = fragment.onToolbarItemSelected(item)
}
