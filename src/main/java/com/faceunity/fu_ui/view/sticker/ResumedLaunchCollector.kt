/*
 * Runs StickerFlowCollector each time the view lifecycle reaches RESUMED and cancels it when the
 * view drops below that state.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ResumedLaunchCollector(fragment: BackgroundFragmentBase) {
    val lifecycleOwner = fragment.viewLifecycleOwner
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        StickerFlowCollector(fragment)
    }
}
