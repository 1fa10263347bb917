package app.gallery.media2

import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.bean.MediaItem

/** Runs one step over each item with progress, then one final step for the whole batch. */
abstract class BaseMediaTask(@JvmField val items: List<*>, @JvmField val listener: LoadProgressListener?) {
    open fun moveItem(mediaItem: MediaItem) = processItem(mediaItem)

    open fun processItem(mediaItem: MediaItem) {}

    open fun commit() = onProcessed()

    open fun onProcessed() {}

    fun run() {
        listener?.onProgress(items.size)
        items.forEachIndexed { index, item ->
            if (item is MediaItem) moveItem(item)
            listener?.onItemFailed(index)
        }
        commit()
        listener?.onComplete()
    }
}
