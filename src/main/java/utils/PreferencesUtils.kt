package utils

import android.content.Context

/** Values of the launch screen's preferences file, read by the type of the default. */
object PreferencesUtils {
    @JvmStatic
    fun get(context: Context, key: String, default: Any): Any? {
        val prefs = context.getSharedPreferences("music_share_date", Context.MODE_PRIVATE)
        return when (default) {
            is String -> prefs.getString(key, default)
            is Int -> prefs.getInt(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            is Float -> prefs.getFloat(key, default)
            is Long -> prefs.getLong(key, default)
            else -> default
        }
    }
}
