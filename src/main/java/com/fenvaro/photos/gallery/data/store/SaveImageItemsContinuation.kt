/*
 * Fills in image sizes for the list in the reference cell, then returns that same list.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.ImageItem
import kotlin.jvm.internal.Ref

internal suspend fun MediaRepository.saveImageItems(insertImageItems: Ref.ObjectRef<List<ImageItem>>): List<ImageItem> {
    val items = insertImageItems.element
    albumMediaDao.fillImageSizes(items)
    return items
}
