package com.faceunity.fu_ui.view

import androidx.fragment.app.FragmentActivity
import com.faceunity.camera4.hilt.NavigationHelper

class FuCallbackLambda(
    private val fragment: CameraFragment,
    private val viewHost: BeautyViewModel,
    private val activity: FragmentActivity,
) : Function0<Unit> {
    override fun invoke() {
        // Centre views are set up only when a centre layout is open; navigating up always
        // follows.
        if (fragment.mCenterLayoutId != -1) {
            fragment.setupCenterViews()
        }
        (viewHost.faceBeautyHelper as NavigationHelper).navigateUp(activity)
    }
}
