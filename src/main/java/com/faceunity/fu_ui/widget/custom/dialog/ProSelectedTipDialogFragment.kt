/*
 * Shows a full-screen dialog with an option tied to onAdClick and one tied to onSubscriptionClick,
 * over a collage_dialog_back_ground backdrop, plus an optional title taken from selectedStatus.
 * onCreateView first sizes the window to the whole screen, hides the status and navigation bars in
 * immersive mode and, on API 28 and later, passes the attributes through
 * WindowAttributesHelper.applyApi28. It then inflates the layout, binds its views into a gp_2 and
 * wires the clicks. Every click dismisses the dialog, and the two option clicks then run their
 * callback.
 */
package com.faceunity.fu_ui.widget.custom.dialog

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import compat.WindowAttributesHelper

import com.google.android.gms.internal.ads.gp_2

import sweet.selfie.beauty.camera.ar.R

class ProSelectedTipDialogFragment: DialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * 0 hides the title view. Any other value is passed to getString as a string resource id, so
     * it must name an existing string or getString throws Resources.NotFoundException. It is read
     * once, in onCreateView.
     */
    var selectedStatus = 0
    lateinit var binding: gp_2
    /**
     * Both callbacks are lateinit and are only invoked on a click, after dismiss(). Clicking an
     * option whose callback was never set throws UninitializedPropertyAccessException.
     */
    lateinit var onAdClick: () -> Unit
    lateinit var onSubscriptionClick: () -> Unit
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
            // Asserts the dialog has a window. Zero decor padding and MATCH_PARENT size let the
            // layout cover the whole screen.
            val window = it.window!!
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            // Writing the attributes back is what makes the window apply the new size.
            window.attributes = attributes
            it.window?.setGravity(Gravity.BOTTOM)
            it.window?.setBackgroundDrawableResource(R.color.collage_dialog_back_ground)
        }
        // Unlike the let above, this asserts the dialog exists. The flags lay content out behind
        // the system bars and hide them, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the navigation
        // bar color set below take effect.
        dialog!!.window?.apply {
            //全面屏问题
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置底部导航栏颜色
            navigationBarColor = this@ProSelectedTipDialogFragment.context?.resources?.getColor(R.color.collage_dialog_back_ground,null)!!
            //刘海屏问题
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                // Reassigning attributes after applyApi28 applies whatever that helper changed.
                attributes.apply {
                    WindowAttributesHelper.applyApi28(this)
                    attributes = this
                }
        }
        // Inflated with attachToRoot false because a DialogFragment attaches the returned view
        // itself.
        val rootView = inflater.inflate(R.layout.layout_pro_selected_tip, container, false)
        // The first child view that cannot be found aborts with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val proSelectedAd = rootView.findViewById<ConstraintLayout>(R.id.pro_selected_ad)
            ?: throw missingView(R.id.pro_selected_ad)
        val proSelectedAdImg = rootView.findViewById<AppCompatImageView>(R.id.pro_selected_ad_img)
            ?: throw missingView(R.id.pro_selected_ad_img)
        val proSelectedAdText = rootView.findViewById<AppCompatTextView>(R.id.pro_selected_ad_text)
            ?: throw missingView(R.id.pro_selected_ad_text)
        val proSelectedClose = rootView.findViewById<ImageView>(R.id.pro_selected_close)
            ?: throw missingView(R.id.pro_selected_close)
        val proSelectedPlayAdImg = rootView.findViewById<AppCompatImageView>(R.id.pro_selected_play_ad_img)
            ?: throw missingView(R.id.pro_selected_play_ad_img)
        val proSelectedSubscription = rootView.findViewById<ConstraintLayout>(R.id.pro_selected_subscription)
            ?: throw missingView(R.id.pro_selected_subscription)
        val proSelectedSubscriptionImg = rootView.findViewById<AppCompatImageView>(R.id.pro_selected_subscription_img)
            ?: throw missingView(R.id.pro_selected_subscription_img)
        val proSelectedSubscriptionText = rootView.findViewById<AppCompatTextView>(R.id.pro_selected_subscription_text)
            ?: throw missingView(R.id.pro_selected_subscription_text)
        val proSelectedTitle = rootView.findViewById<AppCompatTextView>(R.id.pro_selected_title)
            ?: throw missingView(R.id.pro_selected_title)
        binding = gp_2(
            rootView as ConstraintLayout,
            proSelectedAd,
            proSelectedAdImg,
            proSelectedAdText,
            proSelectedClose,
            proSelectedPlayAdImg,
            proSelectedSubscription,
            proSelectedSubscriptionImg,
            proSelectedSubscriptionText,
            proSelectedTitle
        )
        // Example: selectedStatus 0 sets the view in binding.j to GONE. A nonzero id makes it
        // VISIBLE and shows that string.
        when(selectedStatus){
            0 -> (binding.j as AppCompatTextView).visibility = View.GONE
            else -> {
                (binding.j as AppCompatTextView).visibility = View.VISIBLE
                (binding.j as AppCompatTextView).text = getString(selectedStatus)
            }
        }


        (binding.a as ConstraintLayout).setOnClickListener { dismiss() }
        (binding.e as ImageView).setOnClickListener { dismiss() }
        (binding.g as ConstraintLayout).setOnClickListener { dismiss();onSubscriptionClick.invoke() }
        (binding.b as ConstraintLayout).setOnClickListener { dismiss();onAdClick.invoke() }
        // Each option runs dismiss() before its callback; the root and the close image only
        // run dismiss().
        return binding.a as ConstraintLayout
    }
}
