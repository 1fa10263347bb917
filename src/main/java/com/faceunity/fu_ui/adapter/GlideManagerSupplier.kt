/*
 * Builds a Glide RequestManager for the adapter's context on each call.
 */
package com.faceunity.fu_ui.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

internal class GlideManagerSupplier(private val adapter: StickerAdapter2) : () -> RequestManager {
    override fun invoke(): RequestManager = Glide.with(adapter.context)

}
