/*
 * Stores the received index on the detail fragment, then moves the pager there without animation,
 * but only when the index falls inside the loaded items.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

class CurrentIndexObserver(private val selectFragment: BaseDetailFragment) : (Int) -> Unit {

    override fun invoke(integer: Int) {
        this.selectFragment.currentIndex = integer
        if (this.selectFragment.items.isNotEmpty() && this.selectFragment.currentIndex >= 0 && selectFragment.currentIndex < this.selectFragment.items.size) {
            this.selectFragment.viewPager.setCurrentItem(this.selectFragment.currentIndex, false)
        }
    }
}
