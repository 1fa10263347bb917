/*
 * Reads an input stream to its end in 1 KB chunks and returns the whole content as one Base64
 * string, or null if reading fails. The stream is not closed here, so the caller keeps that duty.
 */
package com.fenvaro.media.cv.ai.set.internel

import com.google.common.io.BaseEncoding
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

suspend fun readStream(inputStream: InputStream): String? {
    try {
        val outStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len: Int
        // A read of -1 at end of stream ends the loop, and only len bytes are copied each time, so
        // leftover buffer bytes are never written.
        while (inputStream.read(buffer, 0, buffer.size).also { len = it } > 0) {
            outStream.write(buffer, 0, len)
        }
        return try {
            val data: ByteArray = outStream.toByteArray()
            BaseEncoding.base64().encode(data)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return null
}
