package childadapter

import android.view.LayoutInflater
import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks
import com.fenvaro.photos.gallery.simple.ui.media.MediaListChangeListener
import gallery.adapter.MediaAdapter

/** Media grid of one album: image and video holders from MediaAdapter, no header rows. */
class AlbumChildAdapter(
    inflater: LayoutInflater,
    listener: MediaListChangeListener,
    callbacks: PickerMediaCallbacks,
) : MediaAdapter(inflater, listener, callbacks)
