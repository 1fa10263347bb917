/*
 * Preloads the media store by loading image and video items at the same time, then checks whether
 * the saved language code still matches the device locale. On a mismatch it marks the album DAO
 * and every listed cache for reload and saves the current language code. It then runs the image
 * update and video sync at the same time as storeLaunch on the IO dispatcher, and sets the pending
 * flags only after all three finish. The returned Boolean is whether a locale change was found.
 */
package com.fenvaro.photos.gallery.data.store

import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun MediaRepository.preloadMediaStore(startTime: Long): Boolean {
    // coroutineScope waits for every async child, and if one child fails it cancels the others.
    return coroutineScope {
        val imageTask = async { loadImageItems() }
        val videoTask = async { loadVideoItems() }
        // Both loads finish before the locale check and before the update and sync tasks start.
        imageTask.await()
        videoTask.await()

        val prefsForLanguage = languageSettings
        // With no languageSettings the locale counts as unchanged, while a missing stored code
        // (null) never equals the locale language, so a first run reports a change.
        val localeChanged = if (prefsForLanguage != null) {
            val languageCode = prefsForLanguage.preferences.getString("key_prefs_current_language", null)
            languageCode != Locale.getDefault().language
        } else {
            false
        }
        isAlbumSyncing = localeChanged
        if (localeChanged) {
            // 语言变更，需要重新加载显示的图片和视频
            albumDao.needsReload = true
            albumCache.needsReload = true
            recentAlbumCache.needsReload = true
            favoriteCache.needsReload = true
            trashCache.needsReload = true
            imageSortCache.needsReload = true
            videoSortCache.needsReload = true
            dateSortCache.needsReload = true
            val languagePrefs = languageSettings
            if (languagePrefs != null) {
                val editor = languagePrefs.preferences.edit()
                editor.putString("key_prefs_current_language", Locale.getDefault().language)
                editor.apply()
            }
        }

        // The result is read here, before the update and sync tasks start.
        val needsReload = isAlbumSyncing
        AppLog.i(TAG, "preloadData ---> Load media store success  ${System.currentTimeMillis() - startTime}")
        val updateImageTask = async { updateImageItems() }
        val syncVideoTask = async { syncVideoItems() }

        // storeLaunch runs on IO while the two async tasks keep running in this scope.
        withContext(Dispatchers.IO) {
            storeLaunch()
        }

        updateImageTask.await()
        syncVideoTask.await()

        // These flags are set only after both tasks have finished.
        isPendingUpdate = true
        hasPendingChanges = true

        needsReload
    }
}
