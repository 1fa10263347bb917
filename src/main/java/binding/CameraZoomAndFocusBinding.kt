/*
 * Binds the zoom-and-focus overlay: the given view is cast to FrameLayout as the root, and the
 * zoom label and focus view are looked up by id beneath it.
 */
package binding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import sweet.selfie.beauty.camera.ar.R

class CameraZoomAndFocusBinding(
    @JvmField val root: FrameLayout,
    @JvmField val zoomText: AppCompatTextView,
    @JvmField val focusView: View,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = CameraZoomAndFocusBinding(
            view as FrameLayout,
            view.findViewById(R.id.zoom_text),
            view.findViewById(R.id.focus_view),
        )
    }
}
