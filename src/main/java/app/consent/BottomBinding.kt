package app.consent

import android.opengl.GLSurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.faceunity.fu_ui.widget.FilterView
import com.faceunity.fu_ui.widget.StyleView
import com.faceunity.fu_ui.widget.edit.EditPreview

/** Binding of the photo/video edit screen's layout (EditFragment). */
class BottomBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adLayout: FrameLayout,
    @JvmField val editBack: ImageView,
    @JvmField val editBeautyView: FrameLayout,
    @JvmField val editBottomLayout: ConstraintLayout,
    @JvmField val editFilterView: FilterView,
    @JvmField val editOk: ImageView,
    @JvmField val editPreview: EditPreview,
    @JvmField val editRadioGroup: RadioGroup,
    @JvmField val editSingleLine: View,
    @JvmField val editStickerView: FrameLayout,
    @JvmField val editStyleView: StyleView,
    @JvmField val gestureView: ConstraintLayout,
    @JvmField val glSurfaceView: GLSurfaceView,
    @JvmField val stickerDescriptionView: AppCompatTextView,
    @JvmField val topOkBackLayout: ConstraintLayout,
    @JvmField val videoPlayBtn: AppCompatImageView
)
