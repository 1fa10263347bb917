package com.fenvaro.lib.photos.editor.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kotlin coroutine wrapper for initEditorData.
 *
 * Executes [initCutoutData] on a background thread (Dispatchers.IO),
 * then [applyTitles] on the main thread (Dispatchers.Main).
 */
internal suspend fun CutoutFragment.initEditorData() {
    withContext(Dispatchers.IO) {
        initCutoutData()
    }

    // Adapter updates run on the main thread, after the items are built on IO.
    withContext(Dispatchers.Main) {
        applyTitles()
    }
}
