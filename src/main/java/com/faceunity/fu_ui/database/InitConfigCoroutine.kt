/*
 * Startup step that wires the injected FuCallback, the sticker database and the config-analysis
 * job in a fixed order. It takes the callback from the Hilt application entry point and stores it
 * in the shared FuCallbackHolder, and stops if there is none. It then gives StickerRepository's
 * singleton a Room database. Finally it enqueues StickerConfig.ConfigFileAnalysisWork as unique
 * work that waits for a network connection.
 */
package com.faceunity.fu_ui.database

import android.content.Context
import androidx.room.Room
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.faceunity.fu_ui.database.repository.StickerRepository
import app.config.FuCallback
import com.faceunity.camera4.SingletonCImpl
import config.ConfigEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope

class InitConfigCoroutine(
    private val context: Context,
    private val holder: FuCallbackHolder
) : suspend (CoroutineScope) -> Unit {
    /**
     * The third argument is accepted and discarded.
     */
    constructor(context: Context, holder: FuCallbackHolder, c: Any?) : this(context, holder)

    /**
     * The scope argument is ignored, so both invoke forms run the same steps.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The callback comes from the application component, as for the view models.
        val fuCallback = (EntryPointAccessors.fromApplication(context, ConfigEntryPoint::class.java) as SingletonCImpl).hiltAProvider.get() as FuCallback?
        holder.callback = fuCallback
        // The injected callback has to be available before the sticker database is opened
        if (fuCallback == null) {
            // holder.callback has already been set to null by this point, so the holder stays
            // cleared when this throws.
            throw UninitializedPropertyAccessException("lateinit property fuCallback has not been initialized")
        }
        // Each call builds a new database object for camera4_sticker.db and replaces the
        // repository's reference.
        StickerRepository.getInstance().database =
            Room.databaseBuilder(context, AppDatabase::class.java, "camera4_sticker.db").build()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest = OneTimeWorkRequest.Builder(StickerConfig.ConfigFileAnalysisWork::class.java)
            .addTag("configFileAnalysis")
            .setConstraints(constraints)
            .build()


        //加入执行队列
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "configFileAnalysis", ExistingWorkPolicy.REPLACE,
                workRequest
            )
    }
}
