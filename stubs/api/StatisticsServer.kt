// Stands in for the statistics server's store: it adds up the event counts the app uploads (per app and event name)
// and answers the totals when asked, as the server's query of per-event totals does.
package api

import com.fenvaro.promotion.statistics.po.QueryEvent

object StatisticsServer {
    private val totals = LinkedHashMap<Pair<String, String>, Int>()

    /** An upload of [count] events named [eventName] for the app [appId]. */
    @JvmStatic
    @Synchronized
    fun add(appId: String, eventName: String, count: Int) {
        val key = Pair(appId, eventName)
        totals[key] = (totals[key] ?: 0) + count
    }

    /** Every event's total so far. */
    @JvmStatic
    @Synchronized
    fun query(): List<QueryEvent> = totals.map { (key, total) -> QueryEvent(key.first, key.second, total) }

    /** Forgets every upload (a fresh server). */
    @JvmStatic
    @Synchronized
    fun reset() = totals.clear()
}
