/*
 * Binds a camera focus layout: the given view must itself be the FrameLayout root, and the focus
 * scale view and exposure seek bar are found under it by id, so a view of another type or a
 * missing child fails in bind.
 */
package binding

import android.view.View
import android.widget.FrameLayout
import com.faceunity.fu_ui.widget.camera.FocusScaleView
import com.faceunity.fu_ui.widget.custom.ExposureVerticalSeekBar
import sweet.selfie.beauty.camera.ar.R

class CameraFocusBinding(
    @JvmField val focusLayout: FrameLayout,
    @JvmField val focusScaleView: FocusScaleView,
    @JvmField val exposureSeekBar: ExposureVerticalSeekBar,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = CameraFocusBinding(
            view as FrameLayout,
            view.findViewById(R.id.focus_scale_view),
            view.findViewById(R.id.exposure_seek_bar),
        )
    }
}
