/*
 * Previews the value for editType only while the fragment is added.
 */
package com.faceunity.fu_ui.view

private suspend fun notifyIfAdded(fragment: EditFragment, value: String) {
    if (fragment.isAdded) {
        fragment.binding.editPreview.showImage(fragment.editType, value)
    }
}
