package binding

import android.view.View

/**
 * A row of five views under one root: the camera toolbar (flip, home, more, size, timer) or the aspect-ratio
 * popup (arrow, 1:1, 3:4, 9:16, full).
 */
class RatioButtonsBinding(
    @JvmField val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
) {
    val arrowView: View get() = first
    val cameraToolbarFlip: View get() = first
    val cameraToolbarHome: View get() = second
    val cameraToolbarMore: View get() = third
    val cameraToolbarSize: View get() = fourth
    val cameraToolbarTimer: View get() = fifth
    val moreButton: View get() = third
    val sizeButton: View get() = fourth
    val timerButton: View get() = fifth
}
