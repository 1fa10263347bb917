/*
 * Adjusts layout margins when the window dispatches insets, using kind to choose which screen the
 * untyped target is cast to. Kind 1 sets the edit fragment's bottom-layout margin. Any kind other
 * than 0 or 1 sets the settings screen's toolbar top margin and container bottom margin. Every
 * branch returns the insets it was given.
 */
package app.insets

import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.lib.photos.editor.activity.EditorSettingActivity
import com.faceunity.fu_ui.view.EditFragment
import com.faceunity.fu_ui.view.SettingsActivity
import kotlin.jvm.internal.j_2

/**
 * Kind must match the runtime type of target, because each branch casts target with as and throws
 * ClassCastException on a mismatch.
 */
class InsetsMarginListener(
    val target: Any,
    val kind: Int
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets?): WindowInsets? {
        return when (kind) {
            0 -> {
                val activity = target as EditorSettingActivity
                // The measured values are not applied; the insets are passed through unchanged.
                if (insets != null) {
                    insets.systemWindowInsetBottom
                    if (activity.resources.getIdentifier("config_showNavigationBar", "bool", "android") != 0) {
                        val identifier =
                            activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                        activity.resources.getDimensionPixelSize(identifier)
                    }
                }
                insets
            }

            1 -> {
                val fragment = target as EditFragment
                // Params are read, changed and then assigned back, because reassigning them is
                // what requests a new layout pass.
                val params = fragment.binding.editBottomLayout.layoutParams as ConstraintLayout.LayoutParams
                // The margin comes from j_2.l with the host activity, not from the insets
                // argument.
                params.bottomMargin = j_2.l(fragment.activity)
                fragment.binding.editBottomLayout.layoutParams = params
                insets
            }

            else -> {
                // Reached for every kind other than 0 or 1, such as 2 or -1.
                val activity = target as SettingsActivity

                val toolbarParams =
                    (activity.binding.toolbar as Toolbar).layoutParams as ConstraintLayout.LayoutParams
                toolbarParams.topMargin = j_2.m(activity)
                (activity.binding.toolbar as Toolbar).layoutParams = toolbarParams

                val containerParams =
                    (activity.binding.container as FrameLayout).layoutParams as ConstraintLayout.LayoutParams
                containerParams.bottomMargin = j_2.l(activity)
                (activity.binding.container as FrameLayout).layoutParams = containerParams
                insets
            }
        }
    }
}
