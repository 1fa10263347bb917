/*
 * Select-mode bottom bar that inflates its own layout and sends share and delete taps to
 * mCallback. The callback is read when a tap happens, so it can be set or replaced after
 * construction, and with no callback a tap does nothing.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenvaro.lib.photos.editor.view.DetailActionListener
import sweet.selfie.beauty.camera.ar.R

/** Select-mode bottom bar of the cut-out album: share and delete, reported to mCallback. */
class CutoutSelectBottomControlBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField var mCallback: DetailActionListener? = null

    fun setMCallback(callback: DetailActionListener?) {
        mCallback = callback
    }

    /**
     * Init blocks and property initializers run in declaration order, so this inflate has to stay
     * above the findViewById fields below, or they would read null into non-null View types and
     * crash.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_cutout_select_bottom_control_bar, this, true)
    }

    val mShareLayout: View = findViewById(R.id.cutout_select_share_layout)
    val mShareBtn: View = findViewById(R.id.cutout_select_share_btn)
    val mDeleteLayout: View = findViewById(R.id.cutout_select_delete_layout)
    val mDeleteBtn: View = findViewById(R.id.cutout_select_delete_btn)

    init {
        // Clicks are bound to the layouts, not to the buttons inside them.
        mShareLayout.setOnClickListener { mCallback?.onShareClick() }
        mDeleteLayout.setOnClickListener { mCallback?.onDeleteClick() }
    }
}
