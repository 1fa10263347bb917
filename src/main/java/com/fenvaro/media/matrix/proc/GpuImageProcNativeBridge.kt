/*
 * Declares the JNI functions of the fenvaro_image_proc library and the static Kotlin methods that
 * native code calls back into. Every handle is a Long owned by native code. These cover
 * texture-to-surface converters, external texture converters, GPU image processors, algorithm
 * parameters, image frames, CACO texture buffers, data outputs and texture frame wrappers, each
 * with its own create and setter calls. GpuImageProc drives the processor functions. The callbacks
 * carry results back: image output is copied into a filter bitmap, texture output is fed back into
 * the owning processor, and GL readiness reaches glPreparedCallback.
 */
package com.fenvaro.media.matrix.proc

import android.graphics.Bitmap
import android.opengl.EGL14
import android.util.Log

import com.fenvaro.media.matrix.proc.algorithms.Algorithm
import com.fenvaro.media.matrix.proc.output.ImageDataOutput
import com.fenvaro.media.matrix.proc.output.TextureDataOutput

import filter.FilterImageDataOutput

import java.lang.ref.SoftReference
import java.nio.ByteBuffer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GpuImageProcNativeBridge {
    companion object {
        /**
         * Loading in the companion init makes sure the library is loaded before any external
         * function here can run.
         */
        init {
            System.loadLibrary("fenvaro_image_proc")
        }

        // TextureToSurface
        @JvmStatic
        external fun createTextureToSurfaceConverter(
            mainEglContext: Long,
            name: String
        ): Long

        /**
         * Closes a converter handle returned by createTextureToSurfaceConverter.
         */
        @JvmStatic
        external fun closeTextureToSurfaceConverter(converter: Long)
        @JvmStatic
        external fun setTextureToSurfaceConverterFlipY(converter: Long, flipY: Boolean)
        @JvmStatic
        external fun setTextureToSurfaceConverterDestSize(converter: Long, width: Int, height: Int)
        @JvmStatic
        external fun drawTextureToSurfaceConverterFrame(
            converter: Long,
            textureId: Int,
            width: Int,
            height: Int
        )

        @JvmStatic
        external fun setTextureToSurfaceConverterSurface(
            converter: Long,
            sharedSurface: Any,
            len: Int,
            isDestFrameBuffer: Boolean
        )

        @JvmStatic
        external fun removeTextureToSurfaceConverterSurface(converter: Long, level: Int): Boolean
        @JvmStatic
        external fun sendTextureToSurfaceConverterFrame(converter: Long, frameHandle: Long)
        @JvmStatic
        external fun getTextureToSurfaceConverterGlContext(converter: Long): Long

        // TextureToSurface 结束

        // External Texture
        @JvmStatic
        external fun createExternalTextureConverter(
            ref: SoftReference<*>?,
            mainEglContext: Long,
            name: String
        ): Long

        /**
         * Closes a converter handle returned by createExternalTextureConverter.
         */
        @JvmStatic
        external fun closeExternalTextureConverter(converter: Long)
        @JvmStatic
        external fun setExternalTextureConverterFlipY(converter: Long, flipY: Boolean)
        @JvmStatic
        external fun setExternalTextureConverterRotation(converter: Long, rotation: Int)
        @JvmStatic
        external fun setExternalTextureConverterDestSize(converter: Long, width: Int, height: Int)
        @JvmStatic
        external fun setExternalTextureConverterNumBuffers(converter: Long, numBuffers: Int)
        @JvmStatic
        external fun setExternalTextureConverterMaxNumBuffers(converter: Long, maxNumBuffers: Int)
        @JvmStatic
        external fun updateTransformMatrix(converter: Long, textureTransformMatrix: FloatArray?)
        @JvmStatic
        external fun getExternalTextureConverterGlContext(converter: Long): Long

        // External Texture 结束
        @JvmStatic
        external fun createGpuImageProc(
            glContext: Long,
            name: String,
            thiz: GpuImageProc
        ): Long

        @JvmStatic
        external fun releaseGpuImageProc(processor: Long)
        @JvmStatic
        external fun addAlgorithm(processor: Long, algorithm: Long)
        @JvmStatic
        external fun removeAlgorithm(processor: Long, algorithm: Long)
        @JvmStatic
        external fun getGpuImageProcGlContext(processor: Long): Long

        @JvmStatic
        external fun sendGpuImageProcBitmap(processor: Long, bitmap: Bitmap?)
        @JvmStatic
        external fun sendGpuImageProcFrame(processor: Long, imageFrame: Long)
        @JvmStatic
        external fun sendGpuImageProcByteArray(
            processor: Long,
            frameBuffer: ByteArray?,
            width: Int,
            height: Int,
            orientation: Int
        )

        @JvmStatic
        external fun sendGpuImageProcImageFrame(processor: Long, imageFrame: Long)
        /**
         * This is the bitmap path used by GpuImageProc.submitBitmap, which ignores the returned
         * Boolean.
         */
        @JvmStatic
        external fun applyGpuImageProcBitmap(processor: Long, bitmap: Bitmap?): Boolean
        @JvmStatic
        external fun setGpuImageProcDataOutput(processor: Long, dataOutput: Long)
        @JvmStatic
        external fun setGpuImageProcIsCanOutput(processor: Long, isCanOutput: Boolean)
        @JvmStatic
        external fun setGpuImageProcIsStreamMode(processor: Long, isStreamMode: Boolean)
        @JvmStatic
        external fun getParameter(handle: Long): Long
        /**
         * Typed setters store values under a string key on a parameter handle, and createAlgorithm
         * takes such a handle with the Kotlin Algorithm.
         */
        @JvmStatic
        external fun setParameterLong(handle: Long, key: String?, value: Long)
        @JvmStatic
        external fun setParameterInt(handle: Long, key: String?, value: Int)
        @JvmStatic
        external fun setParameterFloat(handle: Long, key: String?, value: Float)
        @JvmStatic
        external fun setParameterBoolean(handle: Long, key: String?, value: Boolean)
        @JvmStatic
        external fun setParameterBitmap(handle: Long, key: String?, value: Bitmap?)
        @JvmStatic
        external fun setParameterByteArray(handle: Long, key: String?, value: ByteArray?)
        @JvmStatic
        external fun createAlgorithm(
            parameter: Long,
            algorithm: Algorithm?
        ): Long

        @JvmStatic
        external fun invalidateAlgorithm(algorithm: Long)
        @JvmStatic
        external fun releaseImageFrame(frame: Long)
        @JvmStatic
        external fun getImageFrameWidth(frame: Long): Int
        @JvmStatic
        external fun getImageFrameHeight(frame: Long): Int
        @JvmStatic
        external fun createCACOTextureBuffer(caco: Long, name: String?): Long

        @JvmStatic
        external fun releaseCACOTextureBuffer(cacocaco: Long)
        @JvmStatic
        external fun sendCACOTextureBufferFrame(caco: Long, imageFrame: Long)
        @JvmStatic
        external fun setCACOTextureBufferDataOutput(cacocaco: Long, nativeHandle: Long)
        @JvmStatic
        external fun createImageDataOutput(thiz: ImageDataOutput?): Long
        @JvmStatic
        external fun createTextureDataOutput(thiz: TextureDataOutput?): Long
        @JvmStatic
        external fun setTextureFrameLandmarks(frame: Long, landmarks: FloatArray?)
        @JvmStatic
        external fun createImageFrameFromBitmap(bitmap: Bitmap?): Long
        @JvmStatic
        external fun createImageFrameFromBlob(blob: ByteArray?): Long
        @JvmStatic
        external fun rgbaEncodeTojpeg(rgba: ByteArray?, width: Int, height: Int): ByteArray
        /**
         * Clears isValid so GpuImageProc.addAlgorithm refuses this algorithm afterwards; a null
         * algorithm is ignored.
         */
        @JvmStatic
        fun onAlgorithmReleased(algorithm: Algorithm?) {
            algorithm?.isValid = false
        }

        @JvmStatic
        fun onImageAvailable(
            output: ImageDataOutput,
            data: ByteArray?,
            width: Int,
            height: Int
        ) {
            // Only FilterImageDataOutput is handled; any other ImageDataOutput subtype makes this
            // cast throw ClassCastException.
            val imageDataOutput = output as FilterImageDataOutput
            val onImageDataCallback = imageDataOutput.callback
            val filterManager = onImageDataCallback.iFilterManager
            // The frame is dropped when data is null or the target bitmap is missing or already
            // recycled.
            if (data != null &&
                onImageDataCallback.bitmap != null &&
                !onImageDataCallback.bitmap!!.isRecycled
            ) {
                try {
                    // A new RGBA buffer of width*height*4 bytes is made for each frame; for
                    // example, 720x1280 gives 3,686,400 bytes. put throws BufferOverflowException
                    // if data is longer than that.
                    val buffer = ByteBuffer.allocate(width * height * 4)
                    onImageDataCallback.imageBuffer = buffer
                    onImageDataCallback.imageBuffer!!.rewind()
                    onImageDataCallback.imageBuffer!!.put(data)
                    // Rewinding after put moves the position back to 0, so copyPixelsFromBuffer
                    // reads the buffer from its start.
                    onImageDataCallback.imageBuffer!!.rewind()
                    onImageDataCallback.bitmap!!.copyPixelsFromBuffer(onImageDataCallback.imageBuffer)
                    filterManager.onBitmapAvailable(onImageDataCallback.bitmap!!)
                } catch (e: OutOfMemoryError) {
                    Log.e(onImageDataCallback.tag, "onImageAvailable e=" + e.message)
                }
            }
        }

        @JvmStatic
        fun onTextureAvailable(
            output: TextureDataOutput,
            tempFrame: Long,
            surfaceId: Int,
            textureId: Int,
            frameBufferId: Int
        ) {
            // Texture output is expected to be a BrushListener, and the frame goes back in as
            // input to that listener's GpuImageProc.
            val processorHandle = (output as BrushListener).gpuImageProc.nativeHandle
            sendGpuImageProcFrame(processorHandle, tempFrame)
        }

        @JvmStatic
        fun onGpuImageProcGlPrepared(processor: GpuImageProc?) {
            if (processor != null) {
                // Locking the processor serializes this with other code that locks the same
                // object. The current context is passed, so getEglContextFor skips the pbuffer
                // switch and reads the EGL10 context on this GL thread.
                synchronized(processor) {
                    val imageProcEglContext = processor.getEglContextFor(EGL14.eglGetCurrentContext())
                    processor.apply {
                        if (glPreparedCallback != null) {
                            // A new main-thread scope is made for each call. The callback is
                            // cleared after it runs, so later prepare events do nothing until a
                            // new callback is set.
                            CoroutineScope(Dispatchers.Main).launch {
                                glPreparedCallback!!.invoke(imageProcEglContext)
                                glPreparedCallback = null
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun updateTexImageWhenRendering(ref: SoftReference<*>) {
            // Only dereferences the SoftReference, and the result is not used.
            ref.get()
        }

        /**
         * GL release needs no work on the Kotlin side.
         */
        @JvmStatic
        fun onGpuImageProcGlReleased(processor: GpuImageProc?) {}
        @JvmStatic
        fun onNewTextureFrame(
            ref: SoftReference<*>,
            textureFrame: Long,
            surfaceId: Int,
            textureId: Int,
            frameBufferId: Int
        ) {
            // Like the other SoftReference callbacks, this only calls get() and discards the
            // result.
            ref.get()
        }

        @JvmStatic
        external fun onTextureFrameAvailable(
            textureFrame: Long
        )

        @JvmStatic
        fun onTextureIdCreated(
            ref: SoftReference<*>,
            textureId: Int
        ) {
            ref.get()
        }

        @JvmStatic
        fun onTextureIdDestroy(
            ref: SoftReference<*>,
            textureId: Int
        ) {
            ref.get()
        }

        @JvmStatic
        fun onTextureFrameWrapperReleased(ref: SoftReference<*>) {
            ref.get()
        }

        @JvmStatic
        external fun createTextureFrameWrapper(
            inSurfaceTexture: SoftReference<*>?,
            width: Int,
            height: Int,
            surfaceId: Int
        ): Long

        /**
         * Releases a handle returned by createTextureFrameWrapper.
         */
        @JvmStatic
        external fun releaseTextureFrameWrapper(textureFrameWrapper: Long)
        @JvmStatic
        external fun releaseTextureFrame(downStreamTexture: Long)
    }
}
