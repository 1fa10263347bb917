package com.fenvaro.photos.gallery.common.lib.ui.detail

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import sweet.selfie.beauty.camera.ar.R

// Viewer toolbar menus (kind 0 the empty menu, 1 the main one): screen flip rotates the viewer; the fragment's own items
// come first, then the wallpaper and print items go to the handlers the bottom "more" menu uses.
class DetailMenuItemListener(private val fragment: BaseGalleryDetailFragment, kind: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.cgallery_detail_action_scree_flip) {
            fragment.changeScreenRotateMode()
            return true
        }
        return fragment.onToolbarItemSelected(item) || fragment.onMenuAction(item)
    }
}
