package com.fenvaro.camera.beauty.fu.data.base

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import com.faceunity.camera4.AppComponentImpl
import com.google.common.collect.ImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyWorkManagerInitializer : Initializer<WorkManager> {

    lateinit var workerFactory: h0.a_2

    override fun create(context: Context): WorkManager {

        val entryPoint = E2.a_2.j(
            context.applicationContext ?: throw IllegalStateException(),
            FuEntryPoint::class.java
        ) as AppComponentImpl

        // Keys are fully qualified worker class names. Keep them in step if a worker class is
        // moved or renamed.
        val workers = ImmutableMap.of(
            "com.faceunity.fu_ui.data.remote.ConfigFileAnalysisWork", entryPoint.configFileAnalysisWorkProvider,
            "com.fenvaro.camera.beauty.fu.data.base.task.makeup.MakeupCombDownloadWorker", entryPoint.makeupCombDownloadWorkerProvider,
            "com.faceunity.fu_ui.data.remote.RemoteUseCountAnalysisWork", entryPoint.remoteUseCountAnalysisWorkProvider,
            "com.faceunity.fu_ui.data.remote.StickerDownloadWorker", entryPoint.stickerDownloadWorkerProvider,
        )
        // This must be assigned before createConfiguration(), which reads this lateinit field and
        // would throw if it were unset.
        workerFactory = h0.a_2(workers)
        // Reading the field makes sure PrepareWorkers is initialized before its work is launched.
        val prepareState = PrepareWorkers.state
        // prepare runs asynchronously, so it may still be running when WorkManager is initialized
        // below.
        CoroutineScope(Dispatchers.Default).launch {
            PrepareWorkers.prepare(context)
        }
        // WorkManager.initialize throws IllegalStateException if WorkManager was already
        // initialized in this process.
        WorkManager.initialize(context, createConfiguration())
        return WorkManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }

    fun createConfiguration(): Configuration {
        // At most 50 jobs are handed to the system scheduler at once.
        return Configuration.Builder().setWorkerFactory(workerFactory)
            .setMaxSchedulerLimit(50)
            .build()
    }
}
