package com.fenvaro.photos.gallery

// The host app's gallery hooks: items shown ahead of the media in the picker grid.
class GalleryHost(@JvmField val cGalleryCallback: GalleryCallback)

class GalleryCallback {
    @JvmField
    val sampleItems = ArrayList<Any>()
}
