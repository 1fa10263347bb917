/*
 * Wraps the preferences file named after the package plus "_preferences", the same name the
 * framework gives the default preferences. The file is opened on the application context, so the
 * cached instance keeps no activity alive. getInstance creates the instance lazily under a lock,
 * and the other two getters return that same instance.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's default SharedPreferences (gallery settings, language, theme, screen flip, video mute). */
class SharePreferenceManager(context: Context) {
    @JvmField val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    val sharedPreferences: SharedPreferences get() = preferences

    companion object {
        @JvmField var instance: SharePreferenceManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SharePreferenceManager =
            instance ?: SharePreferenceManager(context).also { instance = it }

        @JvmStatic
        fun getStorageInstance(context: Context) = getInstance(context)

        @JvmStatic
        fun getLanguageSettings(context: Context) = getInstance(context)
    }
}
