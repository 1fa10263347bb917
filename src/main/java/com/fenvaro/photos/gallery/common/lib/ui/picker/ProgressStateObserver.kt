/*
 * Drives the album fragment's progress dialog from ProgressState updates and closes the picker
 * once work finishes.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker

import events.GalleryEvent
import org.greenrobot.eventbus.EventBus
import progress.ProgressState

class ProgressStateObserver(
    private val fragment: AlbumPickerFragment,
) : (ProgressState) -> Unit {
    override fun invoke(state: ProgressState) {
        val isStart = state.isStart
        val total = state.total
        // A start state sets max to total and resets to zero, e.g. total 5 shows "0 / 5".
        if (isStart) {
            fragment.mProgressDialog.progressBar.max = total
            fragment.mProgressDialog.setProgress(0)
            fragment.mProgressDialog.setCountText("0 / $total")
            fragment.mProgressDialog.show()
        } else {
            // On finish a GalleryEvent(0) is posted and the activity closed, even if the dialog
            // never showed.
            if (state.isFinished) {
                if (fragment.mProgressDialog.isShowing) {
                    fragment.mProgressDialog.dismiss()
                }
                EventBus.getDefault().post(GalleryEvent(0))
                fragment.activity?.finish()
            } else {
                // Intermediate updates reach only a visible dialog.
                if (fragment.mProgressDialog.isShowing) {
                    fragment.mProgressDialog.setProgress(state.current)
                    fragment.mProgressDialog.setCountText("${state.current} / $total")
                }
            }
        }
    }
}
