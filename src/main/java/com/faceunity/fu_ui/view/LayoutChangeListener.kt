/*
 * Recomputes margins on each global layout pass, choosing the branch by kind: 0 treats the target
 * as an EditFragment and any other value treats it as a SettingsActivity. Each branch caches the
 * last root height in its target and updates layout params only when a watched value changes.
 * Because of this, the layout pass that its own update triggers finds the same values and does
 * nothing.
 */
package com.faceunity.fu_ui.view

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import kotlin.jvm.internal.j_2

/**
 * Keeps the views clear of the system bars when the layout height changes.
 */
class LayoutChangeListener(private val target: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
          // The cast throws ClassCastException if kind does not match the target's actual type.
          0  -> with(target as EditFragment) {
                // This branch also reruns when the value returned by j_2.l for the activity
                // changes. It stores that value in containerHeight alongside the height.
                if (lastHeight != (binding).root.height || containerHeight != j_2.l(activity)) {
                    lastHeight = (binding).root.height
                    containerHeight = j_2.l(activity)
                    (binding).editBottomLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomMargin = j_2.l(activity)
                    }
                }
          }

          else ->  with(target as SettingsActivity) {
                // Only a change in root height reruns this branch, so a later change in
                // statusBarHeight or navigationBarHeight alone is not applied until the height
                // changes.
                if (lastHeight != binding.root.height) {
                    lastHeight = binding.root.height
                    (binding.toolbar).updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = statusBarHeight
                    }
                    (binding.frame).updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomMargin = navigationBarHeight
                    }
                }
            }
        }
    }
}
