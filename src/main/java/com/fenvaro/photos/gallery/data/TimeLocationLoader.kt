/*
 * Gets location images from the store database via ObjectWrapper, cast to a mutable
 * TimeLocationItem list.
 */
package com.fenvaro.photos.gallery.data

import app.media.ObjectWrapper
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem

internal suspend fun MediaDataManager.timeLocationLoader(): MutableList<TimeLocationItem> =
    ObjectWrapper(store.database).getLocationImage() as MutableList<TimeLocationItem>
