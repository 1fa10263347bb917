/*
 * Runs in two phases. On IO it checks the download list for broken files, restarts those downloads
 * on raw threads, and rebuilds allMosaics (and displayMosaics unless a download is running) as
 * presets followed by items. On Main it then either restores the brush to the mosaic at its
 * current position after a download, or refreshes the adapter and opens the mosaic panel while
 * hiding the surrounding editor controls. The fragment's isDownloading flag decides both the list
 * rebuild and the Main branch, and the second phase clears it.
 */
package com.fenvaro.lib.photos.editor.view

import android.text.TextUtils
import android.view.View
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import com.fenvaro.lib.photos.editor.widget.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download.model.GifEntry
import java.io.File

class MosaicLoadCoroutine(private val fragment: MosaicFragment, private val items: List<GifEntry>, c: Any?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            downloadMissing()
        }
        withContext(Dispatchers.Main) {
            whiteBalanceMode()
        }
    }

    private fun downloadMissing(): Boolean {
        val list = items
        // Entries marked as downloaded whose file is missing or too small are downloaded again
        for (mosaic in list) {
            // Only entries with mosaicType 2 are checked. Entries of any other type are kept as
            // they are.
            if (mosaic.mosaicType == 2) {
                if (!TextUtils.isEmpty(mosaic.localPath)) {
                    val file = File(mosaic.localPath)
                    // The threshold is 1000 bytes, so an 800-byte file counts as broken, gets
                    // deleted and is downloaded again.
                    if (!file.exists() || file.length() < 1000L) {
                        mosaic.mosaicType = 1
                        mosaic.progress = 0
                        mosaic.downloadState = 0
                        if (!file.exists() || file.length() < 1000L) {
                            file.delete()
                        }
                        // The path is cleared so the entry no longer points at the deleted file.
                        mosaic.localPath = ""
                        // Each re-download runs on its own new thread. This branch passes 0 and
                        // the empty-path branch passes 1.
                        Thread(MosaicRunnable(mosaic, fragment, 0)).start()
                    }
                } else {
                    mosaic.mosaicType = 1
                    mosaic.progress = 0
                    mosaic.downloadState = 0
                    val path = mosaic.localPath
                    if (!TextUtils.isEmpty(path)) {
                        File(path).delete()
                    }
                    Thread(MosaicRunnable(mosaic, fragment, 1)).start()
                }
            }
        }

        // While a download is running, displayMosaics is left unchanged.
        if (!fragment.isDownloading) {
            fragment.displayMosaics.clear()
            fragment.displayMosaics.addAll(fragment.presets)
            fragment.displayMosaics.addAll(list)
        }
        // allMosaics is always presets followed by items, so brush positions index into that
        // combined order.
        fragment.allMosaics.clear()
        fragment.allMosaics.addAll(fragment.presets)
        // The Boolean result from addAll is returned, but invoke ignores it.
        return fragment.allMosaics.addAll(list)
    }

    private fun whiteBalanceMode() {
        if (fragment.isDownloading) {
            val brushState = fragment.brushState
            // The bounds check keeps the brush position from reading past allMosaics.
            if (fragment.allMosaics != null && brushState.currentPosition() < fragment.allMosaics.size) {
                fragment.selectedIndex = brushState.currentPosition()
                val mosaic = fragment.allMosaics[brushState.currentPosition()]
                brushState.path = mosaic.localPath
                val presenter = fragment.editorPresenter!!
                val toolFragment = presenter.activity.mosaicLayer
                if (toolFragment != null) {
                    // The brush state is sent with state code 6, the same value the other branch
                    // sets as currentType.
                    toolFragment.onStateChanged(6, brushState)
                }
            }

            // Clearing the flag makes the next run take the adapter-refresh branch.
            fragment.isDownloading = false
        } else {
            val adapter = fragment.mosaicAdapter!!
            val displayMosaics = fragment.displayMosaics
            if (displayMosaics != null) {
                adapter.items.clear()
                adapter.items.addAll(displayMosaics)
                adapter.notifyDataSetChanged()
            }
            val presenter = fragment.editorPresenter
            if (presenter != null) {
                // The brush always starts with the first icon id.
                val iconId = fragment.iconIds[0]
                fragment.brushState.iconId = iconId
                presenter.showPanel(fragment.degree, true)
                val activity: PhotoEditorActivity = presenter.activity
                val editorView: EditorView? = activity.editorView
                editorView?.setWBalanceMode(true)
                val toolFragment = activity.mosaicLayer
                if (toolFragment != null) {
                    toolFragment.currentType = 6
                }

                // While the panel is open, the operation view is reset and locked, and the bottom,
                // top and floating views are hidden.
                activity.operationView.reset()
                activity.operationView.setCanOperate(false)
                activity.isOperable = false
                activity.bottomView.setVisibility(View.GONE)
                activity.topView.setVisibility(View.GONE)
                activity.floatingView.setVisibility(View.GONE)
            }

        }
    }
}
