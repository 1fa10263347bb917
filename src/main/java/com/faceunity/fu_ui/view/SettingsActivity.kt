package com.faceunity.fu_ui.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.insets.InsetsMarginListener
import billing.InAppBillingAndAdsManager
import sweet.selfie.beauty.camera.ar.R

/**
 * The camera settings screen: a toolbar with back, and SettingsFragment (the R.xml.camera_settings preferences)
 * below it, kept clear of the system bars.
 */
class SettingsActivity : GeneratedComponentActivity(1) {
    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager
    lateinit var binding: Binding
    var lastHeight = 0
    var statusBarHeight = 0
    var navigationBarHeight = 0

    /** The screen's views: the root, its toolbar and the fragment container (also called frame). */
    class Binding(val root: ConstraintLayout, val toolbar: Toolbar, val container: FrameLayout) {
        val frame: FrameLayout get() = container
    }

    fun getBilling(): InAppBillingAndAdsManager = inAppBillingAndAdsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = ConstraintLayout(this)
        val toolbar = Toolbar(this).apply {
            id = View.generateViewId()
            setTitle(R.string.camera_settings)
        }
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        root.addView(toolbar, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
        root.addView(container, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0).apply {
            topToBottom = toolbar.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
        binding = Binding(root, toolbar, container)
        setContentView(root)
        initSettings(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, SettingsFragment()).commit()
        }
    }

    companion object {
        /** Back on the toolbar finishes the screen; the bars' insets become the toolbar's and container's margins. */
        @JvmStatic
        fun initSettings(activity: SettingsActivity) {
            activity.binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            activity.binding.toolbar.setNavigationOnClickListener { FinishActivityAction(activity).invoke() }
            activity.binding.root.setOnApplyWindowInsetsListener(InsetsMarginListener(activity, 2))
        }
    }
}
