/*
 * A background job reads the recorded query events, turns each one into a (sticker id, count)
 * pair, and writes those counts into the matching stored stickers. doWork sorts the pairs by event
 * name and passes them to updateStickerUseCounts. That method loads every sticker, copies each
 * matched one with its new count and saves them all in one batch. Any exception, including a
 * malformed event name, makes the job retry while runAttemptCount is below 3, and fail after that.
 */
package com.faceunity.fu_ui.data.remote

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.faceunity.fu_ui.database.repository.StickerRepository
import com.fenvaro.promotion.statistics.po.QueryEvent
import com.faceunity.fu_ui.database.dbBean.StickerBean
import statistics.QueryEventUtils

class RemoteUseCountAnalysisWork(
    appContext: Context,
    params: WorkerParameters,
    val repository: StickerRepository,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return try {
            val eventList = QueryEventUtils.queryEvent(applicationContext)
            val mList = ArrayList<Pair<Int, Int>>();
            eventList.sortedWith(
                compareBy<QueryEvent> { it.eventName }
            ).forEach {
                // The event name carries the sticker id as its third ':'-separated part
                val stickerId = it.eventName.split(":")[2].toInt()
                mList.add(Pair(stickerId, it.value))
            }
            updateStickerUseCounts(mList)
            Result.success()
        } catch (e: Exception) {
            // runAttemptCount starts at 0, so runs 0, 1 and 2 ask for a retry and a fourth failing
            // run returns failure.
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }


    suspend fun updateStickerUseCounts(list: ArrayList<Pair<Int, Int>>) {
        val allStickes: List<StickerBean> = repository.dao.getStickers()
        val allStickMap = allStickes.associateBy { it.stickerId }
        val updateStickerList = ArrayList<StickerBean>()
        list.forEach {
            // A pair whose id has no stored sticker is dropped without error, and the matched
            // sticker is changed only on its copy.
            allStickMap[it.first]?.copy()?.apply {
                this.userCount = it.second
            }?.also { stickerBean ->
                updateStickerList.add(stickerBean)
            }
        }
        Log.e("dbTest", "syncDb  updateStickerList.size: ${updateStickerList.size}")
        repository.updateStickers(updateStickerList)
    }

}
