/*
 * Makes the edit preview visible, then cancels the loading dialog if there is one.
 */
package com.faceunity.fu_ui.view

import android.view.View

class PreviewVisibleDismissCoroutine constructor(private val fragment: EditFragment) {

    public suspend operator fun invoke() {
        fragment.binding.editPreview.setVisibility(View.VISIBLE)
        fragment.loadingDialog?.onCancelled()
    }
}
