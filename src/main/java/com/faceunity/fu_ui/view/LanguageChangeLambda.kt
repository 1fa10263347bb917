/*
 * Stores a new language tag and a changed flag, then restarts the app via the fragment's activity.
 */
package com.faceunity.fu_ui.view

import app.beauty.MiscHelper
import app.config.MmkvStore

internal class LanguageChangeLambda(
    private val newValue: Any?,
    private val fragment: SettingsFragment,
) : Function0<Unit> {
    override fun invoke() {
        // newValue must be a String, or the cast throws.
        MmkvStore.encode(newValue as String, "key_language_tag")
        MmkvStore.encode(true, "key_is_language_changed")
        fragment.activity?.let { activityContext ->
            MiscHelper.restartApp(activityContext as BaseActivity, true)
        }
    }
}
