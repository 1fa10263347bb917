// Stand-in for the app's statistics server client (usage event uploads): that server can't be had, so each upload goes to the log,
// its counts are added to StatisticsServer's totals, and it is answered as accepted (head code 200).
package api

import android.content.Context
import android.util.Log
import com.fenvaro.promotion.statistics.po.Head
import okhttp3.Request
import okio.Timeout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StatisticsApiClient private constructor() {
    /** The server's reply to an upload. */
    class EventResult(val head: Head)

    /** A batch: "data" is a JSON object of event name to count. */
    fun statisticsEventList(headers: Map<String, String>, params: Map<String, String>): Call<EventResult> {
        val data = JSONObject(params["data"] ?: "{}")
        for (name in data.keys()) {
            StatisticsServer.add(params["ii"] ?: "", name, data.getInt(name))
        }
        return accept("event_list", params)
    }

    /** One event name ("evn") with its count ("val"). */
    fun statisticsEvent(headers: Map<String, String>, params: Map<String, String>): Call<EventResult> {
        StatisticsServer.add(params["ii"] ?: "", params["evn"] ?: "", (params["val"] ?: "0").toInt())
        return accept("event", params)
    }

    private fun accept(path: String, params: Map<String, String>): Call<EventResult> {
        Log.i("StatisticsApiClient", "$path $params")
        return AcceptedCall(path)
    }

    private class AcceptedCall(private val path: String) : Call<EventResult> {
        private var executed = false
        private var canceled = false
        override fun execute(): Response<EventResult> { executed = true; return Response.success(EventResult(Head(200))) }
        override fun enqueue(callback: Callback<EventResult>) = callback.onResponse(this, execute())
        override fun isExecuted() = executed
        override fun cancel() { canceled = true }
        override fun isCanceled() = canceled
        override fun clone(): Call<EventResult> = AcceptedCall(path)
        override fun request() = Request.Builder().url("http://127.0.0.1/statistics/$path").build()
        override fun timeout() = Timeout.NONE
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context, debug: Boolean) = StatisticsApiClient()
    }
}
