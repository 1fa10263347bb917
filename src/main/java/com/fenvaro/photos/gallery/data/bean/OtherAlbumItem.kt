package com.fenvaro.photos.gallery.data.bean

import android.content.Context
import java.util.concurrent.atomic.AtomicInteger

/** The "other albums" entry that stands for several folders: their names, up to four covers and how many more. */
class OtherAlbumItem(title: String?, imageCount: AtomicInteger, videoCount: AtomicInteger) :
    AlbumItem(5, title, "null", imageCount, videoCount) {
    @JvmField val names = StringBuilder()
    @JvmField val previewItems = ArrayList<MediaItem>()
    @JvmField var extraCount = 0
    @JvmField var subtitle: String? = null

    fun setCovers(items: List<MediaItem>) {
        previewItems.clear()
        previewItems.addAll(items)
        cover = items.firstOrNull()
    }

    fun getTitle(context: Context): String = names.toString()
}
