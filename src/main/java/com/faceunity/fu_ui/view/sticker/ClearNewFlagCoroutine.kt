/*
 * The source object is never mutated: a copy is made, changed and written on Dispatchers.IO, so
 * the caller's category still reads as marked. A category without the mark causes no database
 * write.
 */
package com.faceunity.fu_ui.view.sticker

import com.faceunity.fu_ui.database.dbBean.StickerCategory
import com.faceunity.fu_ui.database.repository.StickerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Stores a copy of the category with its "new or updated" mark cleared
internal class ClearNewFlagCoroutine(
  private val category: StickerCategory,
  private val owner: BaseStickerFragment2
) : suspend (CoroutineScope) -> Unit {
  /**
   * The third argument is ignored; this overload only forwards the first two.
   */
  constructor(category: StickerCategory, owner: BaseStickerFragment2, c: Any?) : this(category, owner)

  override suspend fun invoke(scope: CoroutineScope) {
    if (category.isNewOrUpdate) {
      StickerCategory(category)
          .also {
            it.isNewOrUpdate = false
          }
          .also { withContext(Dispatchers.IO) { StickerRepository.getInstance().dao.updateCategories(listOf(it)) } }
    }
  }
}
