/*
 * Starts one sticker download and applies the sticker once no tracked downloads remain. It marks
 * the sticker as downloading (downloadState 1) in the repository and raises the shared counter
 * CoroutineDispatchers.sequence. It then enqueues StickerDownloadWorker as unique work named after
 * the bundle and observes that work's WorkInfo on the main thread. Each terminal state lowers the
 * counter, and only a success that brings it to zero calls viewModel.applySticker.
 */
package com.faceunity.fu_ui.database

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.faceunity.fu_ui.data.remote.StickerDownloadWorker
import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.faceunity.fu_ui.database.repository.StickerRepository
import com.faceunity.fu_ui.view.BeautyViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StartStickerDownloadCoroutine(
    private val stickerBean: StickerBean,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: BeautyViewModel2) {
    suspend operator fun invoke(): Job {
        val stickerBeanNew = stickerBean.copy()
        stickerBeanNew.userCount = stickerBean.userCount
        stickerBeanNew.downloadState = 1
        StickerRepository.getInstance().updateSticker(stickerBeanNew)
        // The counter is shared by all downloads started here. Example: A and B start, so the
        // count is 2. A succeeds and it drops to 1, with nothing applied. If B then succeeds it
        // drops to 0 and B is applied; if B fails it also reaches 0, but nothing is applied.
        CoroutineDispatchers.sequence++
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val inputData = Data.Builder()
            .putInt("sticker_id", stickerBean.stickerId)
            .putString("categoryName", stickerBean.categoryName)
            .putString("bundleType", stickerBean.bundleType)
            .putString("bundleName", stickerBean.bundleName)
            .build()
        // 创建 OneTimeWorkRequest稍后在设备满足条件比如网络链接后执行 返回值是OneTimeWorkRequest 本质上是 WorkRequest
        val workRequest = OneTimeWorkRequest.Builder(StickerDownloadWorker::class.java)
            .addTag(stickerBean.bundleName)
            .setInputData(inputData)
            .setConstraints(constraints)// 为 WorkRequest 设置约束(仅在网络连接时执行)
            .build()
        // Starting the same bundle again replaces its queued work. The earlier request's observer
        // then sees CANCELLED and gives back its increment, which keeps the count balanced.
        val workerId = stickerBean.bundleName

        //加入执行队列
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                workerId, ExistingWorkPolicy.REPLACE,
                workRequest
            )

        val workInfo = WorkManager.getInstance(context)//WorkInfo记录WorkRequest执行过程中的详细信息 比如执行状态，输出信息，适合传递后台执行的返回值
            .getWorkInfoByIdLiveData(workRequest.id) //getWorkInfoByIdLiveData由于WorkInfo在执行执行记录会不断变化 因此使用LiveData

        // LiveData.observe must run on the main thread, hence Dispatchers.Main. The coroutine only
        // registers the observer and then ends, and the observer itself stays attached until
        // lifecycleOwner is destroyed.
        return lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            //如果需要知道任务是否完成 ,而观察数据变化
            workInfo.observe(lifecycleOwner) { workInfo ->
                if (workInfo != null) {
                    val json = "StickerDownLoadWork  workInfo.state:${workInfo.state}  downloadCount:${CoroutineDispatchers.sequence}"
                    val message = json?.toString()
                    System.out.println(message)
                    // Only FAILED, CANCELLED and SUCCEEDED change the counter; all other states
                    // leave it as it is.
                    when (workInfo.state) {
                        WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                            CoroutineDispatchers.sequence--
                        }
                        WorkInfo.State.SUCCEEDED -> {
                            // Apply the sticker once every pending download has finished
                            if (--CoroutineDispatchers.sequence == 0) {
                                // This applies the original stickerBean of this call, the download
                                // whose success brought the count to zero.
                                viewModel.applySticker(context, stickerBean)
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }
}
