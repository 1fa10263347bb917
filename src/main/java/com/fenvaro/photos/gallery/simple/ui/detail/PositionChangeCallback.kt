/*
 * Applies a posted position to the fragment and moves the pager only when items exist and the
 * index is in range; a null position throws at the assertion.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import kotlin.jvm.internal.Lambda

class PositionChangeCallback(private val fragment: BaseDetailFragment) :
    Lambda<Unit>(1),
    (Int?) -> Unit {
    override fun invoke(position: Int?) {
        fragment.currentIndex = position!!
        if (fragment.items.isNotEmpty() && fragment.currentIndex in fragment.items.indices) {
            fragment.viewPager.setCurrentItem(fragment.currentIndex, false)
        }
    }
}
