/*
 * Runs a camera bottom bar with three mode tabs, whose modes are held in cameraMode as 0, 1 or 2,
 * and inflates its layout asynchronously when constructed. A tab click in onModeTabClick stores
 * the new mode, vibrates if the mode changed and calls updateModeUi. updateModeUi restyles the
 * tabs, sets the background and text tint through applyTextTint, and 50 ms later runs
 * updateTabLayout. That method scrolls the selected tab toward the screen centre and hides tabs
 * crossed by the container's right edge. onGlobalLayout waits for a nonzero height and then starts
 * the lifecycle-bound jobs in launchLifecycleJobs, but only if startPending is set.
 */
package com.faceunity.fu_ui.widget.camera

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.AttributeSet
import android.util.Range
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.work.impl.o0_2
import billing.InAppBillingAndAdsManager
import app.callbacks.ViewCallbackHandler
import com.faceunity.camera4.hilt.VipManager
import com.faceunity.fu_ui.view.BeautyViewModel
import app.config.FuCallback
import app.gallery.MediaImporter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.media3.RecentMediaTracker
import app.work.AppCoroutineScope as LifecycleScopes
import sweet.selfie.beauty.camera.ar.R

/**
 * Listens for global layout so the lifecycle work can wait until the layout has a real height.
 */
class CameraBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Hilt_CameraBottomView(context, attrs), ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        /**
         * Starting value of cameraMode, so the bar opens in mode 0, the first branch of
         * updateModeUi.
         */
        const val DEFAULT_MODE = 0
    }

    @Inject
    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager

    /**
     * Not assigned in init; reading it before assignment throws
     * UninitializedPropertyAccessException, so every method below needs the layout bound first.
     */
    lateinit var binding: o0_2
    val logTag = "CameraModeView"
    /**
     * Bound to the main looper, so the delayed updateTabLayout runs on the UI thread whichever
     * thread called updateModeUi.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmField var activity: Activity? = null
    lateinit var viewMode: BeautyViewModel
    lateinit var fuCallback: FuCallback
    /**
     * Values 0, 1 and 2 match the when branches below; any other value falls to the else branches,
     * which style nothing and target the f view.
     */
    @JvmField var cameraMode = DEFAULT_MODE
    /**
     * Passed to applyTextTint in modes 0 and 1; with the value 1 those modes get the transparency
     * colour, and setting it to 0 gives the opaque one.
     */
    @JvmField var defaultMode = 1
    @JvmField var placeholderUri: Uri? = RecentMediaTracker.emptyUri
    @JvmField var initialized = false
    /**
     * Stays null until the first vibrate call fetches the system service.
     */
    private var vibrator: Vibrator? = null
    /**
     * Set only by onGlobalLayout once a nonzero height is seen; startPending is read at that
     * moment to decide whether to launch the jobs.
     */
    var layoutReady = false
    var startPending = false

    init {
        // Inflation is asynchronous, so child views do not exist right after the constructor
        // returns.
        MediaImporter(context).inflateAsync(R.layout.layout_camera_bottom, this, ViewCallbackHandler(this, 22))
    }

    /**
     * A null view or an unknown id does nothing. Clicking the tab of the current mode skips the
     * vibration but still reruns updateModeUi.
     */
    fun onModeTabClick(view: View?) {
        when (view?.id) {
            R.id.camera_edit_tv -> {
                if (cameraMode != 2) {
                    vibrate()
                }
                cameraMode = 2
                updateModeUi()
            }
            R.id.camera_photo_tv -> {
                if (cameraMode != 0) {
                    vibrate()
                }
                cameraMode = 0
                updateModeUi()
                // Only modes 0 and 1 reach the view model; mode 2 changes only this view.
                viewMode.selectCameraMode(0)
            }
            R.id.camera_video_tv -> {
                if (cameraMode != 1) {
                    vibrate()
                }
                cameraMode = 1
                updateModeUi()
                viewMode.selectCameraMode(1)
            }
        }
    }

    /**
     * Returns silently when no lifecycle owner is attached yet. Each call adds another observer
     * and launches two more coroutines in the owner's scope.
     */
    fun launchLifecycleJobs() {
        val owner = findViewTreeLifecycleOwner() ?: return
        owner.lifecycle.addObserver(ExportDirLifecycleObserver())
        LifecycleScopes.lifecycleScope(owner).launch { BottomViewLifecycleJob(owner, this@CameraBottomView)() }
        LifecycleScopes.lifecycleScope(owner).launch(block = RepeatOnCreatedCollector(owner, this))
    }
    /**
     * Layout passes can report zero height before inflation finishes, so those passes are ignored.
     */
    override fun onGlobalLayout() {
        if (binding.g().height != 0) {
            // Unregistered at once, so this block runs at most once per registration.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            layoutReady = true
            if (startPending) {
                launchLifecycleJobs()
            }
        }
    }
    /**
     * Modes 0 and 1 use a transparent background and the defaultMode tint, while mode 2 uses white
     * with the opaque tint. The bold tab gets alpha 1 and the other two get 0.5.
     */
    fun updateModeUi() {
        val targetTab: AppCompatTextView = when (cameraMode) {
            0 -> {
                setBackgroundColor(Color.TRANSPARENT)
                applyTextTint(defaultMode)
                (binding.f as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                (binding.f as AppCompatTextView).alpha = 1f
                (binding.c as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (binding.c as AppCompatTextView).alpha = 0.5f
                (binding.i as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (binding.i as AppCompatTextView).alpha = 0.5f
                binding.f as AppCompatTextView
            }
            1 -> {
                setBackgroundColor(Color.TRANSPARENT)
                applyTextTint(defaultMode)
                (binding.f as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (binding.f as AppCompatTextView).alpha = 0.5f
                (binding.c as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (binding.c as AppCompatTextView).alpha = 0.5f
                (binding.i as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                (binding.i as AppCompatTextView).alpha = 1f
                binding.i as AppCompatTextView
            }
            2 -> {
                setBackgroundColor(Color.WHITE)
                applyTextTint(0)
                // The interstitial is requested only when an activity has been set; its completion
                // callback does nothing.
                activity?.let {
                    (inAppBillingAndAdsManager as VipManager).showInterstitialIfNotVip(it) {
                    }
                }
                (binding.c as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                (binding.c as AppCompatTextView).alpha = 1f
                (binding.f as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (binding.f as AppCompatTextView).alpha = 0.5f
                (binding.i as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (binding.i as AppCompatTextView).alpha = 0.5f
                binding.c as AppCompatTextView
            }
            else -> binding.f as AppCompatTextView
        }
        // The 50 ms delay lets the style changes be laid out before updateTabLayout reads the tab
        // positions.
        mainHandler.postDelayed({
            updateTabLayout()
        }, 50)
    }

    /**
     * The parameter shadows the defaultMode field. The opaque colour is chosen when the argument
     * is 0 or the mode is 2, so mode 2 always gets it whatever is passed.
     */
    fun applyTextTint(defaultMode: Int) {
        val targetColor = if (defaultMode == 0 || cameraMode == 2) {
            resources.getColor(R.color.base_color_no_transparency_color_filter, null)
        } else {
            resources.getColor(R.color.base_color_transparency_color_filter, null)
        }
        (binding.c as AppCompatTextView).setTextColor(targetColor)
        (binding.f as AppCompatTextView).setTextColor(targetColor)
        (binding.i as AppCompatTextView).setTextColor(targetColor)
        (binding.j as AppCompatImageView).setColorFilter(targetColor)
    }

    /**
     * Repeats the tab styling of updateModeUi without touching the background or tint, then
     * scrolls and hides tabs using on-screen positions. Those positions are only meaningful after
     * layout.
     */
    fun updateTabLayout() {
        val targetTab: AppCompatTextView = when (cameraMode) {
            0 -> {
                (binding.f as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                (binding.f as AppCompatTextView).alpha = 1f
                (binding.c as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (binding.c as AppCompatTextView).alpha = 0.5f
                (binding.i as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (binding.i as AppCompatTextView).alpha = 0.5f
                binding.f as AppCompatTextView
            }
            1 -> {
                (binding.f as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (binding.f as AppCompatTextView).alpha = 0.5f
                (binding.c as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (binding.c as AppCompatTextView).alpha = 0.5f
                (binding.i as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                (binding.i as AppCompatTextView).alpha = 1f
                binding.i as AppCompatTextView
            }
            2 -> {
                (binding.c as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                (binding.c as AppCompatTextView).alpha = 1f
                (binding.f as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (binding.f as AppCompatTextView).alpha = 0.5f
                (binding.i as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (binding.i as AppCompatTextView).alpha = 0.5f
                binding.c as AppCompatTextView
            }
            else -> binding.f as AppCompatTextView
        }
        val parentCenterRect = Rect()

        targetTab.getGlobalVisibleRect(parentCenterRect)
        // Example: with a 1080 px wide screen the centre is 540; if the target tab's centre is at
        // 700, distanceX is 160 and the strip scrolls 160 px to the right.
        val parentCenterX = resources.displayMetrics.widthPixels / 2
        val centerX = parentCenterRect.centerX()
        val distanceX = centerX - parentCenterX
        (binding.h as ModeView).smoothScrollBy(distanceX, 0)

        val parentRect = Rect()
        (binding.e as ConstraintLayout).getGlobalVisibleRect(parentRect)
        // Each range runs from a view's visible left edge to that edge plus its full width, and
        // both ends are inclusive. Example: for a container ending at 1000 and a photo tab
        // spanning 950 to 1070, the second branch below matches.
        val parentRange = Range(parentRect.left, (binding.e as ConstraintLayout).width + parentRect.left)

        val edit = Rect()
        (binding.c as AppCompatTextView).getGlobalVisibleRect(edit)
        val editRange = Range(edit.left, (binding.c as AppCompatTextView).width + edit.left)

        val photo = Rect()
        (binding.f as AppCompatTextView).getGlobalVisibleRect(photo)
        val photoRange = Range(photo.left, (binding.f as AppCompatTextView).width + photo.left)

        val video = Rect()
        (binding.i as AppCompatTextView).getGlobalVisibleRect(video)
        val videoRange = Range(video.left, (binding.i as AppCompatTextView).width + video.left)

        // Hide the tabs that the right edge of the container cuts through.
        if (editRange.contains(parentRange.upper)) {
            (binding.c as AppCompatTextView).visibility = INVISIBLE
        } else if (photoRange.contains(parentRange.upper)) {
            (binding.c as AppCompatTextView).visibility = INVISIBLE
            (binding.f as AppCompatTextView).visibility = INVISIBLE
        } else if (videoRange.contains(parentRange.upper)) {
            (binding.i as AppCompatTextView).visibility = INVISIBLE
        } else {
            // fuCallback must be set here; the edit tab stays hidden either way.
            fuCallback
            (binding.c as AppCompatTextView).visibility = INVISIBLE
            (binding.f as AppCompatTextView).visibility = VISIBLE
            (binding.i as AppCompatTextView).visibility = VISIBLE
        }
    }

    /**
     * vibrate returns Unit, so the fallback after ?: runs only when vibrator is still null; it
     * then fetches the service and vibrates for 20 ms.
     */
    fun vibrate() {
        vibrator?.vibrate(20)
            ?: let {
                vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                vibrator?.vibrate(20)
            }
    }
}
