package com.fenvaro.photos.gallery.data

/**
 * Lets the store refresh its state.
 */
suspend fun MediaDataManager.refreshMediaStore() {
    // Refreshing goes through the store's language-change handler.
    store.onLanguageChanged()
}
