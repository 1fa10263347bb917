package pager

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/** Image events of one page's zoomable image; every event is optional. */
interface PagerItemListener : SubsamplingScaleImageView.OnImageEventListener {
    override fun onReady() {}

    override fun onImageLoaded() {}

    override fun onPreviewLoadError(e: Exception?) {}

    override fun onImageLoadError(e: Exception?) {}

    override fun onTileLoadError(e: Exception?) {}

    override fun onPreviewReleased() {}
}
