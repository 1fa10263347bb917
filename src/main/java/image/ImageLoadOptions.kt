package image

import com.bumptech.glide.request.RequestOptions

// Glide options of the background panel's thumbnails.
object ImageLoadOptions {
    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions().centerCrop()
}
