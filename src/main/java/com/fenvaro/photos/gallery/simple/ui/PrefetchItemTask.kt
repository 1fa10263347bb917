package com.fenvaro.photos.gallery.simple.ui

import gallery.adapter.MediaAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Inflates one holder layout off the main thread, then pools a holder for its view type on the main thread. */
class PrefetchItemTask(
    private val scrollListener: PrefetchScrollListener,
    private val layoutId: Int,
    private val itemType: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The RecyclerView is passed only for its layout params; the view is not attached here.
        val view = scrollListener.inflater.inflate(layoutId, (scrollListener.adapter as MediaAdapter).recyclerView, false)
        withContext(Dispatchers.Main) { AsyncCreateViewHolderCoroutine(scrollListener, view, itemType).run() }
    }
}
