package com.faceunity.camera4.adapter

fun HotFeatureViewHolder.loadFeatureImage(position: Int) {
    // elementAt walks to position; a position outside items throws.
    val data = items.elementAt(position)
    val request = requestManager.b().p(data.localRes).N(data.remoteImgPath)
    request.L(imageLoader).I(featureImage)
}
