/*
 * Shows a file in the edit panel's preview, based on the fragment's edit type, and does nothing if
 * the fragment is no longer attached.
 */
package com.faceunity.fu_ui.view

import kotlinx.coroutines.CoroutineScope

/** 将文件路径应用到编辑面板的协程。 */
internal class ApplyFilePathCoroutine(
    private val editFragment: EditFragment,
    private val filePath: String, c: Any? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Return early so the binding is not read after the fragment has been detached.
        if (!editFragment.isAdded) return
        editFragment.binding.editPreview.showImage(editFragment.editType, filePath)
    }
}
