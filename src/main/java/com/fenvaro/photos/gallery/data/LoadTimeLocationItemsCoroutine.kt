/*
 * Builds time-and-location groups by passing the data store's current image and video lists to a
 * TimeLocationGrouper.
 */
package com.fenvaro.photos.gallery.data

import app.model.TimeLocationGrouper
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem

suspend fun MediaDataManager.loadTimeLocationItemsCoroutine(): List<TimeLocationItem> =
    TimeLocationGrouper(this.dataStore.imageItems, this.dataStore.videoItems).groupByTimeLocation()
