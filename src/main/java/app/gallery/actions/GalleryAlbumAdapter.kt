package app.gallery.actions

import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragmentHolder

/** The album list's header adapter as GalleryActionClickListener uses it: its action button runs [callback]; its search button opens search from [photosHolder]'s screen. */
class GalleryAlbumAdapter {
    @JvmField var callback: (() -> Unit)? = null
    @JvmField var photosHolder: PhotosFragmentHolder? = null
}
