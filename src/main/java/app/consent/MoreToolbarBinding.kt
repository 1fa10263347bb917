/*
 * Holds the views of the toolbar's More popup. The getters below are other names for three of
 * those views.
 */
package app.consent

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Binding of the camera toolbar's More popup (layout_toolbar_more). */
class MoreToolbarBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val burstLayout: ConstraintLayout,
    @JvmField val effectIcon: AppCompatImageView,
    @JvmField val effectLayout: ConstraintLayout,
    @JvmField val effectText: AppCompatTextView,
    @JvmField val flashlightLayout: ConstraintLayout,
    @JvmField val gridLayout: ConstraintLayout,
    @JvmField val hdLayout: ConstraintLayout,
    @JvmField val settingLayout: ConstraintLayout,
    @JvmField val shutterSoundLayout: ConstraintLayout,
    @JvmField val touchLayout: ConstraintLayout,
    @JvmField val arrowView: View,
) {
    /**
     * Returns the same view as effectLayout, not a separate one.
     */
    val effectButton: ConstraintLayout get() = effectLayout
    /**
     * Returns the same view as gridLayout.
     */
    val gridToggle: ConstraintLayout get() = gridLayout
    /** The flashlight item, dimmed while the front camera is on. */
    val toggleItem: ConstraintLayout get() = flashlightLayout
}
