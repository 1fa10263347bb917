/*
 * Runs the camera screen. onCreateView inflates and binds the layout, sizes the preview from the
 * stored ratio, and builds the renderer, video player, recorder, music handler thread and media
 * holders. onViewCreated then gives each child view the BeautyViewModel and starts the state
 * collectors. The pause, resume and hide callbacks pause and restart the renderer, music, video
 * props, countdown and window brightness, and onDestroy releases the threads and handlers.
 * setCameraMode and handleCenterAction read per-mode tables that must already be filled, and
 * startRecord and stopRecord share the isRecording flag with VideoRecordHelper's own recording
 * state.
 */
package com.faceunity.fu_ui.view

import android.Manifest
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.ArrayMap
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import com.fenvaro.banner.adapter.MultiActionClickListener
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.faceunity.camera4.view.HiltInjectableFragment
import com.faceunity.fu_ui.clumsy.CameraRenderer
import com.faceunity.fu_ui.clumsy.BitmapResultListener
import com.faceunity.fu_ui.database.dbBean.StickerBean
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
import com.faceunity.fu_ui.widget.custom.RecordBtn
import com.faceunity.fu_ui.widget.camera.FocusViewLifecycleJob
import com.tencent.mmkv.MMKV
import app.beauty.ResourceLoader
import app.faceunity.factory.AppComponents
import app.consent.CameraBinding
import effect.EffectHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.tasks.MainHandlerHolder
import app.permission.PermissionUtils
import player.VideoPlayerHolder
import app.config.FuCallback
import billing.InAppBillingAndAdsManager
import app.config.MmkvStore
import face.types.ProcessorType
import app.prop.BaseProp
import record.MediaAudioEncoder
import record.MediaVideoEncoder
import record.VideoMuxer
import record.VideoRecordHelper
import framedata.PreviewSettings
import app.media.player.MediaControlTask
import app.media3.DispatchTask
import util.FileUtils
import app.media3.ShutterSoundPlayer
import videoprop.VideoProp
import app.media.ObjectWrapper
import java.io.IOException
import java.util.Timer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import sweet.selfie.beauty.camera.ar.R

/**
 * 相机页面Fragment
 */
open class CameraFragment : HiltInjectableFragment(2) {
    @JvmField var cameraSettings: FuCallback? = null
    @JvmField var faceTracker: InAppBillingAndAdsManager? = null
    var effectHelper: EffectHelper? = null
    lateinit var binding: CameraBinding
    val viewModel: BeautyViewModel by viewModels()
    var mCenterLayoutId = -1
    var mCurrentMode = 0
    val pendingTasks = ConcurrentLinkedQueue<Runnable>()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Does nothing while the fragment is hidden; onHiddenChanged also disables it then. When
     * getBackToCamera is true it selects the previous toolbar item and reports a back click to the
     * view model; otherwise it finishes the activity.
     */
    val backPressedHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isHidden) {
                if (viewModel.getBackToCamera()) {
                    binding.cameraToolBarView.selectPreItem()
                    viewModel.setBackClick(true)
                } else {
                    activity?.finish()
                }
            }
        }
    }
    @JvmField val cameraConfig = AppComponents.getInstance()
    @JvmField val deviceInfo = ResourceLoader.getInstance()
    var cameraRenderer: CameraRenderer? = null
    val isSoundEnabled = true
    val needSwitchMode = true
    var frameWidth = 0
    @JvmField var processorType: ProcessorType = ProcessorType.FACE_PROCESSOR

    // 各比例模式下的预览高度与顶部边距
    val previewLayoutMap = ArrayMap<Int, Pair<Int, Int>>()
    /**
     * Per-mode tables keyed by the mode number. setCameraMode and handleCenterAction read them
     * with !!, so every mode they are given must have an entry in each table.
     */
    val mModeWidthMap = ArrayMap<Int, Int>()
    val mModeValueMap = ArrayMap<Int, Int>()
    val mModeHeightMap = ArrayMap<Int, Int>()
    val mModeColorMap = ArrayMap<Int, Int>()
    val mModeLayoutHeightMap = ArrayMap<Int, Int>()
    /**
     * Also serves as a readiness gate. handleCenterAction does nothing while it is false, and
     * onResume reapplies the stored ratio only when it is true.
     */
    val isRecordingState = MutableStateFlow(false)
    @JvmField var videoRecorder: VideoRecordHelper? = null

    @Volatile
    @JvmField var isActive: Boolean = false
    var isRecording: Boolean = false

    @Volatile
    var recordStartTime: Long = 0
    @JvmField var cameraController: ObjectWrapper? = null

    @Volatile
    @JvmField var isCameraReady = false
    var selectedSticker: StickerBean? = null
    var currentEffect: BaseProp? = null
    val stateObserver = CameraStateObserver(this)
    var videoPlayerHolder: VideoPlayerHolder? = null
    var lastSessionId: String? = null
    var handlerHolder: MainHandlerHolder? = null

    /**
     * Volatile because musicProgressRunnable reads it on the music handler thread.
     */
    @Volatile
    var isMusicPlaying = false
    var mMusicHandler: Handler? = null
    var musicHandlerThread: HandlerThread? = null
    var currentMusic: String? = null
    /** While the track plays, hands its position to the music filter every 50 ms. */
    val musicProgressRunnable: Runnable = object : Runnable {
        override fun run() {
            // The loop ends without rescheduling when the holder has no MediaPlayer or when music
            // has stopped, so it must be posted again to restart.
            val player = handlerHolder?.player as? MediaPlayer ?: return
            if (!isMusicPlaying) return
            viewModel.effectHolder().musicFilter?.setMusicTime(player.currentPosition.toLong())
            mMusicHandler?.postDelayed(this, 50)
        }
    }
    var mAudioManager: AudioManager? = null
    val hideDescriptionRunnable = Runnable {
        binding.stickerDescriptionView.visibility = View.GONE
    }
    var shutterPlayer: ShutterSoundPlayer? = null
    var beatMode = 0
    lateinit var myOrientationEventListener: CameraOrientationListener
    @JvmField var countDownSeconds = 0
    var timer: Timer? = null
    var isRecordPaused = false
    /**
     * These listener objects each hold this fragment and are handed to the views, renderer,
     * recorder and player in onCreateView and onViewCreated.
     */
    val recordListener = CountdownController(this)
    val musicListener = CountdownController(this)
    val rendererCallback = BitmapResultListener(this, 1)
    val recordCallback = CallbackRouter(0, this)
    val playerCallback = CallbackRouter(0, this)
    val rendererListener = RecordingFrameListener(this)

    /**
     * Ignored while a recording is already under way. action becomes the center view's record
     * maximum.
     */
    fun startRecord(action: Long) {
        if (!isRecording) {
            if (androidx.activity.h_2.h("key_setting_shutter_sound", false) as Boolean) {
                // The shutter sound plays only when the shutter-sound key yields true.
                shutterPlayer?.play(1)
            }
            // Set before any encoder work, so a second call returns at once even if setup is still
            // running.
            isRecording = true
            val sizeminus1 = binding.cameraGlSurfaceView.width
            Log.e("CameraFragment", "startRecord: cameraSize = $sizeminus1 " + binding.cameraGlSurfaceView.height)
            binding.cameraCenterView.setRecordMax(action)
            val helper = videoRecorder!!
            val surfaceView = binding.cameraGlSurfaceView
            // The video size is the GL surface size in pixels. The shr 1 shl 1 passed to the
            // encoder rounds an odd size down to even, so 1080 stays 1080.
            val videoWidth = binding.cameraGlSurfaceView.width
            val videoHeight = binding.cameraGlSurfaceView.height
            // The helper keeps its own flag, so it refuses a second start even when this
            // fragment's flag was cleared.
            if (helper.isRecording) {
                Log.e("Video_RecordHelper", "startRecording failed ,VideoRecordHelper has  Recording now")
            } else {
                // Marks the helper as recording and resets its pause state and start time before
                // any encoder exists.
                helper.isRecording = true
                Log.v("Video_RecordHelper", "startRecording:")
                helper.glSurfaceView = surfaceView
                helper.paused = false
                helper.startTime = 0L
                try {
                    // Each recording gets a new output file, which is stored on the helper before
                    // the muxer opens its path.
                    val outputFile = FileUtils.newVideoFile(helper.context).also { helper.outputFile = it }
                    val videoMuxer = VideoMuxer(outputFile.absolutePath)
                    // The latch is created with a count of 2 and stored on the helper before the
                    // two encoders are built.
                    val latch = CountDownLatch(2)
                    helper.latch = latch
                    Log.e("Video_RecordHelper", "startRecording  mCountDownLatch" + latch.count)
                    // 编码器在构造时登记到复用器
                    MediaVideoEncoder(videoMuxer, helper.encoderListener, videoWidth shr 1 shl 1, videoHeight shr 1 shl 1)
                    MediaAudioEncoder(videoMuxer, helper.encoderListener)
                    // Both encoders are started, the muxer's started flag is cleared, and then
                    // both are resumed. The encoders are read back from the muxer, so an encoder
                    // that did not register is skipped through the safe call.
                    videoMuxer.videoEncoder?.start()
                    videoMuxer.audioEncoder?.start()
                    videoMuxer.started = false
                    videoMuxer.videoEncoder?.resume()
                    videoMuxer.audioEncoder?.resume()
                    // The muxer is stored last, so the helper only receives one whose encoders
                    // were set up without an IOException.
                    helper.muxer = videoMuxer
                } catch (exception: IOException) {
                    // An IOException clears both recording flags, so a later startRecord can try
                    // again.
                    exception.printStackTrace()
                    helper.isRecording = false
                    isRecording = false
                }
            }
        }
    }


    fun stopRecord() {
        // Does nothing unless recording. It restores the toolbar, capture controls and bottom bar,
        // resets the progress to 0, and only then stops the helper.
        if (isRecording) {
            isRecording = false
            binding.cameraToolBarView.visibility = View.VISIBLE
            binding.cameraCenterView.showCaptureControls()
            binding.cameraCenterView.setRecordProgress(0L)
            val bottomView = binding.cameraBottomView
            // The bottom bar's initialized flag is cleared before it is shown again; onPause does
            // the same when it cancels a countdown.
            bottomView.initialized = false
            bottomView.visibility = View.VISIBLE
            videoRecorder?.stop()
        }
    }

    /**
     * Fragment的根布局
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without a parent, so the container argument is not used.
        val view = layoutInflater.inflate(R.layout.fragment_camera, null, false)

        // 缺少必需的子视图时抛出异常
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Every lookup goes through requireChild, so a layout missing any of these ids fails here
        // with the resource name in the exception.
        val bottomMarginHelpView = requireChild<View>(R.id.bottom_margin_help_view)
        val bottomViewHelpView = requireChild<View>(R.id.bottom_view_help_view)
        val burstShootText = requireChild<AppCompatTextView>(R.id.burst_shoot_text)
        val cameraBeautyView = requireChild<FrameLayout>(R.id.camera_beauty_view)
        val cameraBottomView = requireChild<CameraBottomView>(R.id.camera_bottom_view)
        val cameraCenterView = requireChild<CameraCenterView>(R.id.camera_center_view)
        val cameraFilterView = requireChild<FilterView>(R.id.camera_filter_view)
        val cameraFocusView = requireChild<CameraFocusView>(R.id.camera_focus_view)
        val cameraGlSurfaceView = requireChild<GLSurfaceView>(R.id.camera_gl_surface_view)
        val cameraPreview = requireChild<PreView>(R.id.camera_preview)
        // The root is cast to FrameLayout and passed twice into CameraBinding, once as the root.
        val layout = view as FrameLayout
        val cameraStickerView = requireChild<FrameLayout>(R.id.camera_sticker_view)
        val cameraStyleView = requireChild<StyleView>(R.id.camera_style_view)
        val cameraToolBarView = requireChild<CameraToolBarView>(R.id.camera_tool_bar_view)
        val countDownView = requireChild<CountDownView>(R.id.count_down_view)
        // These ids are looked up only so that their absence fails inflation; the results are not
        // kept.
        requireChild<AppCompatTextView>(R.id.debug_frame_view)
        requireChild<AppCompatTextView>(R.id.debug_track_view)
        val editFrameLayout = requireChild<FrameLayout>(R.id.edit_frame_layout)
        val frontFlashFillLight = requireChild<NoModeFlashView>(R.id.front_flash_fill_light)
        val gridView = requireChild<GridView>(R.id.grid_view)
        val layoutNoPermission = requireChild<ConstraintLayout>(R.id.layout_no_permission)
        val musicSwitch = requireChild<AppCompatImageView>(R.id.music_switch)
        val previewRoot = requireChild<FrameLayout>(R.id.preview_root)
        val previewShapeBlack = requireChild<View>(R.id.preview_shape_black)
        requireChild<AppCompatImageView>(R.id.startup_center_icon)
        requireChild<AppCompatTextView>(R.id.startup_center_light_tip)
        requireChild<AppCompatTextView>(R.id.sticker_debug_view)
        val stickerDescriptionView = requireChild<AppCompatTextView>(R.id.sticker_description_view)
        val stickerSizeSupportView = requireChild<AppCompatTextView>(R.id.sticker_size_support_view)
        val takePicShader = requireChild<View>(R.id.take_pic_shader)
        binding = CameraBinding(layout, bottomMarginHelpView, bottomViewHelpView, burstShootText, cameraBeautyView, cameraBottomView, cameraCenterView, cameraFilterView, cameraFocusView, cameraGlSurfaceView, cameraPreview, layout, cameraStickerView,
            cameraStyleView, cameraToolBarView, countDownView, editFrameLayout, frontFlashFillLight, gridView, layoutNoPermission, musicSwitch, previewRoot, previewShapeBlack, stickerDescriptionView,
            stickerSizeSupportView, takePicShader)

        // 检查相机权限是否授予
        val activity = activity
        // Without an attached activity, the no-permission layout keeps the visibility it was
        // inflated with.
        if (activity != null) {
            if (PermissionUtils.hasPermissions(activity, arrayOf(Manifest.permission.CAMERA))) {
                binding.layoutNoPermission.visibility = View.GONE
            } else {
                binding.layoutNoPermission.visibility = View.VISIBLE
            }
        }
        // 设置顶部边距为状态栏高度
        val toolBarParams = binding.cameraToolBarView.layoutParams as ConstraintLayout.LayoutParams
        toolBarParams.topMargin = kotlin.jvm.internal.j_2.m(this.activity)
        binding.cameraToolBarView.layoutParams = toolBarParams
        // 添加返回键回调
        this.activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedHandler)
        // 布局完成后调整布局
        binding.root.doOnLayout {
            this.activity?.let { scheduleLayoutAdjust(it) }
        }
        // 设置权限提示点击监听
        binding.layoutNoPermission.setOnClickListener(ViewClickListener(this, 0))

        // The default is the Int 1, so only the decodeInt branch can run, and key_camera_size
        // reads as 1 when nothing is stored.
        val defaultCameraSize: Any = 1
        val storedCameraSize: Any? = when (defaultCameraSize) {
            is Boolean -> {
                val mmkv: MMKV = MmkvStore.getMmkv()
                mmkv.decodeBool("key_camera_size", defaultCameraSize)
            }
            is ByteArray -> MmkvStore.getMmkv().decodeBytes("key_camera_size", defaultCameraSize)
            is Double -> MmkvStore.getMmkv().decodeDouble("key_camera_size", defaultCameraSize)
            is Float -> MmkvStore.getMmkv().decodeFloat("key_camera_size", defaultCameraSize)
            else -> MmkvStore.getMmkv().decodeInt("key_camera_size", (defaultCameraSize as Number).toInt())
        }
        // The cast to Int holds because the else branch always produces an Int for this default.
        val retrievedValue = storedCameraSize as Int
        val display = (context?.getSystemService("window") as WindowManager).defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val widthPixels = metrics.widthPixels
        // 根据不同的比例设置预览窗口大小
        val previewHeight = if (retrievedValue != 0 && retrievedValue != 1) widthPixels * 16 / 9 else widthPixels * 4 / 3
        val cameraRendererBuilder = PreviewSettings()
        cameraRendererBuilder.height = previewHeight
        cameraRendererBuilder.width = widthPixels
        // 初始化相机渲染器
        cameraRenderer = CameraRenderer(requireContext(), binding.cameraGlSurfaceView, cameraRendererBuilder, rendererListener)
        // 初始化视频播放器
        videoPlayerHolder = VideoPlayerHolder(playerCallback, binding.cameraGlSurfaceView)
        // 初始化视频录制助手
        videoRecorder = VideoRecordHelper(requireContext(), recordCallback)
        cameraController = ObjectWrapper(rendererCallback, 26)
        handlerHolder = MainHandlerHolder(context, musicListener)
        mAudioManager = context?.getSystemService("audio") as AudioManager?
        // 初始化音乐线程
        musicHandlerThread?.quitSafely()
        // Any music thread left from an earlier view is quit first, so recreating the view does
        // not leave an old looper running. mMusicHandler is then bound to the new looper.
        musicHandlerThread = HandlerThread("musicHandlerThread").also { it.start() }
        mMusicHandler = musicHandlerThread?.looper?.let { Handler(it) }
        // 根据设置显示或隐藏网格
        if (!(androidx.activity.h_2.h("key_camera_grid", false) as Boolean)) {
            binding.gridView.visibility = View.GONE
        } else {
            binding.gridView.visibility = View.VISIBLE
        }

        binding.musicSwitch.setOnClickListener(ViewClickListener(this, 1))

        // 设置屏幕亮度
        if (!isHidden) {
            // Brightness is changed only while the fragment is visible. The HD-preview key
            // defaults to true, which forces full brightness.
            val isHd = androidx.activity.h_2.h("key_setting_hd_preview", true) as Boolean
            this.activity?.let {
                setWindowBrightness(it.window, isHd)
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the renderer's handler, preview and surface references so they are no longer held
        // through the renderer after destroy.
        cameraRenderer?.let { renderer ->
            renderer.workHandler = null
            renderer.previewView = null
            renderer.glSurfaceView = null
        }
        videoPlayerHolder?.release()
        // Pending messages are removed first, then a MediaControlTask is posted and the looper is
        // quit with quitSafely, which still runs messages already due, so that task runs before
        // the thread ends. The handler must be non-null here or the !! throws.
        handlerHolder?.let { holder ->
            holder.context = null
            holder.listener = null
            holder.handler!!.removeCallbacksAndMessages(null)
            holder.handler!!.post(MediaControlTask(holder, 3))
            holder.handler!!.looper.quitSafely()
            holder.handler = null
        }
        // The music thread is quit and its queued callbacks are dropped, which also ends
        // musicProgressRunnable.
        musicHandlerThread?.quitSafely()
        mMusicHandler?.removeCallbacksAndMessages(null)
        // Passing false restores the system's own brightness, because a value of -1 means no
        // override.
        activity?.let {
            setWindowBrightness(
                it.window, false
            )
        }
        pendingTasks.clear()
        shutterPlayer?.release()
        // The preview's own handler thread is stopped in the same way.
        val preview = binding.cameraPreview
        preview.handlerThread.quitSafely()
        preview.previewHandler.removeCallbacksAndMessages(null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The back callback is active only while the fragment is shown. Showing it reapplies the
        // HD-preview brightness, and hiding it always hands brightness back to the system.
        backPressedHandler.isEnabled = !hidden
        if (!hidden) {
            val isHdEnabled = androidx.activity.h_2.h("key_setting_hd_preview", true) as Boolean
            activity?.let {
                setWindowBrightness(
                    it.window, isHdEnabled
                )
            }
        } else {
            activity?.let {
                setWindowBrightness(
                    it.window, false
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume enables this listener again; it is lateinit and assigned in onCreate, so both
        // calls need onCreate to have run first.
        myOrientationEventListener.disable()

        // 取消倒计时定时器
        val countDownView = binding.countDownView
        // A running countdown is cancelled by zeroing its count and removing its timer message.
        // The capture UI is then restored the same way stopRecord restores it, and the record
        // button is reset.
        val count = countDownView.count
        if (count > 0) {
            if (count > 0) {
                countDownView.count = 0
                countDownView.timerHandler.removeMessages(1)
                countDownView.visibility = View.INVISIBLE
            }
            binding.cameraToolBarView.visibility = View.VISIBLE
            binding.cameraCenterView.showCaptureControls()
            val bottomView = binding.cameraBottomView
            bottomView.initialized = false
            bottomView.visibility = View.VISIBLE
            binding.cameraCenterView.resetRecordButton()
        }
        // Recording is not stopped here; only the record button is reset. A paused recording is
        // ended through the center view.
        if (isRecording) {
            binding.cameraCenterView.resetRecordButton()
        }
        if (isRecordPaused) {
            binding.cameraCenterView.stopRecording()
        }
        // Music is paused through a MediaControlTask posted to the holder's handler rather than
        // called directly.
        if (isMusicPlaying) {
            handlerHolder?.let { holder ->
                holder.handler!!.post(MediaControlTask(holder, 2))
            }
        }
        // The camera state is saved on the IO dispatcher, while resetState runs right away on the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.saveCameraState()
        }

        // 重置状态
        viewModel.resetState()
        // A video prop pauses the player here, and onResume plays it again with lastSessionId.
        if (currentEffect is VideoProp) {
            videoPlayerHolder!!.pause()
        }
        val preview = binding.cameraPreview
        // Only a preview that shows a video, meaning it has a file path but no saved image path,
        // is switched back to its paused look.
        if (preview.savedImagePath == null && preview.filePath != null) {
            preview.isPlaying = false
            preview.binding.titleText.text = preview.resources.getString(R.string.preview_play)
            preview.binding.playIcon.setImageResource(R.drawable.preview_play_pause)
            preview.binding.previewImage.visibility = View.VISIBLE
            preview.binding.videoView.pause()
        }
        activity?.let { binding.frontFlashFillLight.fadeOut(it) }
    }

    override fun onResume() {
        super.onResume()
        myOrientationEventListener.enable()
        activity?.let {
            // A second layout adjust is queued 1000 ms later on the main handler, in addition to
            // the one run from doOnLayout in onCreateView.
            mainHandler.postDelayed({ scheduleLayoutAdjust(it) }, 1000L)
        }
        activity?.let {
            if (PermissionUtils.hasPermissions(it, arrayOf(Manifest.permission.CAMERA))) {
                binding.layoutNoPermission.visibility = View.GONE
            } else {
                binding.layoutNoPermission.visibility = View.VISIBLE
            }
        }
        // The sensor listener is registered again at the normal rate. The GL surface is resumed
        // only if it was marked paused, and the mark is cleared in every case.
        cameraRenderer?.let { renderer ->
            renderer.contextHolder.value.registerListener(
                renderer.sensorListener,
                renderer.callbackHolder.value,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            if (renderer.surfacePaused) {
                renderer.glSurfaceView?.onResume()
            }
            renderer.surfacePaused = false
        }
        // The mode tables exist once the layout step (DispatchTask kind 1) has run and set
        // isRecordingState; before that, that step applies the stored ratio itself.
        if (isRecordingState.value) viewModel.setCameraSizeOption(MmkvStore.getMmkv().decodeInt("key_camera_size", 1), false)
        if (currentEffect is VideoProp) {
            videoPlayerHolder!!.play(lastSessionId)
        }
        // 音乐播放
        if (!currentMusic.isNullOrEmpty()) {
            // The stored track is replayed on the holder's handler thread. An empty or null name
            // skips this step.
            handlerHolder?.let { holder ->
                val music = currentMusic
                holder.handler!!.post { holder.playMusic(music, true) }
            }
        }
        // Called with true, so the burst label then depends only on the countdown and the
        // timed-burst setting.
        updateTimedBeatView(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel
        binding.cameraToolBarView.onNavigationClickListener =
            MultiActionClickListener(5, this, viewModel)

        // Each child view gets the view model and a flag before the layout check; a view that
        // already reports itself laid out has its jobs or observers started here at once.
        val toolBarView = binding.cameraToolBarView
        toolBarView.viewMode = viewModel
        toolBarView.deferredStart = true
        if (toolBarView.layoutReady) {
            toolBarView.startLifecycleJobs()
        }

        val filterView = binding.cameraFilterView
        filterView.viewMode = viewModel
        filterView.shouldAnimateIn = true
        if (filterView.laidOut) {
            filterView.applyViewModel()
            filterView.launchCollectors()
        }

        val styleView = binding.cameraStyleView
        styleView.viewMode = viewModel
        styleView.shouldAnimateIn = true
        if (styleView.laidOut) {
            styleView.applyViewModel()
            styleView.launchCollectors()
        }

        val centerView = binding.cameraCenterView
        centerView.viewMode = viewModel
        centerView.bindOnLayout = true
        centerView.onRecordListener = recordListener
        // The center view keeps recordListener and also installs it on its RecordBtn once it is
        // laid out.
        if (centerView.layoutReady) {
            (centerView.binding.recordBtn as RecordBtn).setOnRecordListener(recordListener)
            centerView.launchObservers()
        }

        val bottomView = binding.cameraBottomView
        bottomView.viewMode = viewModel
        bottomView.startPending = true
        bottomView.activity = activity
        if (bottomView.layoutReady) {
            bottomView.launchLifecycleJobs()
        }

        val focusView = binding.cameraFocusView
        focusView.viewMode = viewModel
        focusView.showOnLayout = true
        // The focus job runs in the lifecycle scope of the view tree's owner and is skipped when
        // no owner is found.
        if (focusView.layoutReady) {
            val owner = focusView.findViewTreeLifecycleOwner()
            if (owner != null) {
                owner.lifecycleScope.launch { FocusViewLifecycleJob(owner, focusView)() }
            }
        }

        // The preview reports to the same CountdownController instance that the record button
        // uses.
        binding.cameraPreview.onPreViewListener = recordListener
        // Both runnables are posted to their views, so they run after those views are attached and
        // laid out.
        binding.cameraStickerView.post(UiStateRunnable(this, 0))
        binding.cameraBeautyView.post(UiStateRunnable(this, 1))
        // The camera and sticker collectors run in the fragment's scope and last until the
        // fragment is destroyed; the view-state collector stops with the view.
        lifecycleScope.launch { viewModel.collectCameraState(this@CameraFragment) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.collectViewState(this@CameraFragment) }
        lifecycleScope.launch { viewModel.collectStickerState(this@CameraFragment) }
        // Settings changed while the camera shows (grid, HD preview, timed burst) apply at once.
        viewLifecycleOwner.lifecycleScope.launch { LifecycleCreatedCoroutine(this@CameraFragment)() }
    }


    /**
     * 更新定时连拍节拍视图
     * @param isContinuousBeat 为 false 时始终隐藏
     */
    fun updateTimedBeatView(isContinuousBeat: Boolean) {
        val beatView = binding.burstShootText
        // The label shows only when no countdown is set and the timed-burst key yields true. For
        // example, with countDownSeconds at 3 it stays hidden.
        val visibility = if (isContinuousBeat && countDownSeconds == 0) {
            if (androidx.activity.h_2.h("key_setting_timed_continuous_beat", false) as Boolean) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
        beatView.visibility = visibility
    }

    /**
     * 设置相机模式
     * @param mode 相机模式
     * @param animate 是否需要动画效果
     */
    fun setCameraMode(mode: Int, animate: Boolean) {
        // 处理比例变化
        if ((mCurrentMode == 2 || mCurrentMode == 3) && (mode == 1 || mode == 0) || (mCurrentMode == 1 || mCurrentMode == 0) && (mode == 2 || mode == 3)) {
            val renderer = cameraRenderer!!
            val display = (context?.getSystemService("window") as WindowManager).defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            val widthPixels = metrics.widthPixels
            // 调整相机预览大小
            if (mode != 0 && mode != 1) {
                // setSize takes the height first. For a screen 1080 px wide, mode 2 gives
                // setSize(1920, 1080) and mode 0 gives setSize(1440, 1080).
                renderer.cameraManager.setSize(widthPixels * 16 / 9, widthPixels)
            } else {
                renderer.cameraManager.setSize(widthPixels * 4 / 3, widthPixels)
            }
        }
        // 更新当前模式
        mCurrentMode = mode
        // 更新视图模型状态
        val state = RecordStateEvent(mode, mModeValueMap[mode]!!, mModeWidthMap[mode]!!, mModeHeightMap[mode]!!, mModeColorMap[mode]!!)
        viewModel.mutableState.i(state)
        // 调整预览布局
        val previewHeightTop = previewLayoutMap[mode]!!.first
        val previewMarginTop = previewLayoutMap[mode]!!.second
        val lp = binding.previewRoot.layoutParams as FrameLayout.LayoutParams
        lp.height = previewHeightTop
        lp.topMargin = previewMarginTop
        binding.previewRoot.layoutParams = lp
        // 调整底部辅助布局高度和背景色
        val bottomLp = binding.bottomMarginHelpView.layoutParams as ConstraintLayout.LayoutParams
        // Both bottom helper views get the same height for the mode. A color entry of 0 paints
        // them with the camera background; any other value makes them transparent.
        bottomLp.height = mModeLayoutHeightMap[mode]!!
        binding.bottomMarginHelpView.layoutParams = bottomLp
        val bgColor = resources.getColor(
            if (mModeColorMap[mode] == 0) R.color.camera_bg_color
            else R.color.transparent, null
        )
        binding.bottomMarginHelpView.setBackgroundColor(bgColor)
        val centerLp = binding.bottomViewHelpView.layoutParams as ConstraintLayout.LayoutParams
        centerLp.height = mModeLayoutHeightMap[mode]!!
        binding.bottomViewHelpView.layoutParams = centerLp
        val centerBgColor = resources.getColor(
            if (mModeColorMap[mode] == 0) R.color.camera_bg_color
            else R.color.transparent, null
        )
        binding.bottomViewHelpView.setBackgroundColor(centerBgColor)
        // 如果需要动画效果
        if (animate) {
            // The black cover stays visible until the bounds transition ends, and then it is
            // hidden again.
            binding.previewShapeBlack.visibility = View.VISIBLE
            binding.previewRoot.clearAnimation()
            val transition: Transition = ChangeBounds()
            // Screens with a density above 1 get the 300 ms animation, and the others get 150 ms.
            transition.duration = if (resources.displayMetrics.density > 1) 300L else 150L // 动画时长
            transition.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    binding.previewShapeBlack.visibility = View.GONE
                }
            })
            TransitionManager.beginDelayedTransition(binding.previewRoot, transition)
        }
    }


    /**
     * 设置中心区域的监听器
     */
    fun setupCenterViews() {
        // The sticker layout gets a StickerTouchListener and the beauty, style and filter layouts
        // get a BeautyTouchListener. Any other id, including -1, leaves the touch listeners as
        // they are.
        when (mCenterLayoutId) {
            R.id.layout_camera_center_sticker -> binding.cameraStickerView.setOnTouchListener(StickerTouchListener(this))
            R.id.layout_camera_center_beauty -> binding.cameraBeautyView.setOnTouchListener(BeautyTouchListener(this))
            R.id.layout_camera_center_style -> binding.cameraStyleView.setOnTouchListener(BeautyTouchListener(this))
            R.id.layout_camera_center_filter -> binding.cameraFilterView.setOnTouchListener(BeautyTouchListener(this))
        }
    }

    /**
     * 调整布局
     * @param activity Fragment所属的Activity
     */
    fun scheduleLayoutAdjust(activity: FragmentActivity) {
        // Posting to the preview root makes the DispatchTask run on the main thread after the
        // messages already queued there.
        val runnable = DispatchTask(1, this, activity)
        binding.previewRoot.post(runnable)
    }

    /**
     * 处理中心区域操作
     * @param tab 当前选中的Tab
     */
    fun handleCenterAction(tab: Int, filterPosition: Int, symbol: String?, showDialog: Int, showTips: Int, selectedChild: Int) {
        // Does nothing until isRecordingState is true. Tab 4 sets the first field to 1, and tabs
        // 1, 2, 3 and 5 map to the beauty, filter, sticker and style layouts; every other tab maps
        // to -1.
        val recording = isRecordingState.value
        if (recording) {
            // 更新视图状态
            viewModel.publicState.value = RecordButtonStateEvent(
                if (tab == 4) 1 else 0,
                mCurrentMode,
                mModeValueMap[mCurrentMode]!!,
                mModeWidthMap[mCurrentMode]!!,
                mModeHeightMap[mCurrentMode]!!,
                mModeColorMap[mCurrentMode]!!,
                when (tab) {
                    1 -> R.id.layout_camera_center_beauty
                    2 -> R.id.layout_camera_center_filter
                    3 -> R.id.layout_camera_center_sticker
                    5 -> R.id.layout_camera_center_style
                    else -> -1
                }
            )
            // Tab 1 sends the dialog and tips values, tab 2 the selected child, and tab 5 the
            // filter position. Tab 3 loads the sticker bundle for symbol on the IO dispatcher.
            if (tab == 1) {
                // 更新美颜状态
                viewModel.dispatchAction(IntPairItem(showDialog, showTips))
            } else if (tab == 2) {
                // 更新滤镜状态
                viewModel.dispatchAction(IntItem(selectedChild))
            } else if (tab == 3) {
                lifecycleScope.launch(Dispatchers.IO) { loadStickerBundle(symbol) }
            } else if (tab == 5) {
                viewModel.dispatchAction(ModeItem(filterPosition))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both objects are made in onCreate, before any view exists; the orientation listener is
        // then enabled in onResume and disabled in onPause.
        shutterPlayer = ShutterSoundPlayer(context)
        myOrientationEventListener = CameraOrientationListener(this, context)
    }

    companion object {
        @JvmField
        val CAMERA_FRONT = 0

        @JvmField
        val DEFAULT_MODE = 0

        @JvmField
        val defaultFlag = 0

        /**
         * A static entry point that forwards to the instance stopRecord.
         */
        @JvmStatic
        fun stopRecord(fragment: CameraFragment) = fragment.stopRecord()

        @JvmStatic
        fun setWindowBrightness(window: Window, enabled: Boolean) {
            val attributes: WindowManager.LayoutParams = window.attributes
            if (enabled) {
                attributes.screenBrightness = 1.0f
            } else {
                attributes.screenBrightness = -1.0f
            }
            window.attributes = attributes
        }
    }
}
