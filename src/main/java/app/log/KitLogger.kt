package app.log

import android.util.Log

/** Debug log of the render kit. */
object KitLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
