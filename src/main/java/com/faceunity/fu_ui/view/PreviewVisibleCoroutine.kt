package com.faceunity.fu_ui.view

import android.view.View

class PreviewVisibleCoroutine constructor(private val fragment: EditFragment) {

    /**
     * Touches a view, so it must run on the main thread.
     */
    public suspend operator fun invoke() {
        fragment.binding.previewView.setVisibility(View.VISIBLE)
    }
}
