/*
 * Drives the progress dialog from ProgressState updates, but only while the fragment is in select
 * mode; updates arriving outside it are dropped.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album

import progress.ProgressState

class ProgressUpdateCallback(private val fragment: AlbumListFragment) : (ProgressState) -> Unit {
    override fun invoke(state: ProgressState) {
        if (!fragment.selectMode) return
        when {
            // started is checked before finished, so a state flagged as both opens and resets the
            // dialog rather than closing it.
            state.started -> {
                fragment.progressDialog.progressBar.max = state.total
                fragment.progressDialog.setProgress(0)
                fragment.progressDialog.setCountText("0 / ${state.total}")
                fragment.progressDialog.show()
            }
            // A refresh is scheduled on finish even if the dialog was never shown.
            state.finished -> {
                fragment.scheduleRefresh()
                if (fragment.progressDialog.isShowing) {
                    fragment.progressDialog.dismiss()
                }
            }
            else -> {
                // Mid-progress updates change nothing unless the dialog is showing; with progress
                // 3 and total 5 the count reads "3 / 5".
                if (fragment.progressDialog.isShowing) {
                    fragment.progressDialog.setProgress(state.progress)
                    fragment.progressDialog.setCountText("${state.progress} / ${state.total}")
                }
            }
        }
    }
}
