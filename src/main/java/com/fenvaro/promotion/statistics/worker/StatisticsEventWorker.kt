/*
 * Background WorkManager job that reads the stored users and grouped events from the Room database
 * and posts them as form fields to the statistics API. With more than one event group it sends one
 * batch request carrying a JSON map of event name to count; with a single group it sends that name
 * and count alone. Missing users, events or app name end the work as success with no request.
 * Events reach insertAll only after an HTTP success whose head code is 200; any other reply or an
 * exception returns failure.
 */
package com.fenvaro.promotion.statistics.worker

import android.content.Context
import android.text.TextUtils
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.StatisticsApiClient
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import com.fenvaro.promotion.statistics.po.Event
import com.squareup.moshi.Moshi
import utils.getVersionName

class StatisticsEventWorker(val appContext: Context, val workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    /**
     * Opened on first use through database.value, so constructing the worker touches no database.
     */
    private val database = lazy { StatisticsDatabase.getInstance(appContext) }

    override fun doWork(): Result {
        val users = database.value.statisticsDao().getAllUsers()
        if (users.isEmpty()) {
            return Result.Success()
        }

        val list = database.value.statisticsDao().queryLimitEvents()
        if (list.isEmpty()) {
            return Result.success()
        }

        val appName = workerParams.inputData.getString("app_name")
        if (appName.isNullOrEmpty() || TextUtils.isEmpty(appName)) {
            return Result.Success()
        }

        val appVer = appContext.getVersionName()

        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/x-www-form-urlencoded"
        headers["Accept"] = "application/json"
        // The map is non-empty here, so more than one key takes the batch path and exactly one key
        // takes the single-event path.
        if (list.size > 1) {
            // 上报行为统计
            try {
                val params = LinkedHashMap<String, Int>()
                // For groups click with three events and view with none, params becomes {click=3};
                // empty groups are left out of the request.
                for ((key, value) in list) {
                    if (value.isEmpty()) continue
                    params[key] = value.size
                }

                val moshi = Moshi.Builder().add(com.squareup.moshi.a_2(6)).build()
                val data = moshi.adapter(Map::class.java).toJson(params)
                // The first stored user's id is sent as uu for the whole batch.
                val encodeParams = hashMapOf(
                    Pair("uu", users[0].id),
                    Pair("ii", appName),
                    Pair("app_ver", appVer),
                    Pair("data", data)
                )
                val response = StatisticsApiClient.getInstance(appContext, false)
                        .statisticsEventList(headers, encodeParams)
                        .execute()
                if (response.isSuccessful) {
                    val eventResult = response.body() ?: return Result.Failure()
                    val head = eventResult.head
                    // An HTTP success whose head code is not 200 still fails and stores nothing.
                    if (head.code != 200) {
                        return Result.Failure()
                    }
                    // Every group goes to insertAll, including the empty ones left out of the
                    // request.
                    for (entity in list.values) {
                        database.value.statisticsDao().insertAll(entity)
                    }
                    return Result.success()
                } else {
                    return Result.Failure()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return Result.Failure()
            }
        } else {
            // 上报事件统计
            var szAction = ""
            var entity: List<Event> = mutableListOf()
            // Reads the only entry: its key becomes the event name and its list the events.
            for ((key, value) in list) {
                szAction = key
                entity = value
                break
            }

            if (entity.isEmpty()) {
                return Result.success()
            }

            try {
                // uu falls back to the first user's id when the first event has no userId; val is
                // the count as text, so four events send 4.
                val encodeParams = hashMapOf(
                    Pair("uu", if(TextUtils.isEmpty(entity[0].userId)) users[0].id else entity[0].userId),
                    Pair("evn", szAction),
                    Pair("ii", appName),
                    Pair("app_ver", appVer),
                    Pair("val", entity.size.toString())
                )
                val response = StatisticsApiClient.getInstance(appContext, false)
                        .statisticsEvent(headers, encodeParams)
                        .execute()
                if (response.isSuccessful) {
                    val eventResult = response.body() ?: return Result.Failure()
                    val head = eventResult.head
                    if (head.code != 200) {
                        return Result.Failure()
                    }
                    database.value.statisticsDao().insertAll(entity)
                    return Result.success()
                } else {
                    return Result.Failure()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return Result.Failure()
            }
        }
    }
}
