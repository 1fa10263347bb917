package com.fenvaro.photos.gallery.data.bean

/** Row of the CacheImageItem table: an image the app keeps in its own cache folder (cachePath). */
class CacheImageItem(id: Int) : ImageItem(id) {
    @JvmField var cachePath: String? = null
}
