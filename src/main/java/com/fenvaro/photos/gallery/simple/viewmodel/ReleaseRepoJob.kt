/*
 * Reloads the repository on whatever dispatcher run() is called from.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import com.fenvaro.photos.gallery.data.MediaDataManager

class ReleaseRepoJob(private val repo: MediaDataManager) {
    suspend fun run() {
        repo.reload()
    }
}
