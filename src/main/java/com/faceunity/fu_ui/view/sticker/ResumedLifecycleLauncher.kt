/*
 * Reruns ensureStickerPreview whenever the view lifecycle reaches RESUMED, cancelling it below
 * that; returns once that lifecycle is destroyed.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun BaseStickerFragment2.launchWhenResumed() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        ensureStickerPreview()
    }
}
