package tasks

import android.view.WindowManager

/** Window set-up shared by full-screen screens. */
object BrushListener {
    /** Lets the window draw into the display cutout on the short edges. */
    @JvmStatic
    fun applyCutoutMode(lp: WindowManager.LayoutParams) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
