package com.fenvaro.photos.gallery.simple.ui.select.fragment

import event.AlbumRecentEvent
import androidx.activity.d_2
import com.fenvaro.photos.gallery.data.bean.AlbumItem

class SelectAlbumObserver(private val fragment: AlbumFragment) :
    Function1<List<AlbumItem>?, Unit> {
    override fun invoke(list: List<AlbumItem>?) {
        // A null list throws here before the adapter is touched.
        fragment.albumAdapter.updateAlbums(list!!)
        // Only for the first album list delivered
        if (fragment.initialized) {
            fragment.initialized = false
            // The picker opens on the first album of the list (the recent items).
            fragment.restoreSelectAlbumToRecent(AlbumRecentEvent())
            // Posted to the card's queue, so it runs after this callback returns.
            fragment.albumCard.post(d_2(fragment, 25))
        }
    }
}
