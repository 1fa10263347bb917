package com.fenvaro.photos.gallery.data.sort

/** How album lists are sorted: by date of the newest item (0), by name (1), by size (2) or by item count (3). */
class SortManager(@JvmField var sortType: Int = 0, @JvmField var ascending: Boolean = false)
