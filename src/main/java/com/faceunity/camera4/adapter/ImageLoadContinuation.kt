/*
 * Suspending block that loads the feature image for one position of a HotFeatureViewHolder. It
 * shows the item's local resource as a placeholder while Glide fetches the remote path into
 * featureImage, and reports to the holder's imageLoader listener.
 */
package com.faceunity.camera4.adapter

import android.graphics.drawable.Drawable
import app.effect.data.HotFeatureDetailData
import com.bumptech.glide.request.RequestListener
import kotlinx.coroutines.CoroutineScope

class ImageLoadContinuation(
    private val holder: HotFeatureViewHolder, private val position: Int, c: Any?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val data = holder.items.elementAt(position) as HotFeatureDetailData
        val request = holder.requestManager.asDrawable().placeholder(data.localRes).load(data.remoteImgPath)
        request.listener(holder.imageLoader as RequestListener<Drawable>).into(holder.featureImage)
    }
}
