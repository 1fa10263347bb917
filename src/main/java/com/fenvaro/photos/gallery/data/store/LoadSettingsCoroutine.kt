/*
 * Loads language settings through SharePreferenceManager into the repository, then calls
 * reloadLocked.
 */
package com.fenvaro.photos.gallery.data.store

import prefs.SharePreferenceManager

internal suspend fun LoadSettingsCoroutine(repo: MediaRepository) {
    repo.languageSettings = SharePreferenceManager.getLanguageSettings(repo.context)
    repo.reloadLocked()
}
