package inflate

import android.view.View

/** Receives a layout that was inflated off the main thread. */
interface InflateCallback {
    fun onInflated(view: View)
}
