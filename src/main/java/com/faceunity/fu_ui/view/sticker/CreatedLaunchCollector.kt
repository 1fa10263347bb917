/*
 * Runs StickerEventCollector whenever the view lifecycle is at least CREATED, cancelling it below
 * that and suspending until destroyed.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun CreatedLaunchCollector(fragment: BackgroundFragmentBase) {
    val lifecycleOwner = fragment.viewLifecycleOwner
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        StickerEventCollector(fragment)
    }
}
