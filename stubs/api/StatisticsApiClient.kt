// Stand-in for the app's statistics server client (usage event uploads): that server can't be had, so each upload goes to the log and is answered as accepted (head code 200).
package api

import android.content.Context
import android.util.Log
import com.fenvaro.promotion.statistics.po.Head
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StatisticsApiClient private constructor() {
    /** The server's reply to an upload. */
    class EventResult(val head: Head)

    fun statisticsEventList(headers: Map<String, String>, params: Map<String, String>): Call<EventResult> = accept("event_list", params)

    fun statisticsEvent(headers: Map<String, String>, params: Map<String, String>): Call<EventResult> = accept("event", params)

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
