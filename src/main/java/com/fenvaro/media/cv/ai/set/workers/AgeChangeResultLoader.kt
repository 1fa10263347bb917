/*
 * Opens the image at imageUri through the worker, runs changeAgeCoroutine on it with the given age
 * on the IO dispatcher, and stores the outcome in the shared result holder.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.net.Uri
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AgeChangeResultLoader(private val worker: TencentAgeChangeWorker, private val imageUri: Uri, private val result: Ref.ObjectRef<Any>, private val age: Int) {
    suspend fun load() {
        // A null stream ends the load early and leaves result.element untouched.
        val stream = worker.openImageStreamAsync(imageUri) ?: return
        stream.use {
            result.element = withContext(Dispatchers.IO) {
                changeAgeCoroutine(worker, it, age)
            }
        }
    }
}
