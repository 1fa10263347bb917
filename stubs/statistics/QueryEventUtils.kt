// Stands in for the app's statistics server query of per-event totals (sticker use counts); that server can't be had, so no totals come back.
package statistics

import android.content.Context
import com.fenvaro.promotion.statistics.po.QueryEvent

object QueryEventUtils {
    @JvmStatic
    fun queryEvent(context: Context): List<QueryEvent> = emptyList()
}
