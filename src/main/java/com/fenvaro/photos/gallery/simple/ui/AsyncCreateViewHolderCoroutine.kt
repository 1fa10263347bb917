/*
 * Wraps an inflated item view in a view holder chosen by item type, then hands the holder to the
 * scroll listener's pool for that type through release. The listener's adapter must be a
 * MediaAdapter, or the cast throws, because the holders take its holder listener. Types 4 to 8 are
 * mapped; any other type drops the view. Each type's pool is created on first use with the
 * listener's prefetch distance.
 */
package com.fenvaro.photos.gallery.simple.ui

import gallery.adapter.MediaAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gallery.media.AdViewHolder
import app.gallery.media.ImageViewHolder
import app.gallery.media.VideoViewHolder

class AsyncCreateViewHolderCoroutine(
    private val scrollListener: PrefetchScrollListener,
    private val view: View,
    private val itemType: Int
) {

    fun run() {
        val adapter = scrollListener.adapter as MediaAdapter
        val listener = adapter.holderListener
        val viewHolder: RecyclerView.ViewHolder? = when (itemType) {
            4 -> AdViewHolder(view)
            5 -> VideoViewHolder(view, listener)
            6 -> ImageViewHolder(view, listener)
            7 -> ImageViewHolder(view, listener)
            8 -> VideoViewHolder(view, listener)
            else -> null
        }
        if (viewHolder == null) {
            return
        }
        if (scrollListener.viewHolderCache.get(itemType) == null) {
            scrollListener.viewHolderCache.put(itemType, ViewHolderPool(scrollListener.prefetchDistance))
        }

        (scrollListener.viewHolderCache.get(itemType))?.release(viewHolder)
    }


}
