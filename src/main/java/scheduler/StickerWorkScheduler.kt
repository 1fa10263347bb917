/*
 * Enqueues the periodic sticker use-count work under one unique name, so repeated calls leave the
 * first schedule in place.
 */
package scheduler

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.faceunity.fu_ui.data.remote.RemoteUseCountAnalysisWork
import java.util.concurrent.TimeUnit

/** Schedules the 12-hourly sticker use-count sync on a connected network, keeping one already scheduled. */
fun scheduleStickerWork(workManager: WorkManager) {
    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    // The tag is the same string as the unique name, so the work can be found by either.
    val request = PeriodicWorkRequestBuilder<RemoteUseCountAnalysisWork>(12, TimeUnit.HOURS)
        .addTag("remoteUseCountAnalysis").setConstraints(constraints).build()
    // KEEP ignores this request when work with the name already exists, timing included.
    workManager.enqueueUniquePeriodicWork("remoteUseCountAnalysis", ExistingPeriodicWorkPolicy.KEEP, request)
}
