/*
 * Restarts StickerFlowCollectorB on every move into RESUMED for the list fragment's view,
 * cancelling it again when leaving RESUMED.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ResumedLaunchCollectorB(fragment: BaseStickerListFragment) {
    val lifecycleOwner = fragment.viewLifecycleOwner
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        StickerFlowCollectorB(fragment)
    }
}
