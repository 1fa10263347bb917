/*
 * Builds a camera toolbar whose three layouts are inflated through MediaImporter, each handing its
 * result to a CameraToolBarClickListener tagged 0, 1 or 2. initSize and initMore wrap inflated
 * views into bindings, wire their items to click listeners, restore selection flags from MmkvStore
 * and each build a focusable PopupWindow around the result. selectPreItem closes both popups and
 * marks the stored ratio again. onGlobalLayout waits for the main toolbar root to get a non-zero
 * height, then calls startLifecycleJobs if deferredStart was set, which launches three collectors
 * tied to the view tree's lifecycle. binding must be assigned before initSize, onGlobalLayout or
 * updateColorFilter run, since each reads it.
 */
package com.faceunity.fu_ui.widget.camera

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.h_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.RatioButtonsBinding
import com.faceunity.fu_ui.view.BeautyViewModel
import com.faceunity.fu_ui.widget.custom.PopupArrowView
import app.config.FuCallback
import app.config.MmkvStore
import app.consent.MoreToolbarBinding
import app.gallery.MediaImporter
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.launch
import app.work.AppCoroutineScope as LifecycleScopes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import sweet.selfie.beauty.camera.ar.R

/**
 * Acts as its own OnGlobalLayoutListener; onGlobalLayout removes it from viewTreeObserver after
 * the first layout pass in which the toolbar root has a non-zero height.
 */
class CameraToolBarView : FrameLayout, ViewTreeObserver.OnGlobalLayoutListener {

    val logTag = "CameraToolBarView"

    lateinit var fuCallback: FuCallback
    /**
     * Becomes true in onGlobalLayout once the toolbar root has height; nothing in this class sets
     * it back to false.
     */
    var layoutReady = false
    /**
     * Read by onGlobalLayout: when true at that moment, startLifecycleJobs runs right after
     * layoutReady is set.
     */
    var deferredStart = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        // Each layout gets its own CameraToolBarClickListener holding this view and an index: 0
        // for the camera toolbar, 1 for the size layout, 2 for the more layout. That index lets
        // one listener class tell the three results apart.
        MediaImporter(context).inflateAsync(R.layout.layout_camera_toolbar, this, CameraToolBarClickListener(this, 0))
        MediaImporter(context).inflateAsync(R.layout.layout_toolbar_size, this, CameraToolBarClickListener(this, 1))
        MediaImporter(context).inflateAsync(R.layout.layout_toolbar_more, this, CameraToolBarClickListener(this, 2))
    }

    /**
     * Main toolbar binding. updateColorFilter casts first to fifth to AppCompatImageView, and
     * initSize puts the current ratio icon on fourth. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RatioButtonsBinding
    lateinit var viewMode: BeautyViewModel


    /**
     * initMore reads this once: 0 dims the flashlight item, and only 1 leaves it enabled. Later
     * changes don't reach a popup that is already built.
     */
    var cameraType: Int = 1

    /**
     * Null until initSize runs; while it is null, selectPreItem skips marking the ratio items.
     */
    @JvmField var sizeBinding: RatioButtonsBinding? = null
    @JvmField var sizePopup: PopupWindow? = null


    /**
     * Null until initMore runs.
     */
    @JvmField var moreBinding: MoreToolbarBinding? = null
    @JvmField var morePopup: PopupWindow? = null

    /**
     * White until updateColorFilter replaces it with one of two color resources.
     */
    var filterColor = Color.WHITE

    companion object {
        /**
         * Default for the stored timer value, so with no timer saved the fifth icon is tinted.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun updateColorFilter(toolbarView: CameraToolBarView, filter: Int) {
            // filter 1 picks the transparency color; any other value picks the no-transparency
            // one. The chosen color is kept in filterColor and then applied to the icons.
            toolbarView.filterColor = if (filter == 1) toolbarView.resources.getColor(
                R.color.base_color_transparency_color_filter,
                null
            )
            else toolbarView.resources.getColor(R.color.base_color_no_transparency_color_filter, null)
            // The timer icon is only tinted while no timer is set.
            if (MmkvStore.getMmkv().decodeInt(
                    "key_camera_timer",
                    DEFAULT_VALUE
                ) == 0
            ) {
                (toolbarView.binding.fifth as AppCompatImageView).setColorFilter(toolbarView.filterColor)
            }
            (toolbarView.binding.second as AppCompatImageView).setColorFilter(toolbarView.filterColor)
            (toolbarView.binding.fourth as AppCompatImageView).setColorFilter(toolbarView.filterColor)
            (toolbarView.binding.third as AppCompatImageView).setColorFilter(toolbarView.filterColor)
            (toolbarView.binding.first as AppCompatImageView).setColorFilter(toolbarView.filterColor)
        }
    }

    var onNavigationClickListener: View.OnClickListener? = null

    /**
     * Back from an open panel: closes the toolbar's popups and marks again the ratio item stored
     * before (0 = 1:1 .. 3 = full), as initSize does.
     */
    fun selectPreItem() {
        // Either popup may still be null if its init method has not run; the ?. calls then do
        // nothing.
        sizePopup?.dismiss()
        morePopup?.dismiss()
        // Same key and default 1 as initSize, so with nothing stored the third view, the 3:4 item,
        // is marked.
        val stored = MmkvStore.getMmkv().decodeInt("key_camera_size", 1)
        // Index i of the list matches the stored ratio, so stored 2 selects fourth (9:16) and
        // clears the rest. A value outside 0..3 clears all four.
        sizeBinding?.run { listOf(second, third, fourth, fifth).forEachIndexed { i, v -> v.isSelected = i == stored } }
    }

    fun initSize(view: View) {
        // Local helper returning Nothing, so each elvis branch below ends the method with a
        // NullPointerException that names the id's resource.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A null lookup result for a required id ends in missing(). A non-null result of another
        // type fails the cast with ClassCastException instead.
        val popupArrow = j_2.g(R.id.popup_arrow, view) as PopupArrowView? ?: missing(R.id.popup_arrow)
        val ratio11 = j_2.g(R.id.toolbar_size_1_1, view) as AppCompatImageView? ?: missing(R.id.toolbar_size_1_1)
        val ratio34 = j_2.g(R.id.toolbar_size_3_4, view) as AppCompatImageView? ?: missing(R.id.toolbar_size_3_4)
        val ratio916 = j_2.g(R.id.toolbar_size_9_16, view) as AppCompatImageView? ?: missing(R.id.toolbar_size_9_16)
        val ratioFull = j_2.g(R.id.toolbar_size_full, view) as AppCompatImageView? ?: missing(R.id.toolbar_size_full)
        val sizeLayout = view as ConstraintLayout
        // Argument order fixes the names: second to fifth are 1:1, 3:4, 9:16 and full, the same
        // order as the stored indices 0 to 3.
        val ratioBinding = RatioButtonsBinding(sizeLayout, popupArrow, ratio11, ratio34, ratio916, ratioFull)
        (ratioBinding.second as AppCompatImageView).setOnClickListener(AspectRatioClickListener(ratioBinding, this, 0))
        (ratioBinding.third as AppCompatImageView).setOnClickListener(AspectRatioClickListener(ratioBinding, this, 1))
        (ratioBinding.fourth as AppCompatImageView).setOnClickListener(AspectRatioClickListener(ratioBinding, this, 2))
        (ratioBinding.fifth as AppCompatImageView).setOnClickListener(AspectRatioClickListener(ratioBinding, this, 3))
        // Assigned before the when below, which reads it through sizeBinding!!.
        sizeBinding = ratioBinding
        // Stored ratio: 0 = 1:1, 1 = 3:4, 2 = 9:16, 3 = full screen.
        when (MmkvStore.getMmkv().decodeInt("key_camera_size", 1)) {
            // Each branch selects exactly one ratio item and puts the matching icon on the
            // toolbar's fourth view. A stored value outside 0..3 matches no branch and leaves both
            // unchanged.
            0 -> {
                (sizeBinding!!.second as AppCompatImageView).isSelected = true
                (sizeBinding!!.third as AppCompatImageView).isSelected = false
                (sizeBinding!!.fourth as AppCompatImageView).isSelected = false
                (sizeBinding!!.fifth as AppCompatImageView).isSelected = false
                (binding.fourth as AppCompatImageView).setImageResource(R.mipmap.home_ic_proportion_1_1)
            }

            1 -> {
                (sizeBinding!!.second as AppCompatImageView).isSelected = false
                (sizeBinding!!.third as AppCompatImageView).isSelected = true
                (sizeBinding!!.fourth as AppCompatImageView).isSelected = false
                (sizeBinding!!.fifth as AppCompatImageView).isSelected = false
                (binding.fourth as AppCompatImageView).setImageResource(R.mipmap.home_ic_proportion_3_4)
            }

            2 -> {
                (sizeBinding!!.second as AppCompatImageView).isSelected = false
                (sizeBinding!!.third as AppCompatImageView).isSelected = false
                (sizeBinding!!.fourth as AppCompatImageView).isSelected = true
                (sizeBinding!!.fifth as AppCompatImageView).isSelected = false
                (binding.fourth as AppCompatImageView).setImageResource(R.mipmap.home_ic_proportion_9_16)
            }

            3 -> {
                (sizeBinding!!.second as AppCompatImageView).isSelected = false
                (sizeBinding!!.third as AppCompatImageView).isSelected = false
                (sizeBinding!!.fourth as AppCompatImageView).isSelected = false
                (sizeBinding!!.fifth as AppCompatImageView).isSelected = true
                (binding.fourth as AppCompatImageView).setImageResource(R.mipmap.home_ic_proportion_full)
            }
        }
        val sizePopupView = sizeBinding!!.root as ConstraintLayout
        // Focusable popup sized to its content. The transparent background drawable, together with
        // isOutsideTouchable, lets a tap outside the popup dismiss it.
        sizePopup = PopupWindow(
            sizePopupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isTouchable = true
            animationStyle = R.style.size_popup_anim_style
        }
    }

    fun startLifecycleJobs() {
        // Returns without launching anything when no LifecycleOwner is found up the view tree, as
        // before the view is attached. onGlobalLayout calls it again only if deferredStart is set.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        // Each collector runs inside repeatOnLifecycle(CREATED). Its block is cancelled when the
        // owner falls below CREATED and started again when the owner returns to CREATED.
        LifecycleScopes.scopeOf(lifecycleOwner).launch { lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { ToolBarViewModeCollector(this@CameraToolBarView).collect() } }
        LifecycleScopes.scopeOf(lifecycleOwner).launch { lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { ToolBarSettingsCollector(this@CameraToolBarView).collect() } }
        LifecycleScopes.scopeOf(lifecycleOwner).launch { lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { ToolBarSettingsFlowCollector(this@CameraToolBarView).collect() } }
    }

    override fun onGlobalLayout() {
        // The cast assumes the main toolbar root is a LinearLayout, and binding must already be
        // set when layout passes arrive.
        val sizeBackgroundHeight = (binding.root as LinearLayout).height
        // A zero height means the toolbar is not laid out yet. The listener stays registered, and
        // the next layout pass checks again.
        if (sizeBackgroundHeight == 0) return
        // Removed before starting, so later layout passes on this registration cannot start the
        // collectors a second time.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        layoutReady = true
        if (deferredStart) {
            startLifecycleJobs()
        }
    }

    fun initMore(view: View) {
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views whose result is discarded below are still looked up, so a layout lacking any of
        // them fails here through missing().
        val burstLayout = j_2.g(R.id.more_burst_layout, view) as ConstraintLayout? ?: missing(R.id.more_burst_layout)
        j_2.g(R.id.more_burst_shoot, view) as AppCompatImageView? ?: missing(R.id.more_burst_shoot)
        j_2.g(R.id.more_burst_tv, view) as AppCompatTextView? ?: missing(R.id.more_burst_tv)
        val effectImg = j_2.g(R.id.more_effect_img, view) as AppCompatImageView? ?: missing(R.id.more_effect_img)
        val effectLayout = j_2.g(R.id.more_effect_layout, view) as ConstraintLayout? ?: missing(R.id.more_effect_layout)
        val effectTv = j_2.g(R.id.more_effect_tv, view) as AppCompatTextView? ?: missing(R.id.more_effect_tv)
        j_2.g(R.id.more_flashlight_img, view) as AppCompatImageView? ?: missing(R.id.more_flashlight_img)
        val flashlightLayout = j_2.g(R.id.more_flashlight_layout, view) as ConstraintLayout?
            ?: missing(R.id.more_flashlight_layout)
        j_2.g(R.id.more_flashlight_tv, view) as AppCompatTextView? ?: missing(R.id.more_flashlight_tv)
        j_2.g(R.id.more_grid_img, view) as AppCompatImageView? ?: missing(R.id.more_grid_img)
        val gridLayout = j_2.g(R.id.more_grid_layout, view) as ConstraintLayout? ?: missing(R.id.more_grid_layout)
        j_2.g(R.id.more_grid_tv, view) as AppCompatTextView? ?: missing(R.id.more_grid_tv)
        j_2.g(R.id.more_hd_img, view) as AppCompatImageView? ?: missing(R.id.more_hd_img)
        val hdLayout = j_2.g(R.id.more_hd_layout, view) as ConstraintLayout? ?: missing(R.id.more_hd_layout)
        j_2.g(R.id.more_hd_tv, view) as AppCompatTextView? ?: missing(R.id.more_hd_tv)
        j_2.g(R.id.more_setting_img, view) as AppCompatImageView? ?: missing(R.id.more_setting_img)
        val settingLayout = j_2.g(R.id.more_setting_layout, view) as ConstraintLayout?
            ?: missing(R.id.more_setting_layout)
        j_2.g(R.id.more_setting_tv, view) as AppCompatTextView? ?: missing(R.id.more_setting_tv)
        j_2.g(R.id.more_shutter_sound_img, view) as AppCompatImageView? ?: missing(R.id.more_shutter_sound_img)
        val shutterSoundLayout = j_2.g(R.id.more_shutter_sound_layout, view) as ConstraintLayout?
            ?: missing(R.id.more_shutter_sound_layout)
        j_2.g(R.id.more_shutter_sound_tv, view) as AppCompatTextView? ?: missing(R.id.more_shutter_sound_tv)
        j_2.g(R.id.more_touch_img, view) as AppCompatImageView? ?: missing(R.id.more_touch_img)
        val touchLayout = j_2.g(R.id.more_touch_layout, view) as ConstraintLayout? ?: missing(R.id.more_touch_layout)
        j_2.g(R.id.more_touch_tv, view) as AppCompatTextView? ?: missing(R.id.more_touch_tv)
        val popupArrow = j_2.g(R.id.popup_arrow, view) as PopupArrowView? ?: missing(R.id.popup_arrow)
        val moreLayout = view as ConstraintLayout
        // Only the layouts, the effect image and text, and the arrow go into the binding. The
        // other image and text views are only checked for presence.
        val toolbarBinding = MoreToolbarBinding(
            moreLayout, burstLayout, effectImg, effectLayout, effectTv, flashlightLayout,
            gridLayout, hdLayout, settingLayout, shutterSoundLayout, touchLayout, popupArrow
        )
        // Toggle items share SettingToggleClickListener with indices 0 grid, 1 touch, 2 shutter
        // sound, 3 HD, 4 flashlight and 5 burst. Effect and setting use ToolBarClickListener with
        // 0 and 1.
        gridLayout.setOnClickListener(SettingToggleClickListener(toolbarBinding, this, 0))
        effectLayout.setOnClickListener(ToolBarClickListener(this, 0))
        touchLayout.setOnClickListener(SettingToggleClickListener(toolbarBinding, this, 1))
        shutterSoundLayout.setOnClickListener(SettingToggleClickListener(toolbarBinding, this, 2))
        hdLayout.setOnClickListener(SettingToggleClickListener(toolbarBinding, this, 3))
        flashlightLayout.setOnClickListener(SettingToggleClickListener(toolbarBinding, this, 4))
        burstLayout.setOnClickListener(SettingToggleClickListener(toolbarBinding, this, 5))
        settingLayout.setOnClickListener(ToolBarClickListener(this, 1))
        moreBinding = toolbarBinding
        // Grid selection comes from h_2.h with key_camera_grid and default false. The other
        // toggles read MmkvStore directly.
        val grid = h_2.h("key_camera_grid", false)
        gridLayout.isSelected = grid
        // Writes 0 under key_camera_effect each time initMore runs, so an earlier stored effect
        // value is replaced when this panel is built.
        MmkvStore.encode(0, "key_camera_effect")
        moreBinding!!.touchLayout.isSelected = MmkvStore.getMmkv()
            .decodeBool("key_setting_touch_shooting", false)
        moreBinding!!.shutterSoundLayout.isSelected = MmkvStore.getMmkv()
            .decodeBool("key_setting_shutter_sound", false)
        // HD preview defaults to selected; every other toggle defaults to unselected.
        moreBinding!!.hdLayout.isSelected = MmkvStore.getMmkv()
            .decodeBool("key_setting_hd_preview", true)
        // cameraType 0 gives alpha 0.5 and a disabled item, and 1 gives alpha 1 and an enabled
        // one. Any other value gives alpha 1 but leaves the item disabled.
        val alpha = if (cameraType == 0) 0.5f else 1f
        moreBinding!!.flashlightLayout.alpha = alpha
        moreBinding!!.flashlightLayout.isEnabled = cameraType == 1
        moreBinding!!.flashlightLayout.isSelected = MmkvStore.getMmkv()
            .decodeBool("key_more_self_flash_light", false)
        moreBinding!!.burstLayout.isSelected = MmkvStore.getMmkv()
            .decodeBool("key_setting_timed_continuous_beat", false)
        // getDimension returns pixels as a float, and toInt truncates, so 240.75 becomes 240.
        val width = resources.getDimension(R.dimen.toolbar_more_popup_width)
            .toInt()
        val moreItemsView = moreBinding!!.root
        // Fixed width but content height, focusable, and dismissed by taps outside it like the
        // size popup.
        morePopup = PopupWindow(moreItemsView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isTouchable = true
            animationStyle = R.style.more_popup_anim_style
        }
    }

}
