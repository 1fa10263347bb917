package com.faceunity.fu_ui.view.sticker

import androidx.viewpager2.widget.ViewPager2
import com.faceunity.fu_ui.view.IntStringItem

// Restores the pager page and, once after loading, jumps to the selected category if it is in range
internal class SelectedPageUpdater(private val owner: BaseStickerFragment2) : Function0<Unit> by {
  owner.isReloadPending = true
  (owner.viewBinding.j as ViewPager2).setCurrentItem(owner.selectedPosition,
      /* smoothScroll = */ false)
  if (owner.isCategoryLoaded) {
    // Cleared first, so the jump happens only once per load.
    owner.isCategoryLoaded = false
    val newPosition = when(val st = owner.getStickerDao().selection.value) {
        is IntStringItem -> {
            val itemCount = owner.adapter.itemCount
            // A selection outside the range is ignored. For example, position 5 with 5 items keeps
            // the restored page.
            st.code.takeIf { index ->
                index >= 0 && index < itemCount
            }
        }
        else -> null
    }
    newPosition?.let {
        (owner.viewBinding.j as ViewPager2).setCurrentItem(it,  /* smoothScroll = */ false)
    }
  }
}
