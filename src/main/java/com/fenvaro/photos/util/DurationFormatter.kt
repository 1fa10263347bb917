package com.fenvaro.photos.util

import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Text for video durations and dates, and the clock values of the time line and the recycle bin. */
object DurationFormatter {
    /** Days a recycled item is kept before it is deleted for good. */
    private const val RECYCLE_BIN_DAYS = 30L

    @JvmField val currentDate = Date()
    @JvmField val targetDate = Date()

    /** "m:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
        val h = seconds / 3600
        val m = seconds / 60 % 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%d:%02d", m, s)
    }

    @JvmStatic
    fun format(millis: Long): String = formatDuration(millis)

    fun formatDate(millis: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))

    @JvmStatic
    fun nowMillis(): Long = System.currentTimeMillis()

    /** Items recycled at or before this time are past their stay in the recycle bin. */
    @JvmStatic
    fun cutoffTime(): Long = nowMillis() - TimeUnit.DAYS.toMillis(RECYCLE_BIN_DAYS)
}
