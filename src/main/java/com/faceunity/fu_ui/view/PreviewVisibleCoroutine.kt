/*
 * Shows the edit preview. Because it is a suspend (CoroutineScope) -> Unit, it can be passed
 * straight to a coroutine builder.
 */
package com.faceunity.fu_ui.view

import android.view.View
import kotlinx.coroutines.CoroutineScope

class PreviewVisibleCoroutine constructor(private val fragment: EditFragment, c: Any?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.editPreview.setVisibility(View.VISIBLE)
    }
}
