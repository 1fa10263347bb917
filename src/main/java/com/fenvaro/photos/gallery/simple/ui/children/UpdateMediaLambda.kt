package com.fenvaro.photos.gallery.simple.ui.children

import androidx.work.impl.j0_2
import com.google.android.gms.internal.measurement.e1_2
import com.fenvaro.photos.gallery.simple.viewmodel.UpdateMediaItemsJob
import compat.StorageCompat
import kotlinx.coroutines.f0_2

class UpdateMediaLambda(private val fragment: CutoutChildrenFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        val sourceType = fragment.fileSourceType
        val items = fragment.selectedItems
        // For source type 0, when StorageCompat requires a write request, the update job is not
        // started here. The fragment's onActivityResult starts it after request code 2 returns OK.
        if (sourceType == 0 &&
            StorageCompat.requiresWriteRequest()
        ) {
            j0_2.j(
                fragment,
                items,
                2
            )
        } else {
            // Otherwise UpdateMediaItemsJob runs right away on the selected items.
            with(fragment.viewModel) {
                f0_2.p(
                    e1_2.C(this),
                    null,
                    null,
                    UpdateMediaItemsJob(
                        this,
                        items,
                        fragment.updatedItemsCallback,
                        null
                    ),
                    3
                )
            }


        }
    }
}
