/*
 * Decodes a drawable resource into a native image frame on the IO dispatcher, then hands that
 * frame's handle to the owner's algorithm as the long parameter "lut_frame". The decode and frame
 * creation run off the caller's thread; the parameter is set after withContext returns, back on
 * the caller's context.
 */
package com.fenvaro.media.matrix.proc.algorithms

import android.content.res.Resources
import android.graphics.BitmapFactory
import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge
import com.fenvaro.media.matrix.proc.base.ImageFrame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LutFrameLoader(private val owner: CenterShowAction) {
    suspend fun load(resources: Resources, lutResId: Int) {
        withContext(Dispatchers.IO) {
            val options = BitmapFactory.Options().apply {
                // Turning off inScaled keeps the bitmap at its stored pixel size instead of
                // scaling it for screen density, so the frame gets the resource's exact pixels.
                inScaled = false
            }
            val bitmap = BitmapFactory.decodeResource(resources, lutResId, options)
            val frame = GpuImageProcNativeBridge.createImageFrameFromBitmap(bitmap)
            GpuImageProcNativeBridge.getImageFrameWidth(frame)
            GpuImageProcNativeBridge.getImageFrameHeight(frame)
            // This ImageFrame is the result of the withContext block and becomes `it` in the let
            // below.
            ImageFrame(frame)
        }.let {
            owner.algorithm.let { algorithm ->
                GpuImageProcNativeBridge.setParameterLong(
                    algorithm.nativeHandle,
                    "lut_frame",
                    it.handle,
                )
            }
        }
    }
}
