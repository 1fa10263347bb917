/*
 * Keeps the requested colour, depth and stencil sizes and packs them into an EGL attribute list
 * ending in EGL_NONE, for choosing a config. It can also read single attributes back from a chosen
 * config.
 */
package egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLDisplay

// GLTextureView's EGL config chooser: the requested channel sizes and the attribute list built from them.
class ConfigSelector(
    @JvmField val redSize: Int,
    @JvmField val greenSize: Int,
    @JvmField val blueSize: Int,
    @JvmField val alphaSize: Int,
    @JvmField val depthSize: Int,
    @JvmField val stencilSize: Int,
) {
    @JvmField
    val configSpec = intArrayOf(
        EGL14.EGL_RED_SIZE, redSize, EGL14.EGL_GREEN_SIZE, greenSize, EGL14.EGL_BLUE_SIZE, blueSize,
        EGL14.EGL_ALPHA_SIZE, alphaSize, EGL14.EGL_DEPTH_SIZE, depthSize, EGL14.EGL_STENCIL_SIZE, stencilSize,
        EGL14.EGL_RENDERABLE_TYPE, 4, EGL14.EGL_NONE,
    )

    /**
     * Returns 0 both when the attribute's value is 0 and when the query fails, so the two cases
     * look the same to callers.
     */
    fun attribute(display: EGLDisplay?, config: EGLConfig?, attribute: Int): Int {
        val value = IntArray(1)
        return if (EGL14.eglGetConfigAttrib(display, config, attribute, value, 0)) value[0] else 0
    }
}
