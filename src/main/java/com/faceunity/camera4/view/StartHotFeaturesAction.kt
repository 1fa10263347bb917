package com.faceunity.camera4.view

import retrofit2.a_2

/**
 * Wraps the a_2.launchGallerySelect call so it can be used as a no-argument action.
 */
class StartHotFeaturesAction(
    private val activity: HotFeaturesActivity
) : () -> Unit {
    override fun invoke() {
        a_2.launchGallerySelect(activity, 2, 1, 1, null)
    }
}
