package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.TimeLocationItem

// Time-and-place grouping calls; they wait on ObjectWrapper's location grouping.

suspend fun TimeLocationLoader(manager: MediaDataManager) = manager.timeLocationLoader()

suspend fun ResolveTimeLocationItem(manager: MediaDataManager, item: TimeLocationItem) = manager.resolveTimeLocationItem(item)
