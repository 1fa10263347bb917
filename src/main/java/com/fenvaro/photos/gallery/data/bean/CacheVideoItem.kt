package com.fenvaro.photos.gallery.data.bean

/** Row of the CacheVideoItem table: a video the app keeps in its own cache folder (cachePath). */
class CacheVideoItem(id: Int) : VideoItem(id) {
    @JvmField var cachePath: String? = null
}
