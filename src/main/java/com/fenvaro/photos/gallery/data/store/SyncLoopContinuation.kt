/*
 * Finishes one reload, then serves a queued refresh or calls onLanguageChanged instead.
 */
package com.fenvaro.photos.gallery.data.store

internal suspend fun MediaRepository.syncLoop() {
    reloadLocked()

    isRefreshing = false

    if (refreshQueued) {
        refreshQueued = false
        reload()
    } else {
        onLanguageChanged()
    }
}
