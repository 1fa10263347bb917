/*
 * Wraps a native GPU image processor addressed by nativeHandle. The constructor creates it,
 * attaches an image or texture data output and the stream-mode flag, and can wrap its GL context
 * in a SplicingGroup with a BrushListener. Callers then add algorithms, submit bitmaps and toggle
 * output, all forwarded to GpuImageProcNativeBridge. After release, those calls throw.
 * getEglContextFor finds the EGL10 view of a given EGL14 context by making it current on a 1x1
 * pbuffer and then restoring what was current before. The bridge uses it to deliver
 * glPreparedCallback.
 */
package com.fenvaro.media.matrix.proc

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLSurface

import com.fenvaro.media.matrix.proc.algorithms.Algorithm
import com.fenvaro.media.matrix.proc.output.ImageDataOutput
import com.fenvaro.media.matrix.proc.output.TextureDataOutput

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext

import render.SplicingGroup

class GpuImageProc(params: GpuImageProcParams) {
    /**
     * Holds -1 until the constructor stores the handle returned by createGpuImageProc.
     */
    var nativeHandle: Long = -1
    private val egl = EGLContext.getEGL() as EGL10
    /**
     * Out-parameter for eglChooseConfig, reused on every call to getEglContextFor.
     */
    private val numConfigs = IntArray(1)
    /**
     * Run once on the main dispatcher by onGpuImageProcGlPrepared, which then clears it.
     */
    var glPreparedCallback: ((EGLContext) -> Unit)? =
        null //GPU环境准备完毕时回调
    private var imageProcGlContext: SplicingGroup? = null
    private var released: Boolean = false

    init {
        val processedParam = params
        val dataOutput = processedParam.dataOutput
        // Any output other than ImageDataOutput or TextureDataOutput throws before a native
        // processor is created.
        if (dataOutput !is ImageDataOutput && dataOutput !is TextureDataOutput) {
            throw IllegalStateException("Output is not supported.")
        } else {
            nativeHandle = GpuImageProcNativeBridge.createGpuImageProc(
                processedParam.glContext,
                processedParam.name,
                this@GpuImageProc
            )
            GpuImageProcNativeBridge.setGpuImageProcDataOutput(
                nativeHandle,
                dataOutput.nativeHandle
            )
            GpuImageProcNativeBridge.setGpuImageProcIsStreamMode(
                nativeHandle,
                processedParam.isStreamMode
            )
            val enableGlContext1 = processedParam.enableGlContext
            // A SplicingGroup is built only when enableGlContext is set; otherwise
            // imageProcGlContext stays null.
            if (enableGlContext1) {
                this.imageProcGlContext = SplicingGroup(
                    GpuImageProcNativeBridge.getGpuImageProcGlContext(nativeHandle),
                    BrushListener(this),
                )
            }
        }
    }

    fun addAlgorithm(algorithm: Algorithm) {
        if (this.released) {
            throw IllegalStateException("GpuImageProc has released, not allow AddAlgorithm.")
        } else {
            // The bridge's onAlgorithmReleased clears isValid, so an algorithm released on the
            // native side is refused here.
            if (!algorithm.isValid) {
                throw IllegalStateException("Algorithm is invalid, please create new algorithm before add to GpuImageProc.")
            } else {
                GpuImageProcNativeBridge.addAlgorithm(nativeHandle, algorithm.nativeHandle)
            }
        }
    }

    fun submitBitmap(bitmap: Bitmap) {
        if (this.released) {
            throw IllegalStateException("GpuImageProc has released, not allow submitImage.")
        } else {
            GpuImageProcNativeBridge.applyGpuImageProcBitmap(nativeHandle, bitmap)
        }
    }

    fun getEglContextFor(mainThreadDrawingEglContext: android.opengl.EGLContext): EGLContext {
        // Captures the caller's current context, display and draw/read surfaces so they can be
        // restored after the temporary switch.
        val mainEGL14 = EGL14.eglGetCurrentContext()
        val mainEGL14Display = EGL14.eglGetCurrentDisplay()
        val mainDrawingSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)
        val mainReadingSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ)
        val mainDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        var dummySurface: EGLSurface? = null
        // 临时绑定给定的上下文，以便取得其对应的EGL10上下文
        if (mainEGL14 != mainThreadDrawingEglContext) {
            // A 1x1 pbuffer is enough to make the target context current without drawing anything.
            val surfaceAttribs = intArrayOf(
                EGL14.EGL_WIDTH, 1,
                EGL14.EGL_HEIGHT, 1,
                EGL14.EGL_NONE
            )
            val attrList = intArrayOf(
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT or EGL14.EGL_WINDOW_BIT,
                EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val configSuccess = EGL14.eglChooseConfig(
                mainDisplay,
                attrList,
                0,
                configs,
                0,
                configs.size,
                this.numConfigs,
                0
            )
            // Either failure throws IllegalArgumentException before any surface is created.
            require(configSuccess) { "eglChooseConfig failed" }
            val numConfigsRef = this.numConfigs
            require(numConfigsRef[0] > 0) { "No configs match requested attributes" }
            val eglConfig = configs[0]!!
            dummySurface =
                EGL14.eglCreatePbufferSurface(mainDisplay, eglConfig, surfaceAttribs, 0)
            EGL14.eglMakeCurrent(
                mainDisplay,
                dummySurface,
                dummySurface,
                mainThreadDrawingEglContext
            )
        }

        // EGL10's current context is read while the target is current, so it is the EGL10
        // counterpart of mainThreadDrawingEglContext. When the target was already current, no
        // switch happens and this read alone gives the result.
        val imageProcEglContext = egl.eglGetCurrentContext()

        if (mainEGL14 != mainThreadDrawingEglContext) {
            EGL14.eglMakeCurrent(
                if (mainEGL14Display == EGL14.EGL_NO_DISPLAY) mainDisplay else mainEGL14Display,
                mainDrawingSurface,
                mainReadingSurface,
                mainEGL14
            )
            // The temporary surface is destroyed only after the previous context is current again.
            EGL14.eglDestroySurface(mainDisplay, dummySurface)
        }

        return imageProcEglContext
    }

    /**
     * Frees the native processor and its GL context, once; the calls that check released throw after it.
     */
    fun release() {
        if (!this.released) {
            this.released = true
            this.imageProcGlContext = null
            GpuImageProcNativeBridge.releaseGpuImageProc(nativeHandle)
        }
    }

    /**
     * Turns native output on or off, and throws once released.
     */
    fun setCanOutput(canOutput: Boolean) {
        if (this.released) {
            throw IllegalStateException("GpuImageProc has released, not allow submitImage.")
        } else {
            GpuImageProcNativeBridge.setGpuImageProcIsCanOutput(nativeHandle, canOutput)
        }
    }
}
