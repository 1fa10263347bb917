/*
 * Downloads the image at a URL with a blocking OkHttp call and passes the body stream to a
 * suspending callback, which must finish reading before the stream closes.
 */
package com.fenvaro.media.cv.ai.set.workers

import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 异步任务
 */
internal class ImageUrlStreamContinuation(
    private val imageUrl: String,
    private val resultCallback: suspend (inputStream: InputStream) -> Unit
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val client = OkHttpClient()
        val request = Request.Builder().url(imageUrl).build()

        // execute() blocks the current thread until the response headers arrive.
        val response = client.newCall(request).execute()

        response.use {
            // A null body ends the call without invoking the callback.
            val body = it.body ?: return
            val bodyStream = body.byteStream() ?: return
            // Both use blocks close the stream and then the response once the callback returns, so
            // the callback must not keep the stream.
            bodyStream.use {
                resultCallback(it)
            }
        }
    }
}
