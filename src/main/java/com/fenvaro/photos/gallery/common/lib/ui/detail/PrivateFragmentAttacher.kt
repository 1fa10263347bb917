/*
 * Applied to each fragment in the activity: for a PrivateController it shows the owner's private
 * container and gives the controller the owner's itemChangeListener; it ignores other fragments.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail

import android.view.View

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

import privacy.PrivateController

class PrivateFragmentAttacher(private val owner: GalleryDetailFragment) :
    Lambda<Unit>(1), Function1<Fragment, Unit> {

    override fun invoke(it: Fragment) {
        if (it is PrivateController) {
            owner.mPrivateContainer.visibility = View.VISIBLE
            it.itemChangeListener = owner.itemChangeListener
        }
    }
}
