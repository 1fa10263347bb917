/*
 * Binds layout_beauty_light_makeup_item to its root and four typed children. inflate inflates the
 * layout without attaching it, passes each required child id with the view to j_2.g, and stops at
 * the first null result. When all four are present it returns a binding; otherwise it throws with
 * the resource name of the missing id. The long-named fields point at the same objects as the
 * constructor properties.
 */
package app.consent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import kotlin.jvm.internal.j_2
import sweet.selfie.beauty.camera.ar.R
import sweet.selfie.beauty.camera.ar.R.id as ViewIds

class BeautyLightMakeupItemBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val coverageView: ShapeableImageView,
    @JvmField val coverageLayout: ConstraintLayout,
    @JvmField val iconView: ShapeableImageView,
    @JvmField val labelView: AppCompatTextView
) {
    // The filter (kind 1) and style (kind 2) lists bind their items through the same class under the id-derived names.
    @JvmField var kind = 0
    /**
     * Same instances as the constructor properties under layout-id names; neither set is copied.
     */
    @JvmField val root: ConstraintLayout = rootView
    @JvmField val beautyLightMakeupItemCoverage: ShapeableImageView = coverageView
    @JvmField val beautyLightMakeupItemCoverageLayout: ConstraintLayout = coverageLayout
    @JvmField val beautyLightMakeupItemIcon: ShapeableImageView = iconView
    @JvmField val beautyLightMakeupItemTv: AppCompatTextView = labelView

    /**
     * Sets kind after the primary constructor runs; inflate uses only the primary one, so inflated
     * bindings keep kind 0.
     */
    constructor(
        rootView: ConstraintLayout, coverageView: ShapeableImageView, coverageLayout: ConstraintLayout,
        iconView: ShapeableImageView, labelView: AppCompatTextView, kind: Int
    ) : this(rootView, coverageView, coverageLayout, iconView, labelView) {
        this.kind = kind
    }

    companion object {
        @JvmStatic
        fun inflate(
            layoutInflater: LayoutInflater, parent: ViewGroup?
        ): BeautyLightMakeupItemBinding {
            // attachToRoot is false, so the caller must add root to parent itself.
            val view = layoutInflater.inflate(
                R.layout.layout_beauty_light_makeup_item, parent, false
            )
            // Yields the id of the first required child view that is missing
            val missingId = run {
                val coverageView = j_2.g(
                    ViewIds.light_makeup_item_coverage, view
                ) as ShapeableImageView? ?: return@run ViewIds.light_makeup_item_coverage
                val coverageLayout = j_2.g(
                    ViewIds.light_makeup_item_coverage_layout, view
                ) as ConstraintLayout? ?: return@run ViewIds.light_makeup_item_coverage_layout
                val iconView = j_2.g(
                    ViewIds.light_makeup_item_icon, view
                ) as ShapeableImageView? ?: return@run ViewIds.light_makeup_item_icon
                val labelView = j_2.g(
                    ViewIds.light_makeup_item_tv, view
                ) as AppCompatTextView? ?: return@run ViewIds.light_makeup_item_tv
                // This return leaves inflate itself, so the run block finishes with a value only
                // when a child is missing.
                return BeautyLightMakeupItemBinding(
                    view as ConstraintLayout,
                    coverageView,
                    coverageLayout,
                    iconView,
                    labelView
                )
            }
            // The missing id is turned into its resource name for the message, e.g. the entry name
            // of light_makeup_item_icon.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
