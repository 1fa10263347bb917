/*
 * A labelled switch row for the slideshow settings dialog. onFinishInflate finds the label and
 * switch, applies any stored text resource and checked state, and then registers the row as the
 * switch's listener. Each toggle goes to the registered callback, which is cast to the dialog that
 * holds the sibling rows. Calling setCheck on a sibling from there fires that sibling's own
 * listener in turn, so one change can ripple across rows.
 */
package com.fenvaro.photos.gallery.common.lib.widget.slider

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import app.slideshow.CheckChangeListener
import app.slideshow.SlideShowSettingDialog
import sweet.selfie.beauty.camera.ar.R

class SlideShowSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), CompoundButton.OnCheckedChangeListener {
    private lateinit var mTxtView: AppCompatTextView
    private lateinit var mSwitch: SwitchCompat
    /**
     * Zero means no label resource was given, so onFinishInflate keeps the inflated text.
     */
    private var txtResId: Int = 0
    /**
     * Applied to the switch in onFinishInflate; setCheck keeps it in step.
     */
    private var checked: Boolean = false
    private var checkChangeCallback: CheckChangeListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        mTxtView = findViewById(R.id.cgallery_slide_setting_txt)
        if (txtResId != 0) {
            mTxtView.setText(txtResId)
        }
        mSwitch = findViewById(R.id.cgallery_slide_setting_switch)
        mSwitch.isChecked = checked
        mSwitch.setOnCheckedChangeListener(this)
    }

    /**
     * Needs onFinishInflate to have run, because mSwitch is lateinit. A real change of state fires
     * onCheckedChanged, so calls made from inside that method can cascade.
     */
    fun setCheck(b: Boolean) {
        this.checked = b
        mSwitch.isChecked = b
    }

    /**
     * Reads the live switch rather than the stored field, so it reflects user toggles.
     */
    fun isChecked(): Boolean {
        return mSwitch.isChecked
    }

    /**
     * Also needs inflation done, since it writes to mTxtView directly.
     */
    fun setTxtId(resId: Int) {
        this.txtResId = resId
        mTxtView.setText(resId)
    }

    fun setCheckChangeCallback(l: CheckChangeListener?) {
        this.checkChangeCallback = l
    }

    // Keeps at least one available media type selected and clears play orders that exclude each other.
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Does nothing when no callback is set. Any callback that is not a SlideShowSettingDialog
        // makes the cast throw.
        checkChangeCallback?.apply {
            val dialog = this as SlideShowSettingDialog
            when (id) {
                R.id.cgallery_slide_show_contain_image -> {
                    val containImageDefault = dialog.containImageDefault
                    // Example: video is off and images exist, and the user turns image off. Image
                    // is checked again, which re-enters this method with isChecked true and stops
                    // there, because the second test needs containImageDefault false.
                    if (!isChecked && !dialog.containVideoView.isChecked() && containImageDefault) {
                        dialog.containImageView.setCheck(true)
                        Toast.makeText(context, R.string.cgallery_slide_show_select_toast, Toast.LENGTH_SHORT).show()
                    }

                    // The forced uncheck re-enters with isChecked false. The first test then fails
                    // on containImageDefault, so the two branches cannot loop.
                    if (!containImageDefault && isChecked) {
                        dialog.containImageView.setCheck(false)
                        Toast.makeText(context, R.string.photos_localmedia_ui_signed_out_empty_state_title,Toast.LENGTH_SHORT).show()
                    }
                }

                R.id.cgallery_slide_show_contain_video -> {
                    val containVideoDefault = dialog.containVideoDefault
                    // Same as the image branch, with the two rows swapped.
                    if (!isChecked && !dialog.containImageView.isChecked() && containVideoDefault) {
                        dialog.containVideoView.setCheck(true)
                        Toast.makeText(context, R.string.cgallery_slide_show_select_toast, Toast.LENGTH_SHORT).show()
                    }

                    if (!containVideoDefault && isChecked) {
                        dialog.containVideoView.setCheck(false)
                        Toast.makeText(context, R.string.empty_video, Toast.LENGTH_SHORT).show()
                    }
                }

                R.id.cgallery_slide_show_random_order -> {
                    // Only turning random on acts. The forced unchecks re-enter the reverse and
                    // loop branches with isChecked false, and those branches do nothing.
                    if (isChecked) {
                        dialog.reversePlaybackView.setCheck(false)
                        dialog.loopView.setCheck(false)
                    }
                }

                R.id.cgallery_slide_show_reverse_playback -> {
                    // Reverse and loop each exclude random, but they can both be on together.
                    if (isChecked) {
                        dialog.randomOrderView.setCheck(false)
                    }
                }

                R.id.cgallery_slide_show_loop -> {
                    if (isChecked) {
                        dialog.randomOrderView.setCheck(false)
                    }
                }
            }
        }
    }

}
