package events

/** Posted when a gallery batch job finished; [type] 0 means the album list changed. */
class GalleryEvent(@JvmField val type: Int)
