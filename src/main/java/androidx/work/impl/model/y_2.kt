package androidx.work.impl.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Async layout inflater: inflates on a worker thread (on the main thread if that fails) and hands the view over on the main thread. */
class y_2(context: Context) {
    private val inflater = LayoutInflater.from(context)
    private val main = Handler(Looper.getMainLooper())

    fun w(resId: Int, parent: ViewGroup?, callback: (View, Int, ViewGroup?) -> Unit) {
        Thread {
            val view = try { inflater.inflate(resId, parent, false) } catch (e: RuntimeException) { null }
            main.post { callback(view ?: inflater.inflate(resId, parent, false), resId, parent) }
        }.start()
    }
}
