/*
 * Passes imageItems through imageDao.process, leaving the cast result in the caller's reference
 * cell.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.ImageItem
import kotlin.jvm.internal.Ref

internal suspend fun MediaRepository.convertImageItems(insertImageItems: Ref.ObjectRef<List<ImageItem>>) {
    insertImageItems.element = imageDao.process(imageItems) as List<ImageItem>
}
