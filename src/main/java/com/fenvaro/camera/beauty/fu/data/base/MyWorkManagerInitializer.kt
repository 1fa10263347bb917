package com.fenvaro.camera.beauty.fu.data.base

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory

class MyWorkManagerInitializer : Initializer<WorkManager> {

    lateinit var workerFactory: WorkerFactory

    override fun create(context: Context): WorkManager {

        // The factory must be assigned before createConfiguration(), which reads this lateinit
        // field and would throw if it were unset.
        workerFactory = StickerWorkerFactory()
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
