/*
 * Shows a countdown in a text view, driven by a CountDownTimer that ticks once a second and
 * rewrites the text from the time left. Starting a countdown cancels the running one, so each view
 * has at most one timer.
 */
package fenvaro.iab.lib.vip.utils.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/** Counts down to the end of a sale as "hh : mm : ss". */
class _CountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var timer: CountDownTimer? = null

    fun startCountdown(millis: Long) {
        stopCountdown()
        // A negative duration is clamped to 0, so the timer finishes at once and shows all zeros.
        timer = object : CountDownTimer(millis.coerceAtLeast(0L), 1000L) {
            override fun onTick(millisUntilFinished: Long) = show(millisUntilFinished)
            // Writes zero itself, because the last tick can fire with most of a second still left.
            override fun onFinish() = show(0L)
        }.start()
    }

    fun stopCountdown() {
        timer?.cancel()
        timer = null
    }

    private fun show(millis: Long) {
        // For example, 3,725,000 ms is 3725 s, which shows as "01 : 02 : 05". Hours are not
        // wrapped, so 100 hours prints three digits.
        val seconds = millis / 1000
        text = String.format(Locale.US, "%02d : %02d : %02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
