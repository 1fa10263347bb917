/*
 * Click listener whose action, fixed at construction, picks what a toolbar tap does: 0 cycles the
 * music-filter effect, 1 opens settings, 2 steps the capture timer, 3 and 4 show the size and more
 * popups, and any other value toggles the camera type. Effect and timer values live in MMKV, so
 * each tap advances from the last stored value. The effect and camera branches also emit events on
 * the view-mode events flow. Each popup is built on its first tap, then centred horizontally with
 * its arrow under the tapped button.
 */
package com.faceunity.fu_ui.widget.camera

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.propdata.TextureBundle as BundleAsset
import com.faceunity.fu_ui.view.SettingsActivity
import com.faceunity.fu_ui.view.TextItem
import com.faceunity.fu_ui.view.ViewEvent
import com.faceunity.fu_ui.widget.custom.PopupArrowView
import com.tencent.mmkv.MMKV
import effect.MusicFilter
import com.faceunity.core.controller.musicFilter.b_2 as EffectRenderer
import app.config.MmkvStore
import sweet.selfie.beauty.camera.ar.R

internal class ToolBarClickListener(
    private val toolBar: CameraToolBarView,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Cycle through the three music filter effects
                val number: Any = 0
                // The default is the Int 0, so only the last branch runs: decodeInt returns the
                // stored effect, or 0 when the key is absent.
                val stored: Any? = if (number is Boolean) {
                    val mmkv: MMKV = MmkvStore.getMmkv()
                    androidx.activity.h_2.g(number, mmkv, "key_camera_effect")
                } else if (number is ByteArray) {
                    MmkvStore.getMmkv().decodeBytes("key_camera_effect", number)
                } else if (number is Double) {
                    MmkvStore.getMmkv().decodeDouble("key_camera_effect", number)
                } else if (number is Float) {
                    MmkvStore.getMmkv().decodeFloat("key_camera_effect", number)
                } else {
                    MmkvStore.getMmkv().decodeInt("key_camera_effect", (number as Number).toInt())
                }
                // Advances modulo 3, so 0 becomes 1, 1 becomes 2 and 2 wraps to 0; a stored 5
                // would give (5 + 1) % 3 = 0.
                val effect = ((stored as Int) + 1) % 3
                MmkvStore.encode(effect, "key_camera_effect")
                // Throws if moreBinding is still null, so the more popup must have been built
                // before this action fires.
                val moreBinding = toolBar.moreBinding!!
                // The button shows as selected for effects 1 and 2, and unselected for 0.
                moreBinding.effectButton.isSelected = effect != 0
                val iconRes: Int
                val textRes: Int
                // Each when branch assigns all four values; the null paths in the else branch mean
                // no filter and no music.
                val bundlePath: String?
                val musicPath: String?
                when (effect) {
                    1 -> {
                        iconRes = R.mipmap.douyin_01
                        textRes = R.string.more_effect_1
                        bundlePath = "effect/musicfilter/douyin_01.bundle"
                        musicPath = "effect/musicfilter/douyin_01.mp3"
                    }
                    2 -> {
                        iconRes = R.mipmap.douyin_02
                        textRes = R.string.more_effect_2
                        bundlePath = "effect/musicfilter/douyin_02.bundle"
                        musicPath = "effect/musicfilter/douyin_02.mp3"
                    }
                    else -> {
                        textRes = R.string.more_effect
                        iconRes = R.mipmap.ic_more_effect_none
                        bundlePath = null
                        musicPath = null
                    }
                }
                toolBar.moreBinding!!.effectIcon.setImageResource(iconRes)
                val string = toolBar.resources.getString(textRes)
                toolBar.moreBinding!!.effectText.text = string
                val viewMode = toolBar.viewMode
                val holder = viewMode.effectHolder()
                // A bundle path installs a fresh MusicFilter on the effect holder and null removes
                // it; the renderer then gets the same value, so holder and renderer agree.
                if (bundlePath != null) {
                    holder.musicFilter = MusicFilter(BundleAsset(bundlePath))
                } else {
                    holder.musicFilter = null
                }
                (holder.renderer as EffectRenderer).setMusicFilter(holder.musicFilter as MusicFilter?)
                // The event carries the music path, null when the effect is off, and tryEmit sends
                // it without suspending.
                val event = TextItem(musicPath)
                viewMode.events.tryEmit(event)
            }
            1 -> {
                // Opens SettingsActivity from the toolbar's context, then dismisses the more popup
                // if one exists.
                val intent = Intent(toolBar.context, SettingsActivity::class.java)
                toolBar.context.startActivity(intent)
                toolBar.morePopup?.dismiss()
            }
            2 -> {
                // Step the timer through 0, 3, 6 and 9 seconds
                val number: Any = 0
                // As with the effect, the Int default sends the read to decodeInt, which returns 0
                // when nothing is stored.
                val stored: Any? = if (number is Boolean) {
                    val mmkv: MMKV = MmkvStore.getMmkv()
                    androidx.activity.h_2.g(number, mmkv, "key_camera_timer")
                } else if (number is ByteArray) {
                    MmkvStore.getMmkv().decodeBytes("key_camera_timer", number)
                } else if (number is Double) {
                    MmkvStore.getMmkv().decodeDouble("key_camera_timer", number)
                } else if (number is Float) {
                    MmkvStore.getMmkv().decodeFloat("key_camera_timer", number)
                } else {
                    MmkvStore.getMmkv().decodeInt("key_camera_timer", (number as Number).toInt())
                }
                // Adds 3 seconds modulo 12, giving 0, 3, 6, 9 and back to 0; a stored 4 would give
                // 7, which falls to the closed icon below.
                val timer = ((stored as Int) + 3) % 12
                MmkvStore.encode(timer, "key_camera_timer")
                // The filter colour tints the button only while the timer is off; a running timer
                // shows the icon's own colours.
                if (timer == 0) {
                    (toolBar.binding.timerButton as AppCompatImageView).setColorFilter(toolBar.filterColor)
                } else {
                    (toolBar.binding.timerButton as AppCompatImageView).clearColorFilter()
                }
                val timerButton = toolBar.binding.timerButton as AppCompatImageView
                // Only 3, 6 and 9 have selected icons; 0 and any other value show the closed icon.
                val iconRes = when (timer) {
                    3 -> R.drawable.ic_more_timer_3_selected
                    6 -> R.drawable.ic_more_timer_6_selected
                    9 -> R.drawable.ic_more_timer_9_selected
                    else -> R.mipmap.ic_more_timer_close
                }
                timerButton.setImageResource(iconRes)
            }
            3 -> {
                // Inflates the size layout only while no popup exists; the !! on sizeBinding and
                // sizePopup below throw unless initSize filled them.
                if (toolBar.sizePopup == null) {
                    val popupView = LayoutInflater.from(toolBar.context).inflate(R.layout.layout_toolbar_size, null)
                    toolBar.initSize(popupView)
                }
                val popupWidth = toolBar.resources.getDimension(R.dimen.toolbar_size_popup_width).toInt()
                // getLocationOnScreen fills this array with the button's top-left x and y in
                // screen pixels.
                val location = IntArray(2)
                (toolBar.binding.sizeButton as AppCompatImageView).getLocationOnScreen(location)
                val widthPixels = toolBar.context.resources.displayMetrics.widthPixels
                val arrowWidth = toolBar.resources.getDimension(R.dimen.camera_toolbar_arrow_width).toInt()
                val left = location[0]
                val anchorCenter = (toolBar.binding.sizeButton as AppCompatImageView).width / 2 + left
                // The popup is centred on screen, and the arrow margin puts the arrow's centre
                // under the button: with a screen 1080 wide and a popup 600 wide, popupX is 240; a
                // button at left 900 and 80 wide has its centre at 940; an arrow 40 wide then gets
                // a margin of 940 - 20 - 240 = 680.
                val popupX = (widthPixels - popupWidth) / 2
                val arrowMargin = anchorCenter - arrowWidth / 2 - popupX
                val sizeBinding = toolBar.sizeBinding!!
                val layoutParams = (sizeBinding.arrowView as PopupArrowView).layoutParams
                (layoutParams as ConstraintLayout.LayoutParams).marginStart = arrowMargin
                (toolBar.sizeBinding!!.arrowView as PopupArrowView).requestLayout()
                val top = location[1]
                // The popup's top edge sits at the button's bottom edge on screen.
                val popupY = (toolBar.binding.sizeButton as AppCompatImageView).height + top
                val sizePopup = toolBar.sizePopup!!
                // Gravity 0 (no gravity) makes popupX and popupY offsets from the screen's
                // top-left corner.
                sizePopup.showAtLocation(toolBar, 0, popupX, popupY)
            }
            4 -> {
                // Builds the more popup lazily with initMore, as the size branch does with
                // initSize.
                if (toolBar.morePopup == null) {
                    val popupView = LayoutInflater.from(toolBar.context).inflate(R.layout.layout_toolbar_more, null)
                    toolBar.initMore(popupView)
                }
                val popupWidth = toolBar.resources.getDimension(R.dimen.toolbar_more_popup_width).toInt()
                val location = IntArray(2)
                (toolBar.binding.moreButton as AppCompatImageView).getLocationOnScreen(location)
                val widthPixels = toolBar.context.resources.displayMetrics.widthPixels
                val message = "showMorePopup: mScreenWidth = $widthPixels  popupWidth = $popupWidth"
                Log.e(toolBar.logTag, message)
                val arrowWidth = toolBar.resources.getDimension(R.dimen.camera_toolbar_arrow_width).toInt()
                val left = location[0]
                val anchorCenter = (toolBar.binding.moreButton as AppCompatImageView).width / 2 + left
                // Same centring and arrow arithmetic as the size branch, applied to the more
                // button.
                val popupX = (widthPixels - popupWidth) / 2
                val arrowMargin = anchorCenter - arrowWidth / 2 - popupX
                val moreBinding = toolBar.moreBinding!!
                val layoutParams = moreBinding.arrowView.layoutParams
                (layoutParams as ConstraintLayout.LayoutParams).marginStart = arrowMargin
                toolBar.moreBinding!!.arrowView.requestLayout()
                val top = location[1]
                val popupY = (toolBar.binding.moreButton as AppCompatImageView).height + top
                val morePopup = toolBar.morePopup!!
                morePopup.showAtLocation(toolBar, 0, popupX, popupY)
            }
            else -> {
                // cameraType alternates between 0 and 1, and a ViewEvent is emitted after each
                // switch.
                toolBar.cameraType = (toolBar.cameraType + 1) % 2
                val viewMode = toolBar.viewMode
                val event = ViewEvent()
                viewMode.events.tryEmit(event)
                val moreBinding = toolBar.moreBinding
                val toggleItem: View? = moreBinding?.toggleItem
                // While cameraType is 0 the toggle item is dimmed to half opacity and disabled; at
                // 1 it is fully opaque and enabled. The ?. calls skip this when the more popup has
                // not been built.
                toggleItem?.alpha = if (toolBar.cameraType == 0) 0.5F else 1.0F
                val itemView: View? = toolBar.moreBinding?.toggleItem
                itemView?.isEnabled = toolBar.cameraType == 1
            }
        }
    }
}
