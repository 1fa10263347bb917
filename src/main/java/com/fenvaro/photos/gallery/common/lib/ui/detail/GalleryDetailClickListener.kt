package com.fenvaro.photos.gallery.common.lib.ui.detail

import android.view.View

// Viewer clicks: 0 back, 1 play/stop the current video, 2 the drag-up info panel (taken so it does not reach the page), 3 add a label.
class GalleryDetailClickListener(private val fragment: BaseGalleryDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.activity?.onBackPressed()
            1 -> fragment.getCurrentFragment()?.let {
                if (view.isSelected) it.stopVideoIfPlaying() else it.pauseAndShowImage()
                view.isSelected = !view.isSelected
            }
            3 -> fragment.currentItem?.let { fragment.showAddLabelDialog(it) }
        }
    }
}
