package com.fenvaro.photos.gallery.data.bean

/** Row of the FeaturedVideoItem table: a video picked for a featured/memory set under featuredKey. */
class FeaturedVideoItem(item: VideoItem) : VideoItem(item) {
    @JvmField var featuredKey: String? = null
    var featuredDurationText: String?
        get() = featuredKey
        set(value) { featuredKey = value }
}
