/*
 * Calls reload on the manager's store from a suspending function.
 */
package com.fenvaro.photos.gallery.data

suspend fun clearStoreCoroutine(manager: MediaDataManager) {
    manager.store.reload()
}
