/*
 * Collects the view model's progressState while the fragment lifecycle is at least STARTED,
 * passing each value to a j_2 built around the sticker adapter.
 */
package com.faceunity.camera4.view

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.j_2

class StickerListCollector(private val fragment: HomeFragment, private val stickerListAdapter: HomeStickerAdapter) {
    suspend fun collect() {
        fragment.viewModel.progressState.flowWithLifecycle(fragment.lifecycle).collect(j_2(stickerListAdapter, 4))
    }
}
