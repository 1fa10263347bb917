package com.fenvaro.photos.gallery.simple.ui.detail

import com.fenvaro.photos.gallery.data.bean.MediaItem

class MediaListUpdater(private val selectFragment: BaseDetailFragment) : (List<MediaItem>?) -> Unit {

    /**
     * A null or empty list finishes the host activity because no page remains. Otherwise the list
     * is replaced before the adapter is refreshed and notified, and the pager moves to the index
     * CurrentIndexObserver stored while the list was still empty.
     */
    override fun invoke(mediaItems: List<MediaItem>?) {
        if (mediaItems != null && !mediaItems.isEmpty()) {
            this.selectFragment.items.clear()
            this.selectFragment.items.addAll(mediaItems)
            this.selectFragment.pagerAdapter.refreshIds()
            this.selectFragment.pagerAdapter.notifyDataSetChanged()
            if (this.selectFragment.currentIndex in mediaItems.indices) {
                this.selectFragment.viewPager.setCurrentItem(this.selectFragment.currentIndex, false)
            }
        } else {
            selectFragment.activity?.finish()
        }
    }
}
