/*
 * Viewer bottom bar whose layout comes from getLayoutID, with share, edit, delete and more taps
 * sent to mCallback, the last one with the tapped view. Subclasses may supply another layout,
 * which has to hold all five ids.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenvaro.lib.photos.editor.view.DetailActionListener
import sweet.selfie.beauty.camera.ar.R

/** Bottom bar of the full-screen viewer: share, edit, delete and more, reported to mCallback. */
open class DetailBottomControlBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField var mCallback: DetailActionListener? = null

    fun setMCallback(callback: DetailActionListener?) {
        mCallback = callback
    }

    init {
        // getLayoutID runs from this constructor before any subclass field is initialized, so an
        // override must not read its own class's fields.
        @Suppress("LeakingThis")
        LayoutInflater.from(context).inflate(getLayoutID(), this, true)
    }

    val mShareLayout: View = findViewById(R.id.bottom_control_share)
    val mEditLayout: View = findViewById(R.id.bottom_control_edit)
    val mDeleteLayout: View = findViewById(R.id.bottom_control_delete)
    val mMoreLayout: View = findViewById(R.id.bottom_control_more)
    /**
     * A layout missing any of these ids makes findViewById return null into a non-null type and
     * fails at construction.
     */
    val mEditAdIcon: View = findViewById(R.id.bottom_control_edit_ad)

    init {
        mShareLayout.setOnClickListener { mCallback?.onShareClick() }
        mEditLayout.setOnClickListener { mCallback?.onEditClick() }
        mDeleteLayout.setOnClickListener { mCallback?.onDeleteClick() }
        mMoreLayout.setOnClickListener { mCallback?.onMoreClick(it) }
    }

    open fun getLayoutID(): Int = R.layout.view_gallery_detail_bottom_control_bar
}
