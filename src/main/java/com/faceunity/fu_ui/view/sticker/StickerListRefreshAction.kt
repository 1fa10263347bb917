/*
 * When invoked, takes the adapter's sticker beans that have a positive stickerId and copies each
 * one, keeping userCount and setting downloadState to 0. It then deletes those copies from the
 * sticker database on the IO dispatcher inside the fragment's lifecycle scope. A copy whose local
 * bundle path equals the selected prop's path first clears the sticker in the local view model.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.lifecycleScope
import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.faceunity.fu_ui.database.repository.StickerRepository
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StickerListRefreshAction(
    private val fragment: BaseStickerListFragment,
) : () -> Unit {
    override fun invoke() {
        // Does nothing when no adapter is set.
        val stickerAdapter = fragment.stickerAdapter ?: return
        val currentList = stickerAdapter.currentList
        val arrayList = ArrayList<StickerBean>()
        for (next in currentList) {
            next as StickerBean
            // Only positive ids are kept: for ids 5, 0 and -1, only 5 is deleted.
            if (next.stickerId > 0) {
                arrayList.add(next)
            }
        }
        val arrayList2 = ArrayList<StickerBean>(arrayList.size)
        for (stickerBean in arrayList) {
            val copy = stickerBean.copy()
            fragment.selectedProp?.let { pendingAdapter ->
                val context = fragment.context
                if (context != null && Intrinsics.areEqual(
                        pendingAdapter.propInfo.path,
                        copy.getLocalBundlePath(context),
                    )
                ) {
                    // Runs on the calling thread, before deletion, once for each copy whose paths
                    // pass Intrinsics.areEqual.
                    fragment.localViewModel.clearSticker()
                }
            }
            copy.userCount = stickerBean.userCount
            copy.downloadState = 0
            arrayList2.add(copy)
        }
        // The launch is tied to the fragment's lifecycle, so it is cancelled if the fragment is
        // destroyed first.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.categoryViewModel
            StickerRepository.getInstance().dao.deleteStickers(arrayList2)
        }
    }
}
