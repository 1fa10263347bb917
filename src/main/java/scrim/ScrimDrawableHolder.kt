package scrim

import android.graphics.drawable.Drawable

/** A scrim drawable and the fraction (0..1) its alpha was last faded to. */
class ScrimDrawableHolder(@JvmField val scrim: Drawable) {
    @JvmField var scrimFraction = 0f
}
