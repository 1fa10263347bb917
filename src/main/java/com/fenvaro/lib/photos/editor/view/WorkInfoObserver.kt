/*
 * Observes a download work item for one cutout background. It copies the work state onto the
 * entry, onto the fragment's pendingMode and hasPendingSelection, and onto the adapter row at the
 * given position, then redraws that row's progress view with a payload.
 */
package com.fenvaro.lib.photos.editor.view

import android.widget.Toast
import androidx.work.WorkInfo
import app.download.model.ImageEntry
import sweet.selfie.beauty.camera.ar.R

class WorkInfoObserver(
    private val cutoutBackground: ImageEntry?,
    private val fragment: CutoutBackgroundFragment,
    private val position: Int
) : (WorkInfo?) -> Unit {
    override fun invoke(workInfo: WorkInfo?) {
        // Returns early when either the WorkInfo or the entry is null.
        if (workInfo == null || cutoutBackground == null) return
        val progress = workInfo.progress
        // Starting from the entry's own progress keeps states with no branch below, such as
        // ENQUEUED, from changing it: a progress of 40 stays 40.
        fragment.pendingMode = cutoutBackground.progress
        when (workInfo.state) {
            WorkInfo.State.RUNNING -> {
                fragment.hasPendingSelection = true
                // Reads the progress the worker has published, or 0 when none has been set yet.
                fragment.pendingMode = progress.getInt("key-download-progress", 0)
                cutoutBackground.downloadState = 1
            }
            WorkInfo.State.SUCCEEDED -> {
                fragment.pendingMode = 100
                cutoutBackground.cutoutBackgroundType = 0
                cutoutBackground.downloadState = 2
            }
            WorkInfo.State.FAILED -> {
                fragment.hasPendingSelection = false
                cutoutBackground.cutoutBackgroundType = 1
                cutoutBackground.progress = 0
                cutoutBackground.downloadState = 0
                fragment.pendingMode = 0
                Toast.makeText(fragment.activity, "Download failed ", Toast.LENGTH_SHORT).show()
            }
            else -> {

            }
        }


        cutoutBackground.progress = fragment.pendingMode
        // The row is updated only when position is inside the adapter's items, and the item there
        // must be an ImageEntry.
        fragment.backgroundAdapter!!.items?.let {
            if (position < it.size) {
                (it[position] as ImageEntry).progress = cutoutBackground.progress
                (it[position] as ImageEntry).downloadState = cutoutBackground.downloadState
                fragment.backgroundAdapter!!.notifyItemChanged(
                    position,
                    R.id.tv_cutout_download_progress
                )
            }
        }
    }
}
