/*
 * One handler is created for each target and kind, and it can be registered as an inflate
 * callback, a window-insets listener or a toolbar menu listener. Every method casts target to the
 * type its kind expects, so a target of the wrong type throws ClassCastException when the callback
 * fires. The inflate path attaches the inflated layout to its host view, builds that view's
 * binding and wires its click and scroll listeners. Later calls from the host view depend on the
 * binding it has been given here.
 */
package app.callbacks

import com.fenvaro.photos.gallery.common.lib.ui.base.BaseControlMediaFragment
import com.fenvaro.photos.gallery.common.lib.ui.base.PrivateVaultLambda
import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.appcompat.widget.AppCompatTextView
import app.work.CameraCenterBinding
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.o0_2
import binding.CameraFocusBinding
import binding.CountDownBinding
import binding.EditPreviewBinding
import com.faceunity.camera4.view.EditorFragment
import com.faceunity.fu_ui.widget.camera.BottomClickListener
import com.faceunity.fu_ui.widget.camera.BottomScrollListener
import com.faceunity.fu_ui.widget.camera.CameraBottomView
import com.faceunity.fu_ui.widget.camera.CameraFocusListener
import com.faceunity.fu_ui.widget.camera.CameraFocusView
import com.faceunity.fu_ui.widget.camera.ModeView
import com.google.android.material.imageview.ShapeableImageView
import com.faceunity.fu_ui.widget.camera.CameraCenterView
import com.faceunity.fu_ui.widget.camera.CenterViewClickListener
import com.faceunity.fu_ui.widget.custom.CountDownView
import com.faceunity.fu_ui.widget.edit.EditPreview
import inflate.InflateCallback
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity
import sweet.selfie.beauty.camera.ar.R

/**
 * Callbacks told apart by kind. 22, 23, 24, 26 and 27 bind the camera bottom bar, centre controls, focus view, countdown
 * and edit preview once their layouts are inflated; 14 keeps the editor toolbar below a display cutout; 16 only carries
 * the context the permission tip opens the app settings with; 4, 7 and 8 are the gallery toolbars' menu clicks (the gift item).
 */
class ViewCallbackHandler(@JvmField val target: Any, private val kind: Int) : InflateCallback, OnApplyWindowInsetsListener,
    Toolbar.OnMenuItemClickListener {
    /**
     * Each branch first adds the inflated layout to the target and then binds to it. A kind with
     * no branch here leaves the inflated view unattached.
     */
    override fun onInflated(view: View) {
        when (kind) {
            22 -> with(target as CameraBottomView) {
                addView(view)
                val edit = view.findViewById<AppCompatTextView>(R.id.camera_edit_tv)
                val photo = view.findViewById<AppCompatTextView>(R.id.camera_photo_tv)
                val video = view.findViewById<AppCompatTextView>(R.id.camera_video_tv)
                val thumbnail = view.findViewById<ShapeableImageView>(R.id.camera_thumbnail)
                val modes = view.findViewById<ModeView>(R.id.camera_mode_scroll)
                // The found children are handed to o0_2 together with the layout root and this
                // handler's kind. The slot after photo is passed as null.
                binding = o0_2(view, edit, thumbnail, view.findViewById<ConstraintLayout>(R.id.camera_mode_layout), photo, null,
                    modes, video, view.findViewById<AppCompatImageView>(R.id.camera_mode_indicator), kind)
                // The listener indexes used are thumbnail 0, edit and photo 1, and video 2.
                thumbnail.setOnClickListener(BottomClickListener(this, 0))
                edit.setOnClickListener(BottomClickListener(this, 1))
                photo.setOnClickListener(BottomClickListener(this, 1))
                video.setOnClickListener(BottomClickListener(this, 2))
                modes.setOnScrollChangeListener(BottomScrollListener(this))
                // updateModeUi is called only after the binding and the listeners are in place.
                updateModeUi()
                // The view registers itself as a global layout listener, so it is called on every
                // layout pass until it removes itself.
                viewTreeObserver.addOnGlobalLayoutListener(this)
            }
            24 -> with(target as CameraFocusView) {
                addView(view)
                binding = CameraFocusBinding.bind(view)
                // Changes on the exposure seek bar are reported to a CameraFocusListener tied to
                // this focus view.
                binding.exposureSeekBar.setOnExposureProgressListener(CameraFocusListener(this))
                viewTreeObserver.addOnGlobalLayoutListener(this)
            }
            27 -> with(target as EditPreview) {
                addView(view)
                binding = EditPreviewBinding.bind(view)
            }
            23 -> with(target as CameraCenterView) {
                addView(view)
                binding = CameraCenterBinding.bind(view)
                // The four tool slots, first to fourth, report indexes 0 to 3 to the
                // CameraCenterView.
                binding.firstToolLayout.setOnClickListener(CenterViewClickListener(this, 0))
                binding.secondToolLayout.setOnClickListener(CenterViewClickListener(this, 1))
                binding.thirdToolLayout.setOnClickListener(CenterViewClickListener(this, 2))
                binding.fourthToolLayout.setOnClickListener(CenterViewClickListener(this, 3))
                viewTreeObserver.addOnGlobalLayoutListener(this)
            }
            26 -> with(target as CountDownView) {
                addView(view)
                val text = view.findViewById<AppCompatTextView>(R.id.count_down_text)
                // countText is set to the same text view that was already passed to the binding's
                // constructor.
                binding = CountDownBinding(kind, view, text).also { it.countText = text }
            }
        }
    }

    /** Told by TypeSwitchDialog before it starts another editor; none of the kinds held here has anything to release. */
    fun onCleanup() {
    }

    /**
     * Kind 5 handles only the copy, move and private items, and returns false for any other item.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // 5: the select bar's "more" menu of a media grid; the picked album comes back under 16 (copy) or 9 (move); private moves
        // the selection into the vault
        if (kind == 5) {
            val fragment = target as BaseControlMediaFragment
            when (item.itemId) {
                R.id.cgallery_detail_action_copy2Album -> fragment.pickAlbum(16)
                R.id.cgallery_detail_action_move2Album -> fragment.pickAlbum(9)
                R.id.cgallery_detail_action_private -> PrivateVaultLambda(fragment)()
                else -> return false
            }
            return true
        }
        // For every other kind only the gift item is handled. Returning false leaves any other
        // item unconsumed.
        if (item.itemId != R.id.action_gift_view) return false
        val activity = target as Activity
        activity.startActivity(Intent(activity, GiftWithGameActivity::class.java))
        return true
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The toolbar is read from the fragment's binding on each insets pass.
        val toolbar = (target as EditorFragment).viewBinding.f as Toolbar
        val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // If the display has no cutout, displayCutout is null and the margin is 0. With a safe
        // inset of 90 px, the toolbar sits 90 px lower.
        params.topMargin = insets.displayCutout?.safeInsetTop ?: 0
        // The params are assigned back so the view requests a new layout and the changed margin
        // takes effect.
        toolbar.layoutParams = params
        // The insets are returned unchanged, so later listeners and child views still receive
        // them.
        return insets
    }
}
