/*
 * Inflates one item layout in the caller's coroutine context, then switches to the main dispatcher
 * to build and pool its view holder; on an inflation failure it logs the error and pools nothing.
 */
package com.fenvaro.photos.gallery.simple.ui

import android.util.Log
import android.view.InflateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AsyncInflateViewHolderCoroutine(
    private val scrollListener: PrefetchScrollListener,
    private val layoutResId: Int,
    private val itemType: Int
) {

    suspend fun run() {
        try {
            // With a null parent, the layout params of the XML root are not applied.
            val view = scrollListener.inflater.inflate(layoutResId, null)
            withContext(Dispatchers.Main) {
                AsyncCreateViewHolderCoroutine(scrollListener, view, itemType).run()
            }
        } catch (e: InflateException) {
            Log.e("RecyclerViewItemFactory", "asyncCreateViewHolder: ", e)
        }


    }


}
