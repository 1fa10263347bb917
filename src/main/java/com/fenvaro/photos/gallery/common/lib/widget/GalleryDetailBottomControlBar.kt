/*
 * Extends DetailBottomControlBar with favorite, recover, decrypt and screen-flip buttons, each
 * wired to a BarClickListener with its own index. The flags mFavorited, mRecycled and mPrivated
 * control the bar's appearance. Each setter changes views immediately, so the views have to exist
 * before a flag is set. The screen-flip button is made visible only if the orientation is
 * landscape when inflation finishes.
 */
package com.fenvaro.photos.gallery.common.lib.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.album.grid.BarClickListener
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import sweet.selfie.beauty.camera.ar.R

/**
 * 可以用来修改 DetailBottomControlBar 的相关样式。
 */
open class GalleryDetailBottomControlBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DetailBottomControlBar(context, attrs, defStyleAttr) {
    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * Looked up in property initializers, which run after the superclass constructor; a missing id
     * fails construction, because the result is stored in a non-null type.
     */
    private val favoriteLayout: ViewGroup = findViewById(R.id.bottom_control_favorite)
    private val favoriteIcon: View = findViewById(R.id.bottom_control_favorite_icon)
    private val recoverLayout: ViewGroup = findViewById(R.id.bottom_control_recover)
    private val decryptLayout: ViewGroup = findViewById(R.id.bottom_control_decrypt)
    val screenFlipLayout: ViewGroup = findViewById(R.id.screen_flip_layout)
    val screenFlipIcon: ImageView = findViewById(R.id.screen_flip_icon)

    init {
        // Only the integer tells the four buttons apart: 0 favorite, 1 recover, 2 decrypt, 3
        // screen flip.
        favoriteLayout.setOnClickListener(BarClickListener(this, 0))
        recoverLayout.setOnClickListener(BarClickListener(this, 1))
        decryptLayout.setOnClickListener(BarClickListener(this, 2))
        screenFlipLayout.setOnClickListener(BarClickListener(this, 3))
    }

    // 默认的布局，开发者们可以使用自己的布局去替换显示
    override fun getLayoutID(): Int {
        return R.layout.view_gallery_detail_bottom_control_bar
    }

    /**
     * Marked final, so subclasses cannot override it. The orientation is read once here, and later
     * rotations do not update the flip button from this method.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        screenFlipLayout.visibility =
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE
    }

    /**
     * Kept in sync with the favorite icon's selected state.
     */
    var mFavorited: Boolean = false
        set(value) {
            field = value
            favoriteIcon.isSelected = value
        }

    /**
     * A true value shows recover and hides favorite, share, edit and more. A false value only
     * stores the flag and leaves the views as they are.
     */
    var mRecycled: Boolean = false
        set(value) {
            field = value
            if (value) {
                recoverLayout.visibility = View.VISIBLE
                favoriteLayout.visibility = View.GONE
                mShareLayout.visibility = View.GONE
                mEditLayout.visibility = View.GONE
                mMoreLayout.visibility = View.GONE
            }
        }

    /**
     * A true value shows decrypt and hides favorite, share and edit, while more keeps its current
     * visibility. A false value changes no view.
     */
    var mPrivated: Boolean = false
        set(value) {
            field = value
            if (value) {
                decryptLayout.visibility = View.VISIBLE
                favoriteLayout.visibility = View.GONE
                mShareLayout.visibility = View.GONE
                mEditLayout.visibility = View.GONE
            }
        }
}
