package bitmaps

import android.graphics.Bitmap

// Glide's bitmap pool as the code implements it.
interface BitmapRecycler {
    fun put(bitmap: Bitmap)

    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun clearMemory()

    fun trimMemory(level: Int)
}
