/*
 * Runs the photo or video editing screen. The arguments supply a file path and an edit type.
 * onCreateView builds the binding, wires the click and tab listeners, and creates one renderer for
 * the GLSurfaceView: an image renderer for edit type 0, or a video renderer plus a
 * VideoRecordHelper for any other type. onPause hands a task to the active renderer, waits up to
 * 500 ms on a latch and then pauses the surface; onResume undoes this only when the pause flag was
 * set. Flags such as playerReleased and isDialogShown carry state between lifecycle callbacks, and
 * releaseEditor stops the composition muxer's encoders.
 */
package com.faceunity.fu_ui.view

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.faceunity.factory.AppComponents
import app.facebeauty.BeautyConfig
import app.beauty.ResourceLoader
import billing.InAppBillingAndAdsManager
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.faceunity.camera4.hilt.VipManager
import com.faceunity.camera4.view.HiltInjectableFragment
import com.faceunity.core.renderer.d_2
import com.faceunity.core.renderer.RendererRunnable
import com.faceunity.core.renderer.j_2
import com.faceunity.fu_ui.clumsy.BitmapResultListener
import com.faceunity.fu_ui.widget.FilterHideAction
import com.faceunity.fu_ui.widget.FilterView
import com.faceunity.fu_ui.widget.StyleHideAction
import com.faceunity.fu_ui.widget.StyleView
import com.faceunity.fu_ui.widget.custom.dialog.ProgressDialogFragment
import com.faceunity.fu_ui.widget.edit.EditPreview
import com.google.android.gms.internal.consent_sdk.v_2
import config.EditConfig
import app.config.FuCallback
import app.config.ResourcePaths
import androidx.activity.result.contract.ActivityResultContracts
import app.consent.BottomBinding
import app.insets.InsetsMarginListener
import kotlinx.coroutines.launch
import app.media.ObjectWrapper
import face.types.ProcessorType
import app.prop.BaseProp
import sweet.selfie.beauty.camera.ar.R
import app.sticker.DispatchTask
import player.VideoPlayerHolder
import record.VideoRecordHelper
import videoprop.VideoProp
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Edit type 0 selects the image path and any other value selects the video path; onCreateView,
 * onPause and onResume all branch on that same value.
 */
class EditFragment : HiltInjectableFragment(3) {

    var editConfig: EditConfig? = null
    @JvmField var beautyParams: FuCallback? = null
    // Faces, humans or hands found in the last frame, by the active processor
    @JvmField var detectedCount = 0

    @Inject
    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager

    lateinit var binding: BottomBinding

    val viewModel by viewModels<EditViewModel>()

    @JvmField val playerManager = AppComponents.getInstance()
    @JvmField val performanceMonitor = ResourceLoader.getInstance()

    /**
     * 视频渲染器
     */
    var videoRenderer: j_2? = null
    /**
     * 图片渲染器
     */
    var imageRenderer: d_2? = null

    val mainHandler = Handler(Looper.getMainLooper())

    var editData: BaseProp? = null

    val stateObserver = EditStateObserver(this)

    /**
     * 绘制界面的presenter持有类
     */
    var editPresenter: VideoPlayerHolder? = null

    /**
     * Passed to editPresenter.play on every resume while editData is a VideoProp.
     */
    var currentEffectPath: String? = null

    /**
     * Assigned only in image mode, inside onCreateView.
     */
    @JvmField var pendingTask: ObjectWrapper? = null

    /**
     * Volatile, so a write made on one thread is seen by reads on other threads without locking.
     */
    @Volatile
    @JvmField var isRunning: Boolean = false

    @JvmField var lastWidth = 0
    @JvmField var lastHeight = 0

    /**
     * 媒体合成的封装类
     */
    @JvmField var editorController: VideoRecordHelper? = null

    /**
     * Checked in onPause in video mode; when true, the editor is released without reset and the
     * loading dialog is dismissed.
     */
    @Volatile
    @JvmField var isDialogShown: Boolean = false

    @JvmField var tempFile: File? = null

    /**
     * Holds the reset argument of the latest releaseEditor call.
     */
    @Volatile
    var editorReleased: Boolean = false

    /**
     * Created lazily by showProgressDialog and then reused for every later show and dismiss.
     */
    var loadingDialog: ProgressDialogFragment? = null

    var editMode = 1

    /**
     * Set in onPause for video mode; the next onResume shows the play button and then clears it.
     */
    var playerReleased: Boolean = false

    //pass param
    var filePath: String? = null
    /**
     * Read from the "edit_type" argument, with 0 as the default when the key is absent.
     */
    @JvmField var editType = 0

    @JvmField var processorType: ProcessorType = ProcessorType.FACE_PROCESSOR

    @JvmField var selectedPosition = -1

    /**
     * Registered in onCreateView against viewLifecycleOwner, so the dispatcher drops it when the
     * fragment's view is destroyed.
     */
    val backPressCallback = androidx.fragment.app.q0_2(9, this)

    var containerWidth = 0
    var containerHeight = 0

    /**
     * 相册返回结果处理
     */
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MediaPickResultCallback(this))

    val overlayView = CallbackRouter(1, this)

    /**
     * Handed to the image renderer in onCreateView.
     */
    val faceStateListener = VideoRecordingListener(this)

    val sceneListener = VideoRecordingListener(this, 0)

    /**
     * Handed to the VideoRecordHelper in video mode.
     */
    val editorListener = CallbackRouter(1, this)

    val imageRenderListener = VideoRecordingListener(this, 1)

    /**
     * Handed to the video renderer in onCreateView.
     */
    val videoRenderListener = PreviewFrameListener(this)

    /**
     * Dismissing allows state loss, so hiding the dialog does not throw after the instance state
     * has been saved.
     */
    fun showProgressDialog(show: Boolean) {
        if (!show) {
            loadingDialog?.dismissAllowingStateLoss()
            return
        }
        val dialog = loadingDialog ?: ProgressDialogFragment(0L).also { loadingDialog = it }
        // The isAdded check avoids adding the same fragment instance twice when show(true) is
        // called repeatedly.
        if (!dialog.isAdded) dialog.show(parentFragmentManager, "ChooseDialogFragment")
    }

    /**
     * Records reset in editorReleased. If a muxer exists, it blocks further helper callbacks, asks
     * each running encoder to stop and wakes its waiting thread, then detaches both encoders and
     * the muxer. Because the muxer is nulled at the end, a second call only updates
     * editorReleased.
     */
    fun releaseEditor(reset: Boolean) {
        editorReleased = reset
        if (editorController!!.muxer != null) {
            // The flag is written under the helper's lock so that a callback running on another
            // thread sees it consistently.
            synchronized(editorController!!.lock) {
                editorController!!.callbackDisabled = true
            }
            val videoEncoderThread = editorController!!.muxer!!
            // Wake up encoders that are still waiting so they can finish
            val videoEncoder = videoEncoderThread.videoEncoder
            if (videoEncoder != null) {
                // notifyAll must be called while holding the sync monitor, otherwise it throws
                // IllegalMonitorStateException; encoders that are not capturing, or already
                // stopping, are left alone.
                synchronized(videoEncoder.sync) {
                    if (videoEncoder.isCapturing && !videoEncoder.requestStop) {
                        videoEncoder.requestStop = true
                        (videoEncoder.sync as java.lang.Object).notifyAll()
                    }
                }
            }
            videoEncoderThread.videoEncoder = null
            val audioEncoder = videoEncoderThread.audioEncoder
            if (audioEncoder != null) {
                synchronized(audioEncoder.sync) {
                    if (audioEncoder.isCapturing && !audioEncoder.requestStop) {
                        audioEncoder.requestStop = true
                        (audioEncoder.sync as java.lang.Object).notifyAll()
                    }
                }
            }
            videoEncoderThread.audioEncoder = null
            // With the muxer cleared, later calls skip this whole block.
            editorController!!.muxer = null
        }
    }

    /**
     * If the arguments are missing, or any exception is thrown during setup, the host activity is
     * finished; a missing "path" key leaves filePath null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            val bundle = arguments
            if (bundle != null) {
                filePath = bundle.getString("path")
                val bundle2 = this.arguments
                editType = bundle2?.getInt("edit_type", 0) ?: 0
            } else {
                activity?.finish()
            }
        } catch (e: Exception) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_fu_edit, null, false)
        // A view missing from the layout fails here with its resource name, instead of as a null
        // later on.
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val adLayout: FrameLayout = requireChild(R.id.ad_layout)
        // These views are looked up only to confirm they exist; the results are discarded.
        requireChild<AppCompatImageView>(R.id.bottom_edit_img)
        requireChild<ConstraintLayout>(R.id.bottom_edit_layout)
        requireChild<AppCompatTextView>(R.id.bottom_edit_tv)
        requireChild<RadioButton>(R.id.bottom_filter_rb)
        requireChild<RadioButton>(R.id.bottom_light_makeup_rb)
        requireChild<RadioButton>(R.id.bottom_shape_rb)
        requireChild<RadioButton>(R.id.bottom_skin_rb)
        requireChild<RadioButton>(R.id.bottom_sticker_rb)
        requireChild<RadioButton>(R.id.bottom_style_rb)
        val editBack: ImageView = requireChild(R.id.edit_back)
        val editBeautyView: FrameLayout = requireChild(R.id.edit_beauty_view)
        val editBottomLayout: ConstraintLayout = requireChild(R.id.edit_bottom_layout)
        val editFilterView: FilterView = requireChild(R.id.edit_filter_view)
        val editOk: ImageView = requireChild(R.id.edit_ok)
        val editPreview: EditPreview = requireChild(R.id.edit_preview)
        val editRadioGroup: RadioGroup = requireChild(R.id.edit_radio_group)
        val editSingleLine: View = requireChild(R.id.edit_single_line)
        val editStickerView: FrameLayout = requireChild(R.id.edit_sticker_view)
        val editStyleView: StyleView = requireChild(R.id.edit_style_view)
        val gestureView: ConstraintLayout = requireChild(R.id.gesture_view)
        val glSurfaceView: GLSurfaceView = requireChild(R.id.gl_surface_view)
        val stickerDescriptionView: AppCompatTextView = requireChild(R.id.sticker_description_view)
        val topOkBackLayout: ConstraintLayout = requireChild(R.id.top_ok_back_layout)
        val videoPlayBtn: AppCompatImageView = requireChild(R.id.video_play_btn)
        // The cast requires the layout root to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown.
        binding = BottomBinding(
            view as ConstraintLayout,
            adLayout,
            editBack,
            editBeautyView,
            editBottomLayout,
            editFilterView,
            editOk,
            editPreview,
            editRadioGroup,
            editSingleLine,
            editStickerView,
            editStyleView,
            gestureView,
            glSurfaceView,
            stickerDescriptionView,
            topOkBackLayout,
            videoPlayBtn
        )
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
        val params = binding.topOkBackLayout.layoutParams as ConstraintLayout.LayoutParams
        // The top bar's margin is replaced by a value computed from the activity, and reassigning
        // layoutParams makes the new margin take effect.
        params.topMargin = kotlin.jvm.internal.j_2.m(activity)
        binding.topOkBackLayout.layoutParams = params
        binding.root.setOnApplyWindowInsetsListener(InsetsMarginListener(this, 1))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutChangeListener(this, 0))
        // The second ClickHandler argument, 0 to 3, tells apart the gesture view, back, ok and
        // play button handlers.
        binding.gestureView.setOnClickListener(ClickHandler(this, 0))
        binding.editRadioGroup.setOnCheckedChangeListener(BottomTabCheckListener(this))
        binding.editBack.setOnClickListener(ClickHandler(this, 1))
        binding.editOk.setOnClickListener(ClickHandler(this, 2))
        binding.videoPlayBtn.setOnClickListener(ClickHandler(this, 3))

        // filePath!! throws if the "path" argument was absent; the play button is hidden because
        // there is no video to play.
        if (editType == 0) {
            //图片渲染器
            imageRenderer = d_2(binding.glSurfaceView, filePath!!, faceStateListener)
            pendingTask = ObjectWrapper(BitmapResultListener(this, 2), 26)
            binding.videoPlayBtn.visibility = View.GONE
        } else {
            //初始化渲染器
            videoRenderer = j_2(binding.glSurfaceView, filePath!!, videoRenderListener)
            //视频合成器
            val context = requireContext()
            editorController = VideoRecordHelper(context, editorListener)
        }
        // The presenter is created in both modes and shares the same GLSurfaceView.
        editPresenter = VideoPlayerHolder(overlayView, binding.glSurfaceView)
        val mainActivity = activity
        if (mainActivity != null) {
            (inAppBillingAndAdsManager as VipManager).showBanner(mainActivity, binding.adLayout)
        }
        return binding.root
    }

    /**
     * Drops the renderers' references. For video, it also shuts down the renderer's handler
     * thread, which makes onResume build a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 销毁视频相关渲染
        editPresenter?.release()

        // 销毁图片相关渲染
        imageRenderer?.apply {
            C = null
            D = null
        }

        videoRenderer?.apply {
            // Pending messages are cleared first; quitSafely still runs messages already due, so
            // the final RendererRunnable runs before the looper stops.
            this.R?.removeCallbacksAndMessages(null)
            this.R?.post(RendererRunnable(this, 5))
            this.R?.looper?.quitSafely()
            // With the handler nulled, onResume starts a fresh "exo_player" HandlerThread.
            this.R = null
            D = null
            C = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val mainActivity = activity
        if (mainActivity != null) {
            (inAppBillingAndAdsManager as VipManager).removeBanner(mainActivity, binding.adLayout)
        }
    }

    override fun onPause() {
        super.onPause()
        // In both modes B is set, a DispatchTask is passed to the renderer and the UI thread waits
        // at most 500 ms; on timeout or interrupt it carries on to C.onPause anyway.
        if (editType == 0) {
            imageRenderer?.apply {
                B = true
                val countDownLatch = CountDownLatch(1)
                C?.queueEvent(DispatchTask(this, countDownLatch, 4))
                try {
                    countDownLatch.await(500, TimeUnit.MILLISECONDS)
                } catch (_: InterruptedException) {
                }
                C?.onPause()
            }
        } else {
            playerReleased = true
            // An in-progress composition is abandoned with reset false, and its dialog is closed.
            if (isDialogShown) {
                releaseEditor(false)
                loadingDialog?.dismissAllowingStateLoss()
            }
            videoRenderer?.apply {
                B = true
                val countDownLatch = CountDownLatch(1)
                // The image branch uses C.queueEvent, while the video branch posts to handler R
                // after clearing its queue.
                this.R?.removeCallbacksAndMessages(null)
                this.R?.post(DispatchTask(this, countDownLatch, 5))
                try {
                    countDownLatch.await(500, TimeUnit.MILLISECONDS)
                } catch (_: InterruptedException) {
                }
                C?.onPause()
            }
        }
        if (editData is VideoProp) {
            editPresenter!!.pause()
        }
        // Face beauty settings are saved on every pause, in both modes.
        viewModel.saveFaceBeauty()
    }

    override fun onResume() {
        super.onResume()
        if (editType != 0) {
            videoRenderer?.apply {
                // R is null after onDestroyView, so a new handler thread is created before
                // posting.
                if (this.R == null) {
                    val handlerThread = HandlerThread("exo_player")
                    handlerThread.start()
                    this.R = Handler(handlerThread.looper)
                }
                this.R?.post(RendererRunnable(this, 4))
                // C.onResume runs only when onPause set B; clearing B afterwards keeps repeated
                // resumes from resuming it again.
                if (B) {
                    C?.onResume()
                }
                B = false
            }
            if (playerReleased) {
                binding.videoPlayBtn.visibility = View.VISIBLE
            }
            // Any loading dialog left over from onPause is dismissed on return.
            loadingDialog?.dismissAllowingStateLoss()
            playerReleased = false
        } else {
            imageRenderer?.apply {
                if (B) {
                    C?.onResume()
                }
                B = false
            }
        }
        if (editData is VideoProp) {
            editPresenter!!.play(currentEffectPath)
        }

        // Ads are only hidden here; a non-VIP user's ad layout is not made visible again by this
        // method.
        if ((inAppBillingAndAdsManager as VipManager).isVip()) {
            binding.adLayout.visibility = View.GONE
            if (binding.editPreview.adsEnabled) {
                binding.editPreview.binding.editPreviewAdLayout.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //EditBarManage
        binding.editFilterView.apply {
            viewMode = viewModel
            shouldAnimateIn = true
            // Setup runs here only if the widget has already inflated; shouldAnimateIn is set first.
            if (laidOut) {
                applyViewModel()
                launchCollectors()
            }
        }
        // Uses the same order as the filter view above.
        binding.editStyleView.apply {
            viewMode = viewModel
            shouldAnimateIn = true
            if (laidOut) {
                applyViewModel()
                launchCollectors()
            }
        }
        binding.editPreview.activity = activity
        //EditStickerManage
        binding.editStickerView.post(FragmentActionTask(this, 0))
        //EditBeautyManage
        binding.editBeautyView.post(FragmentActionTask(this, 1))
        // Both collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.collectStickerState(this@EditFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            CollectWithLifecycleCoroutine(this@EditFragment)()
        }
    }

    /**
     * Hides the panel of the tab that was left; the beauty tabs share one panel.
     */
    fun switchBottomPanel(previousId: Int, checkedId: Int) {
        // For example, moving from skin to shape keeps the beauty panel and resets its
        // translationY to 0, while moving from skin to sticker passes the beauty view to v_2.x. A
        // previousId matching no tab, such as -1, does nothing.
        if (previousId == R.id.bottom_skin_rb || previousId == R.id.bottom_shape_rb || previousId == R.id.bottom_light_makeup_rb) {
            val editBeautyView = binding.editBeautyView
            if (checkedId != R.id.bottom_skin_rb && checkedId != R.id.bottom_shape_rb && checkedId != R.id.bottom_light_makeup_rb) {
                v_2.x(editBeautyView) {}
            } else {
                editBeautyView.translationY = 0.0f
            }
        } else if (previousId == R.id.bottom_sticker_rb) {
            v_2.x(binding.editStickerView) {}
        } else if (previousId == R.id.bottom_filter_rb) {
            // Only the panel that was left is handled here; the newly checked panel is not shown
            // by this method.
            binding.editFilterView.animateOut(FilterHideAction(binding.editFilterView))
        } else if (previousId == R.id.bottom_style_rb) {
            binding.editStyleView.animateOut(StyleHideAction(binding.editStyleView))
        }
    }

    companion object {
        @JvmField
        val defaultFlag = 0

        @JvmStatic
        fun updatePlayerState(fragment: EditFragment) {
            val performance = ResourceLoader.getDeviceScore()
            val threshold = ResourcePaths.threshold
            (fragment.playerManager.faceBeauty as BeautyConfig?)?.apply {
                if (performance >= threshold) {
                    if (mode != 3) {
                        changeMode(3)
                        setHighPerformance(true)
                    }
                } else {
                    if (mode != 2) {
                        changeMode(2)
                        setHighPerformance(false)
                    }
                }
            }
        }
    }
}
