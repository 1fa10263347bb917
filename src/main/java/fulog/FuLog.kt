package fulog

import android.util.Log

/** Log lines of the FaceUnity setup. */
object FuLog {
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
