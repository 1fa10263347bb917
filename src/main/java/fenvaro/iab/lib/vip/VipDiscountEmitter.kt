/*
 * Drives a VipState flow through a timed schedule of discount offers measured from
 * controller.firstInstallTime. emitAll walks the schedule in order and passes each window to
 * emitStore. emitStore polls VipDiscountController.resolveVipState until it returns a state or the
 * window's end passes, and emitAll then waits out the window with delay. emitFestival opens a
 * window only around one month and day of the year.
 */
package fenvaro.iab.lib.vip

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import sweet.selfie.beauty.camera.ar.R
import vi.VipState

/**
 * One day in milliseconds (24 × 60 × 60 × 1000).
 */
private const val DAY = 86400000L

class VipDiscountEmitter(private val controller: VipDiscountController) {

    /**
     * Emits VipState values for the new-user offer, the festival sales and the recurring
     * old-user offer, waiting between them. Stops after a single emit when the user is
     * already VIP, otherwise repeats every ten days while the job is active.
     */
    suspend fun emitAll(flow: FlowCollector<VipState>) {
        val installTime = withContext(Dispatchers.IO) {
            controller.firstInstallTime
        }
        // Stops here if the job was cancelled while the install time was being read on the IO
        // dispatcher.
        currentCoroutineContext().ensureActive()
        val dayStart = installTime + DAY
        emitStore(flow, mode = 1, dayStart, R.string.kuxun_iab_DiscountForNewUser)
        // A zero or negative delay returns at once, so if the first day after install has already
        // passed, the schedule moves on without waiting.
        delay(dayStart - System.currentTimeMillis())
        if (controller.prefs.preferences.getBoolean("isVipNow", false)) {
            emitStore(flow, mode = 0)
            return
        }
        emitFestival(flow, "0101", R.string.kuxun_iab_DiscountInNewYearSales)
        emitFestival(flow, "1225", R.string.kuxun_iab_DiscountInChristmasSales)
        while (kotlin.coroutines.coroutineContext[Job]?.isActive != false) {
            // Last day of the current ten-day period counted from the install time
            val dayStart2 = (System.currentTimeMillis() - installTime) / (DAY * 10) * (DAY * 10) + installTime + DAY * 9
            val dayEnd2 = dayStart2 + DAY
            // Example: with install at 0 and now at day 25, dayStart2 is day 29 and dayEnd2 is day
            // 30. If now is already past day 29, emitStore loops zero times and the mode 2 offer
            // follows at once.
            emitStore(flow, mode = 0, dayStart2)
            delay(dayStart2 - System.currentTimeMillis())
            emitStore(flow, mode = 2, dayEnd2, R.string.kuxun_iab_DiscountForOldUser)
            delay(dayEnd2 - System.currentTimeMillis())
        }
    }

    private suspend fun emitFestival(
        flow: FlowCollector<VipState>, monthDay: String, textResId: Int? = null
    ) {
        val now = System.currentTimeMillis()
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val y = Calendar.getInstance().get(Calendar.YEAR)
        // The string parses to midnight in the default time zone, so adding DAY gives the end of
        // that month-day.
        val thisYearDayEnd = dateFormat.parse(y.toString() + monthDay)!!.time + DAY
        val nextYearDayEnd = dateFormat.parse((y + 1).toString() + monthDay)!!.time + DAY
        var dayEnd = thisYearDayEnd
        if (now >= thisYearDayEnd) dayEnd = nextYearDayEnd
        // Only the festival day and the day before it qualify; otherwise nothing is emitted and
        // there is no wait.
        if (dayEnd - DAY * 2 <= now && now <= dayEnd) {
            emitStore(flow, mode = 2, dayEnd, textResId)
            delay(dayEnd - System.currentTimeMillis())
        }
    }

    private suspend fun emitStore(
        flow: FlowCollector<VipState>,
        mode: Int,
        dayEnd: Long? = null,
        textResId: Int? = null
    ) {
        var retryWaitTime: Long = 0
        // A null dayEnd retries with no deadline; otherwise the loop gives up without emitting
        // once the deadline passes.
        while (dayEnd == null || System.currentTimeMillis() < dayEnd) {
            delay(retryWaitTime)
            val value = VipDiscountController.resolveVipState(
                controller,
                mode, dayEnd, textResId
            )
            if (value != null) {
                flow.emit(value)
                return
            } else {
                // Waits grow by one second per failed attempt: 0 s, 1 s, 2 s, and so on.
                retryWaitTime += 1000
            }
        }
    }

    /**
     * Static wrappers that reach the private helpers, with every argument passed explicitly.
     */
    companion object {
        @JvmStatic
        suspend fun emitFestival(emitter: VipDiscountEmitter, flow: FlowCollector<VipState>, monthDay: String, textResId: Int?) =
            emitter.emitFestival(flow, monthDay, textResId)

        @JvmStatic
        suspend fun emitStore(emitter: VipDiscountEmitter, flow: FlowCollector<VipState>, mode: Int, dayEnd: Long?, textResId: Int?) =
            emitter.emitStore(flow, mode, dayEnd, textResId)
    }
}
