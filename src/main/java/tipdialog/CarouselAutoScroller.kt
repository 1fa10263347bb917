/*
 * Registers itself on the lifecycle at construction. While resumed, a self-reposting runnable on a
 * main-thread handler turns the pager; pausing removes it.
 */
package tipdialog

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

/** Turns the home carousel to its next page every 5 s while resumed and not held by a touch. */
class CarouselAutoScroller(lifecycle: Lifecycle, private val viewPager: ViewPager2) : DefaultLifecycleObserver {
    var isTouching = false
    val handler = Handler(Looper.getMainLooper())
    val scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            val count = viewPager.adapter?.itemCount ?: 0
            // With one page or none there is nothing to turn. The modulo wraps the last page to
            // the first: item 3 of 4 goes to 0.
            if (!isTouching && count > 1) {
                viewPager.currentItem = (viewPager.currentItem + 1) % count
            }
            // The runnable reposts even while a touch holds it, so turning resumes after release.
            handler.postDelayed(this, 5000L)
        }
    }

    init {
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Clearing first keeps a repeated resume from starting a second loop.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(scrollRunnable, 5000L)
    }

    override fun onPause(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
    }
}
