/*
 * Rechecks the free sticker list against the disk. Each entry of free type 2 with a non-empty
 * local path whose file is gone is reset to free type 1, with download state and progress set to
 * 0. A task built from the fragment and that entry is then started on its own thread. Last, the
 * fragment's item list is rebuilt from the entries of type 0 or 2.
 */
package com.fenvaro.lib.photos.editor.view

import android.text.TextUtils
import app.download.model.PhotoEntry
import java.io.File

class FreeStickerRefreshCoroutine(
    private val freeStickers: MutableList<PhotoEntry>,
    private val fragment: FreeBackgroundFragment
) {


    fun run() {


        // Reset entries marked as downloaded whose file is missing on disk
        freeStickers.forEachIndexed { index, s ->
            if (s.freeType == 2 && !TextUtils.isEmpty(s.localPath)) {
                val isExisted = File(s.localPath).exists()
                if (!isExisted) {
                    s.freeType = 1
                    s.downloadState = 0
                    s.progress = 0
                    freeStickers[index] = s
                    val freeDownloadTask = androidx.appcompat.app.r_2(
                        16, fragment,
                        s
                    )
                    val downloadThread = Thread(freeDownloadTask)
                    downloadThread.start()

                }
            }
        }
        // This runs right after the threads start, so entries just reset to type 1 are left out of
        // the rebuilt list.
        fragment.items.clear()
        freeStickers.forEach { entry ->
            if(entry.freeType == 0 || entry.freeType == 2) {
                fragment.items.add(entry)
            }
        }
    }
}
