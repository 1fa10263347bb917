package com.fenvaro.photos.gallery.data.bean

import gallery.MediaItem2

/** A non-media row of a media list (a section header) with its own stable id. */
open class GroupItem : MediaItem2() {
    @JvmField var id: Int = 0
}
