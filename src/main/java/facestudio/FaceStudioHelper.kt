/*
 * Builds a one-time WorkManager request for TencentAgeChangeWorker, passing the image URI as a
 * string under key_image_uri. It queues the request and returns its id so callers can follow the
 * work.
 */
package facestudio

import android.content.Context
import android.net.Uri
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenvaro.media.cv.ai.set.workers.TencentAgeChangeWorker
import java.util.UUID

/** Face studio: the photo goes to the cloud age change, once a network is connected. */
object FaceStudioHelper {
    fun enqueueFaceStudioWork(context: Context, uri: Uri): UUID {
        val request = OneTimeWorkRequest.Builder(TencentAgeChangeWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(workDataOf("key_image_uri" to uri.toString()))
            .build()
        WorkManager.getInstance(context).enqueue(request)
        // The id exists as soon as the request is built, so it can be returned right after
        // enqueueing.
        return request.id
    }
}
