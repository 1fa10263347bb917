package app.consent

import android.view.View
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import sweet.selfie.beauty.camera.ar.R

class PreViewBinding(
    @JvmField val root: View,
    @JvmField val previewImage: SubsamplingScaleImageView,
    @JvmField val videoView: VideoView,
    @JvmField val controlsLayout: ConstraintLayout,
    @JvmField val titleText: AppCompatTextView,
    @JvmField val playIcon: AppCompatImageView,
    @JvmField val watermarkLayout: FrameLayout,
    @JvmField val watermarkImage: AppCompatImageView,
    @JvmField val watermarkOverlay: AppCompatImageView,
    @JvmField val centerLayout: View,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = PreViewBinding(
            view,
            view.findViewById(R.id.preview_image),
            view.findViewById(R.id.preview_video_view),
            view.findViewById(R.id.preview_controls_layout),
            view.findViewById(R.id.preview_title_text),
            view.findViewById(R.id.preview_play_icon),
            view.findViewById(R.id.preview_watermark_layout),
            view.findViewById(R.id.preview_watermark_image),
            view.findViewById(R.id.preview_watermark_overlay),
            view.findViewById(R.id.preview_center_layout),
        )
    }
}
