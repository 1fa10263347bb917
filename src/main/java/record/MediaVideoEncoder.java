/*
 * Encodes frames drawn on the caller's GL thread into the H.264 track of the shared VideoMuxer.
 * The base start() calls prepare, which sets up the codec for surface input and creates its input
 * surface. Each drawFrame then draws one texture into that surface, swaps it and drains the
 * encoded output to the muxer. The sync lock keeps drawing apart from the base finish, which calls
 * signalEndOfStream and then release; release here also frees the EGL and input surfaces.
 */
package record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import java.io.IOException;

import program.OesRenderer;

/** H.264 track: frames are drawn on the caller's GL thread into the codec's input surface. */
public final class MediaVideoEncoder extends MediaEncoder {
    public final int width;
    public final int height;
    /**
     * The codec's input surface; it exists from prepare until release.
     */
    private Surface inputSurface;
    /**
     * Stays EGL_NO_SURFACE until the first drawn frame creates the window surface.
     */
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private EGLDisplay eglDisplay;
    private OesRenderer drawer;

    public MediaVideoEncoder(VideoMuxer muxer, Listener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void prepare() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Gives a quarter bit per pixel per frame at 30 fps: 1280×720 gives 1280·720·30·0.25 =
        // 6,912,000 bits/s.
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (width * height * 30 * 0.25f));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec only allows the input surface to be created after configure and before start.
        inputSurface = codec.createInputSurface();
        codec.start();
    }

    /** Draws one camera (OES) texture into the recording; must run on the GL thread whose context owns the texture. */
    public void drawFrame(int textureId, float[] texMatrix, float[] mvpMatrix) {
        synchronized (sync) {
            // After release the codec is null, so frames that come after a stop or finish are
            // dropped.
            if (!isCapturing || requestStop || codec == null) {
                return;
            }
            // The caller's surfaces are saved so they can be made current again once the frame is
            // drawn.
            EGLDisplay display = EGL14.eglGetCurrentDisplay();
            EGLContext context = EGL14.eglGetCurrentContext();
            EGLSurface draw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
            EGLSurface read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
            if (eglSurface == EGL14.EGL_NO_SURFACE) {
                // The display is kept so release can destroy the surface without a current
                // context.
                eglDisplay = display;
                int[] configId = new int[1];
                // The window surface takes the same config as the caller's context, so the two can
                // be made current together.
                EGL14.eglQueryContext(display, context, EGL14.EGL_CONFIG_ID, configId, 0);
                EGLConfig[] configs = new EGLConfig[1];
                int[] count = new int[1];
                EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_CONFIG_ID, configId[0], EGL14.EGL_NONE}, 0, configs, 0, 1, count, 0);
                eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], inputSurface, new int[]{EGL14.EGL_NONE}, 0);
                drawer = new OesRenderer(1);
            }
            // The caller's context stays current, so its texture ids are still valid while drawing
            // into the encoder surface.
            EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context);
            GLES20.glViewport(0, 0, width, height);
            drawer.draw(textureId, texMatrix, mvpMatrix);
            // The codec derives each sample's timestamp from this nanosecond presentation time.
            EGLExt.eglPresentationTimeANDROID(display, eglSurface, System.nanoTime());
            EGL14.eglSwapBuffers(display, eglSurface);
            EGL14.eglMakeCurrent(display, draw, read, context);
            // With false, drain returns at the first 10 ms wait that yields no output, so the GL
            // thread is not held up.
            drain(false);
        }
    }

    @Override
    protected void signalEndOfStream() {
        if (codec != null) {
            // Surface input has no input buffers, so the end of stream is signalled on the surface
            // instead.
            codec.signalEndOfInputStream();
        }
    }

    @Override
    protected void release() {
        // The codec is stopped and released before the surfaces that feed it are destroyed.
        super.release();
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }
}
