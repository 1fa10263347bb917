package com.fenvaro.photos.gallery.data.bean

/** Row of the FeaturedImageItem table: an image picked for a featured/memory set under featuredKey. */
class FeaturedImageItem(item: ImageItem) : ImageItem(item) {
    @JvmField var featuredKey: String? = null
    var featuredDateText: String?
        get() = featuredKey
        set(value) { featuredKey = value }

    override fun copy(): MediaItem = FeaturedImageItem(this).also { it.featuredKey = featuredKey }
}
