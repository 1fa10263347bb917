/*
 * Turns each WorkInfo update for one stencil download into a progress value and a download state,
 * and mirrors them onto the stencil entry, the fragment's pendingMode and hasPendingSelection
 * fields, and the adapter row at position. After the state is handled, the value is written back
 * to the stencil and copied into the list item, which is then rebound. The adapter row is touched
 * only when the list exists and position is inside it.
 */
package com.fenvaro.lib.photos.editor.view

import android.widget.Toast
import androidx.work.WorkInfo
import app.download.model.VideoEntry
import sweet.selfie.beauty.camera.ar.R

/**
 * Observer for cutout download work progress.
 *
 * Updates the download state of the cutout stencil from the work progress
 * and refreshes the matching item in the stencil adapter.
 */
class DownloadProgressObserver(
    private val fragment: CutoutBackgroundFragment,
    private val cutoutStencil: VideoEntry,
    private val position: Int
) : (WorkInfo?) -> Unit {
    override fun invoke(workInfo: WorkInfo?) {
        if (workInfo != null) {
            val progress = workInfo.progress
            // Starts from the stored progress, so states other than the three handled below write
            // back the same value and leave the row unchanged.
            fragment.pendingMode = cutoutStencil.progress

            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    fragment.pendingMode = 100
                    cutoutStencil.cutoutStencilType = 0
                    // Across the branches, downloadState becomes 0 after a failure, 1 while
                    // running and 2 after success.
                    cutoutStencil.downloadState = 2
                }
                WorkInfo.State.RUNNING -> {
                    fragment.hasPendingSelection = true
                    // Falls back to 0 when the worker has not yet published this key.
                    fragment.pendingMode = progress.getInt("key-download-multiple-progress", 0)
                    cutoutStencil.downloadState = 1
                }
                WorkInfo.State.FAILED -> {
                    fragment.hasPendingSelection = false
                    cutoutStencil.cutoutStencilType = 1
                    cutoutStencil.progress = 0
                    cutoutStencil.downloadState = 0
                    fragment.pendingMode = 0
                    Toast.makeText(fragment.activity, "Download failed ", Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }

            // Update the cutout entry with the new progress
            cutoutStencil.progress = fragment.pendingMode

            // Notify adapter about item change
            val adapter = fragment.stencilAdapter!!
            val items = adapter.items
            // The bounds check skips the update when the list has been replaced by a shorter one
            // since the download began.
            if (items != null && position < items.size) {
                (items[position] as VideoEntry).progress = cutoutStencil.progress
                (items[position] as VideoEntry).downloadState = cutoutStencil.downloadState
                // The view id goes in as the payload, so onBindViewHolder receives it in its
                // payloads list rather than an empty one.
                adapter.notifyItemChanged(position, R.id.tv_cutout_download_progress)
            }
        }
    }
}
