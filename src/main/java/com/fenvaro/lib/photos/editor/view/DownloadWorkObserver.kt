/*
 * Observes the WorkInfo of one mosaic download and copies its state into the entry, the fragment's
 * progress fields and the adapter row at position. Success marks both the entry and its copy in
 * allMosaics as downloaded and rebuilds displayMosaics. Running records the progress value, and
 * failure resets the entry and shows a toast.
 */
package com.fenvaro.lib.photos.editor.view

import editor.adapter.MosaicAdapter
import android.widget.Toast
import androidx.work.WorkInfo
import app.download.model.GifEntry

class DownloadWorkObserver(
    private val mosaic: GifEntry?,
    private val fragment: MosaicFragment,
    private val position: Int,
) : (WorkInfo?) -> Unit {

    override operator fun invoke(workInfo: WorkInfo?) {
        // A null WorkInfo throws a NullPointerException here.
        val info = workInfo!!
        val progressData = info.progress
        // With no entry, the call returns before anything is updated.
        val entry = mosaic ?: return
        // This starts from the entry's stored progress, so states other than the three handled
        // below keep it unchanged.
        fragment.downloadProgress = entry.progress
        when (info.state) {
            WorkInfo.State.SUCCEEDED -> {
                fragment.downloadProgress = 100
                entry.mosaicType = 0
                entry.downloadState = 2
                // If no item in allMosaics has the same id, match stays the entry itself.
                var match = entry
                for (item in fragment.allMosaics) {
                    if (item.id == match.id) {
                        match = item
                        match.mosaicType = 0
                        match.downloadState = 2
                        match.progress = 100
                        break
                    }
                }
                fragment.displayMosaics.clear()
                fragment.displayMosaics.addAll(fragment.allMosaics)
                val adapter: MosaicAdapter = fragment.mosaicAdapter!!
                adapter.updateItem(match, position)
            }
            WorkInfo.State.RUNNING -> {
                fragment.isDownloading = true
                fragment.downloadProgress = progressData.getInt("key-download-progress", 0)
                entry.downloadState = 1
            }
            WorkInfo.State.FAILED -> {
                fragment.isDownloading = false
                entry.mosaicType = 1
                entry.progress = 0
                entry.downloadState = 0
                fragment.downloadProgress = 0
                Toast.makeText(fragment.requireContext(), "Download failed ", Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
        // Every handled state ends here. After success the entry's progress is 100 and its row is
        // updated a second time.
        entry.progress = fragment.downloadProgress
        val adapter: MosaicAdapter = fragment.mosaicAdapter!!
        adapter.updateItem(entry, position)
    }
}
