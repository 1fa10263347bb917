package com.fenvaro.photos.gallery.simple.widget.video.frame

import android.net.Uri

/** One frame of the video strip: the video and the frame time in ms; Uri.EMPTY marks an end placeholder. */
class Thumbnail(val uri: Uri, val timeMs: Long)
