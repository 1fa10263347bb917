package app.consent

import android.opengl.GLSurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.faceunity.fu_ui.widget.FilterView
import com.faceunity.fu_ui.widget.StyleView
import com.faceunity.fu_ui.widget.camera.CameraBottomView
import com.faceunity.fu_ui.widget.camera.CameraCenterView
import com.faceunity.fu_ui.widget.camera.CameraFocusView
import com.faceunity.fu_ui.widget.camera.CameraToolBarView
import com.faceunity.fu_ui.widget.camera.PreView
import com.faceunity.fu_ui.widget.custom.CountDownView
import com.faceunity.fu_ui.widget.custom.GridView
import com.faceunity.fu_ui.widget.custom.NoModeFlashView

/** Binding of the camera screen's layout (fragment_camera). */
class CameraBinding(
    @JvmField val root: FrameLayout,
    @JvmField val bottomMarginHelpView: View,
    @JvmField val bottomViewHelpView: View,
    @JvmField val burstShootText: AppCompatTextView,
    @JvmField val cameraBeautyView: FrameLayout,
    @JvmField val cameraBottomView: CameraBottomView,
    @JvmField val cameraCenterView: CameraCenterView,
    @JvmField val cameraFilterView: FilterView,
    @JvmField val cameraFocusView: CameraFocusView,
    @JvmField val cameraGlSurfaceView: GLSurfaceView,
    @JvmField val cameraPreview: PreView,
    @JvmField val cameraRoot: FrameLayout,
    @JvmField val cameraStickerView: FrameLayout,
    @JvmField val cameraStyleView: StyleView,
    @JvmField val cameraToolBarView: CameraToolBarView,
    @JvmField val countDownView: CountDownView,
    @JvmField val editFrameLayout: FrameLayout,
    @JvmField val frontFlashFillLight: NoModeFlashView,
    @JvmField val gridView: GridView,
    @JvmField val layoutNoPermission: ConstraintLayout,
    @JvmField val musicSwitch: AppCompatImageView,
    @JvmField val previewRoot: FrameLayout,
    @JvmField val previewShapeBlack: View,
    @JvmField val stickerDescriptionView: AppCompatTextView,
    @JvmField val stickerSizeSupportView: AppCompatTextView,
    @JvmField val takePicShader: View,
)
