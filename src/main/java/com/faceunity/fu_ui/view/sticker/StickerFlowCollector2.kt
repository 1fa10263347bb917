/*
 * Collects stickers while the view lifecycle is at least CREATED; collection is cancelled and the
 * call returns once that lifecycle is destroyed.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun BaseStickerFragment2.launchWhenCreated() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectStickers()
    }
}
