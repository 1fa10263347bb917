// Stands in for the app's statistics server query of per-event totals (sticker use counts): the totals of the uploads
// StatisticsServer has counted (one app is served here, so all of them).
package statistics

import android.content.Context
import api.StatisticsServer
import com.fenvaro.promotion.statistics.po.QueryEvent

object QueryEventUtils {
    @JvmStatic
    fun queryEvent(context: Context): List<QueryEvent> = StatisticsServer.query()
}
