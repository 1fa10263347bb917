/*
 * Handles inflated layouts for the camera toolbar, with the type given at construction selecting
 * the work. Type 0 attaches the toolbar row, binds its five required buttons, fetches FuCallback
 * from the Hilt application entry point and wires the clicks. Any other type builds the size or
 * more popup only once. Clicks are routed back to the toolbar through ToolBarClickListener with a
 * per-button code, so the toolbar view holds all shared state.
 */
package com.faceunity.fu_ui.widget.camera

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.faceunity.camera4.SingletonCImpl
import app.config.FuCallback
import config.ConfigEntryPoint
import app.config.MmkvStore
import binding.RatioButtonsBinding
import inflate.InflateCallback
import sweet.selfie.beauty.camera.ar.R
import dagger.hilt.android.EntryPointAccessors

class CameraToolBarClickListener(val toolBar: CameraToolBarView, val type: Int) : InflateCallback {
    override fun onInflated(view_: View) {
        when (type) {
            0 -> {
                // The row is attached before any lookup, so it stays in the toolbar even if a
                // later lookup throws.
                toolBar.addView(view_)
                // 逐个查找工具栏按钮，缺失时抛出异常
                val flip = kotlin.jvm.internal.j_2.g(R.id.camera_toolbar_flip, view_) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view_.resources.getResourceName(R.id.camera_toolbar_flip)
                    )
                val home = kotlin.jvm.internal.j_2.g(R.id.camera_toolbar_home, view_) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view_.resources.getResourceName(R.id.camera_toolbar_home)
                    )
                val more = kotlin.jvm.internal.j_2.g(R.id.camera_toolbar_more, view_) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view_.resources.getResourceName(R.id.camera_toolbar_more)
                    )
                val size = kotlin.jvm.internal.j_2.g(R.id.camera_toolbar_size, view_) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view_.resources.getResourceName(R.id.camera_toolbar_size)
                    )
                val timer = kotlin.jvm.internal.j_2.g(R.id.camera_toolbar_timer, view_) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view_.resources.getResourceName(R.id.camera_toolbar_timer)
                    )
                // Casting the root to LinearLayout means the inflated layout must have one as its
                // root, or this throws ClassCastException.
                toolBar.binding =
                    RatioButtonsBinding(view_ as LinearLayout, flip, home, more, size, timer)
                // Both casts assume the entry point resolves to SingletonCImpl and that
                // hiltAProvider yields a FuCallback; if either fails, ClassCastException is
                // thrown.
                toolBar.fuCallback =
                    (EntryPointAccessors.fromApplication(
                        toolBar.context,
                        ConfigEntryPoint::class.java
                    ) as SingletonCImpl).hiltAProvider.get() as FuCallback
                // The toolbar itself is the global layout listener, and it is registered again
                // each time this branch runs.
                toolBar.viewTreeObserver.addOnGlobalLayoutListener(toolBar)

                // Home is forced visible and uses the toolbar's navigation listener instead of a
                // ToolBarClickListener code.
                toolBar.binding.cameraToolbarHome.visibility = View.VISIBLE
                toolBar.binding.cameraToolbarHome.setOnClickListener(toolBar.onNavigationClickListener)
                // Timer uses code 2; size, more and flip below use 3, 4 and 5.
                toolBar.binding.cameraToolbarTimer.setOnClickListener(ToolBarClickListener(toolBar, 2))

                // 读取已保存的倒计时秒数，默认 0
                val defaultTimer: Any = 0
                // With an Int default of 0, only the decodeInt branch is taken, so an unset
                // key_camera_timer reads as 0 and the Int cast below holds.
                val savedTimer: Any? = when (defaultTimer) {
                    is Boolean -> androidx.activity.h_2.g(defaultTimer, MmkvStore.getMmkv(), "key_camera_timer")
                    is ByteArray -> MmkvStore.getMmkv().decodeBytes("key_camera_timer", defaultTimer)
                    is Double -> MmkvStore.getMmkv().decodeDouble("key_camera_timer", defaultTimer)
                    is Float -> MmkvStore.getMmkv().decodeFloat("key_camera_timer", defaultTimer)
                    else -> MmkvStore.getMmkv().decodeInt("key_camera_timer", (defaultTimer as Number).toInt())
                }
                val current = savedTimer as Int
                (toolBar.binding.cameraToolbarTimer as AppCompatImageView).setImageResource(
                    when (current) {
                        // Only 3, 6 and 9 have selected icons; any other value, such as the
                        // default 0, shows the closed-timer icon.
                        3 -> R.drawable.ic_more_timer_3_selected
                        6 -> R.drawable.ic_more_timer_6_selected
                        9 -> R.drawable.ic_more_timer_9_selected
                        else -> R.mipmap.ic_more_timer_close
                    }
                )
                toolBar.binding.cameraToolbarSize.setOnClickListener(ToolBarClickListener(toolBar, 3))
                toolBar.binding.cameraToolbarMore.setOnClickListener(ToolBarClickListener(toolBar, 4))
                toolBar.binding.cameraToolbarFlip.setOnClickListener(ToolBarClickListener(toolBar, 5))
            }
            // The size popup is built once; later type-1 inflations are ignored while sizePopup is
            // set.
            1 -> {
                if (toolBar.sizePopup == null) {
                    toolBar.initSize(view_)
                }
            }
            else -> if (toolBar.morePopup == null) {
                // Any type other than 0 and 1 builds the more popup, likewise only while morePopup
                // is null.
                toolBar.initMore(view_)
            }
        }
    }
}
