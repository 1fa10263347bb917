/*
 * A gallery detail bottom control bar that reuses GalleryDetailBottomControlBar's behaviour but
 * inflates its own layout resource through the getLayoutID override.
 */
package com.fenvaro.photos.gallery.widget

import android.content.Context
import android.util.AttributeSet
import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar
import sweet.selfie.beauty.camera.ar.R

class LibMediaDetailBottomControlBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GalleryDetailBottomControlBar(context, attrs, defStyleAttr) {

    override fun getLayoutID(): Int {
        return R.layout.view_lib_media_detail_bottom_control_bar
    }
}
