/*
 * Keeps popups, a soft-keyboard offset and a few view layouts in step with layout passes, as one
 * ViewTreeObserver.OnGlobalLayoutListener whose behaviour is picked by an integer kind. Each
 * layout pass casts the stored target to the type that kind expects and adjusts it. Cases 0, 1 and
 * 4 show or dismiss popup windows by the state of their anchor, and case 2 closes a hidden
 * chooser's popup. Case 5 resizes a text-edit panel around the keyboard, and the last case sets
 * inset scrims on a NavigationView from its position on screen. Cases 3, 6 and 7 remove the
 * listener after one pass, while the other cases keep reacting to every layout.
 */
package app.listener

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.appcompat.widget.ActivityChooserView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.FragmentUtil
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment
import com.faceunity.fu_ui.widget.camera.PreView
import com.google.android.material.navigation.NavigationView

/**
 * The target must match kind: 0 a List of ListPopupWindow, 1 and 4 a ListPopupWindow, 2 an
 * ActivityChooserView, 3 an AppCompatSpinner, 5 a PhotoEditorActivity, 6 a BaseMediaFragment, 7 a
 * PreView, any other value a NavigationView. A mismatch throws ClassCastException from the cast.
 */
class GlobalLayoutListener(val target: Any, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                // A cascading menu's windows, through the library's public ListPopupWindow API.
                val windows = target as List<ListPopupWindow>
                // The first window's showing, modal and anchor state decides for the whole list,
                // and an empty list does nothing.
                if (windows.isNotEmpty() && windows[0].isShowing && !windows[0].isModal) {
                    val anchor = windows[0].anchorView
                    if (anchor != null && anchor.isShown) {
                        // Calling show again on windows already showing lets each of them follow
                        // the anchor's new layout.
                        for (window in windows) window.show()
                    } else {
                        for (window in windows) window.dismiss()
                    }
                }
            }
            1 -> {
                // A single menu window, through the library's public ListPopupWindow API.
                val popup = target as ListPopupWindow
                // Modal popups and popups that are not showing are left alone.
                if (popup.isShowing && !popup.isModal) {
                    val anchor = popup.anchorView
                    if (anchor != null && anchor.isShown) {
                        popup.show()
                    } else {
                        popup.dismiss()
                    }
                }
            }
            2 -> {
                val chooserView = target as ActivityChooserView
                // Goes through the view's public popup API: a hidden chooser closes its popup.
                if (chooserView.isShowingPopup && !chooserView.isShown) {
                    chooserView.dismissPopup()
                }
            }
            3 -> {
                val appCompatSpinner = target as AppCompatSpinner
                // performClick shows the popup unless it is already showing (library's public API).
                appCompatSpinner.performClick()
                // Detaching here makes the click happen on the first layout pass only.
                val viewTreeObserver = appCompatSpinner.viewTreeObserver ?: return
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            4 -> {
                // A spinner's dropdown window, through the library's public ListPopupWindow API.
                val popup = target as ListPopupWindow
                val anchorView = popup.anchorView
                // getGlobalVisibleRect returns false when no part of the anchor is visible on
                // screen, so a scrolled-off anchor also dismisses the dropdown.
                if (anchorView == null || !anchorView.isAttachedToWindow || !anchorView.getGlobalVisibleRect(Rect())) {
                    popup.dismiss()
                } else {
                    popup.show()
                }
            }
            5 -> {
                val photoEditorActivity = target as PhotoEditorActivity
                val rect = Rect()
                photoEditorActivity.window.decorView.getWindowVisibleDisplayFrame(rect)
                val height = rect.height()
                // The first pass only records a baseline height, so nothing moves until the
                // visible height changes.
                if (photoEditorActivity.lastVisibleHeight == 0) {
                    photoEditorActivity.lastVisibleHeight = height
                    return
                }
                // While operateFragment is non-null, height changes are not recorded, so the next
                // comparison uses the older baseline.
                if (photoEditorActivity.lastVisibleHeight != height && photoEditorActivity.operateFragment == null) {
                    // A positive difference means the visible frame shrank. For example, a
                    // baseline of 1800 and a new height of 1000 give 800, and the baseline becomes
                    // 1000.
                    var heightDiff = photoEditorActivity.lastVisibleHeight - height
                    photoEditorActivity.lastVisibleHeight = height
                    val mHeight = photoEditorActivity.window.decorView.height
                    val rect2 = Rect()
                    photoEditorActivity.window.decorView.getWindowVisibleDisplayFrame(rect2)
                    // The visible frame ending above two thirds of the decor height means the keyboard is up
                    val keyboardVisible = mHeight * 2 / 3 > rect2.bottom
                    // A shrink while the frame bottom is still in the lower third is dropped to 0.
                    // For example, with a decor height of 1920 the threshold is 1280, and a bottom
                    // of 1000 counts as keyboard visible.
                    if (heightDiff > 0 && !keyboardVisible) heightDiff = 0
                    // On the four listed models with the keyboard up, the offset is fixed at 50
                    // rather than the measured difference.
                    photoEditorActivity.keyboardOffset = if (("HUAWEI MT7-TL00" == Build.MODEL || "2014501" == Build.MODEL ||
                        "Redmi 3S" == Build.MODEL ||
                        "G621-TL00" == Build.MODEL) && keyboardVisible
                    ) {
                        50
                    } else {
                        heightDiff
                    }
                    val marginLayoutParams = photoEditorActivity.textEditLayout.layoutParams as ConstraintLayout.LayoutParams
                    // A negative offset, such as -800 when the keyboard closes, sets the margin to
                    // 0.
                    if (photoEditorActivity.keyboardOffset <= 0) {
                        marginLayoutParams.bottomMargin = 0
                    } else {
                        marginLayoutParams.bottomMargin = photoEditorActivity.keyboardOffset
                    }
                    photoEditorActivity.textEditLayout.layoutParams = marginLayoutParams
                    // A hidden panel is made visible and fully opaque only when the offset is
                    // positive, which is what happens when the keyboard opens.
                    if (photoEditorActivity.textEditLayout.visibility == View.GONE && photoEditorActivity.keyboardOffset > 0) {
                        photoEditorActivity.textEditLayout.alpha = 1f
                        photoEditorActivity.textEditLayout.visibility = View.VISIBLE
                        return
                    }
                    return
                }
            }
            6 -> {
                val fragment = target as BaseMediaFragment
                val recyclerView = fragment.recyclerView
                // When recyclerView is null nothing is removed, but onLayoutReady is still called
                // if the fragment has an activity.
                recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val hostActivity = fragment.activity
                if (hostActivity != null) {
                    FragmentUtil.onLayoutReady(hostActivity)
                }
            }
            7 -> {
                val inView = target as PreView
                val binding = inView.binding
                val waterMarkBottom = binding.watermarkImage.bottom
                // The top is derived as the bottom minus the height, both in the parent's
                // coordinates.
                val waterMarkTop = waterMarkBottom - binding.watermarkImage.height
                val navigationBarTop = binding.root.height - kotlin.jvm.internal.j_2.l(inView.activity)
                // With a root height of 2000, touchSlop 1200, touchStartX 1600 and a watermark
                // spanning 1500 to 1700, the ranges overlap, so the margin is 2000 - 1500 = 500.
                // Without overlap it would be 2000 - 1600 = 400.
                val bottomMargin = if (waterMarkBottom > inView.touchSlop && waterMarkTop < inView.touchStartX) {
                    binding.root.height - waterMarkTop
                } else {
                    binding.root.height - inView.touchStartX
                }
                val layoutParams = binding.centerLayout.layoutParams
                val lp = layoutParams as ConstraintLayout.LayoutParams
                lp.bottomMargin = bottomMargin
                binding.centerLayout.layoutParams = lp

                Log.e(
                    "previewTest",
                    "centerLayoutTopX = ${inView.touchSlop}  centerLayoutBottomX = ${inView.touchStartX} " +
                            "waterMarkImgTopX = $waterMarkTop  waterMarkImgBottomX = $waterMarkBottom  " +
                            "navigationBarTopX = $navigationBarTop"
                )
                // The adjustment runs once, and later layouts keep the margin set here.
                binding.watermarkImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            else -> {
                val view = target as NavigationView
                // Goes through the library's public API: a local location array and the scrim getters.
                val location = IntArray(2)
                // getLocationOnScreen fills location with the screen x and y.
                view.getLocationOnScreen(location)
                // The top scrim is drawn only when the view starts at screen y 0 and the top scrim
                // is enabled.
                val atTop = location[1] == 0
                view.setDrawTopInsetForeground(atTop && view.isTopInsetScrimEnabled)
                // The second test is true when the view lies exactly off the left edge, for
                // example at x = -300 with a width of 300.
                val atLeft = location[0] == 0 || location[0] + view.getWidth() == 0
                view.setDrawLeftInsetForeground(atLeft)
                var activity: Activity? = null
                var context: Context? = view.context
                // The loop unwraps ContextWrapper layers until it finds an Activity. If none is
                // found, the bottom and right scrims are left unchanged.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                if (activity != null) {
                    val systemService = activity.getSystemService("window") as WindowManager
                    val rect: Rect
                    // From API 30 the window bounds are used, and on older versions the display's
                    // real size gives a rectangle anchored at 0,0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        rect = systemService.currentWindowMetrics.bounds
                    } else {
                        val point = Point()
                        systemService.defaultDisplay.getRealSize(point)
                        rect = Rect()
                        rect.right = point.x
                        rect.bottom = point.y
                    }
                    // On a screen 2400 high with a view 2400 high, the view counts as
                    // bottom-aligned only when it sits at y 0.
                    val atBottom = rect.height() - view.height == location[1]
                    // The bottom scrim also requires a navigation bar colour that is not fully
                    // transparent.
                    val hasNavigationBarColor = Color.alpha(activity.window.navigationBarColor) != 0
                    view.setDrawBottomInsetForeground(atBottom && hasNavigationBarColor && view.isBottomInsetScrimEnabled)
                    // The right scrim is drawn when the view starts exactly at the screen's right
                    // edge or ends on it.
                    val atRight = rect.width() == location[0] || rect.width() - view.width == location[0]
                    view.setDrawRightInsetForeground(atRight)
                }
            }
        }
    }
}
