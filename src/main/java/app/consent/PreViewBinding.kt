/*
 * Holds the views of the media preview layout, which shows a zoomable image or a video with its
 * controls, action icons and watermark picker. bind looks up every child by id once, so callers
 * use these fields and do not call findViewById again.
 */
package app.consent

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import sweet.selfie.beauty.camera.ar.R

/**
 * Each field holds a view that was already looked up, and root is the layout view itself.
 */
class PreViewBinding(
    @JvmField val root: View,
    @JvmField val previewImage: SubsamplingScaleImageView,
    @JvmField val videoView: VideoView,
    @JvmField val controlsLayout: LinearLayout,
    @JvmField val titleText: AppCompatTextView,
    @JvmField val playIcon: AppCompatImageView,
    @JvmField val watermarkLayout: FrameLayout,
    @JvmField val watermarkImage: AppCompatImageView,
    @JvmField val watermarkOverlay: AppCompatImageView,
    @JvmField val centerLayout: View,
    @JvmField val playLayout: View,
    @JvmField val firstActionLayout: View,
    @JvmField val firstActionIcon: AppCompatImageView,
    @JvmField val secondActionLayout: View,
    @JvmField val secondActionIcon: AppCompatImageView,
    @JvmField val thirdActionLayout: View,
    @JvmField val thirdActionIcon: AppCompatImageView,
    @JvmField val photoActionIcon: AppCompatImageView,
    @JvmField val photoExtraIcon: AppCompatImageView,
    @JvmField val overlayIcon: AppCompatImageView,
    @JvmField val navigationBarView: View,
    @JvmField val watermarkList: RecyclerView,
) {
    companion object {
        /**
         * The arguments follow the constructor's parameter order, which is also the order of the
         * fields. Each id must exist under view, because a null result passed to a non-null Kotlin
         * parameter throws NullPointerException. A view of the wrong type fails with
         * ClassCastException when it is passed in.
         */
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
            view.findViewById(R.id.preview_play_layout),
            view.findViewById(R.id.preview_first_action_layout),
            view.findViewById(R.id.preview_first_action_icon),
            view.findViewById(R.id.preview_second_action_layout),
            view.findViewById(R.id.preview_second_action_icon),
            view.findViewById(R.id.preview_third_action_layout),
            view.findViewById(R.id.preview_third_action_icon),
            view.findViewById(R.id.preview_photo_action_icon),
            view.findViewById(R.id.preview_photo_extra_icon),
            view.findViewById(R.id.preview_overlay_icon),
            view.findViewById(R.id.preview_navigation_bar_view),
            view.findViewById(R.id.preview_watermark_list),
        )
    }
}
