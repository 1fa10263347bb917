package compat

import android.view.WindowManager

/** Lets a full-screen dialog window draw into the display cutout (API 28 and up). */
object WindowAttributesHelper {
    @JvmStatic
    fun applyApi28(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
