// Stands in for the FaceUnity SDK's video renderer: a MediaPlayer decodes the video into a texture that is drawn through unchanged (no effects).
// Where the GLSurfaceView gets no surface (the host JVM), SurfaceFrameDriver is its render thread, and where no MediaPlayer
// can play the file, playback runs on the app's clock for the duration the file's metadata gives.
// Listener calls follow the app's readers: surface created -> onRelease, surface destroyed -> onStart. A play-through
// that ends calls the play listener (faceStateListener, set before play) as the SDK's OnVideoPlayListener.onPlayFinish;
// the first frame rendered without drawing calls unDrawTextureListener.
package com.faceunity.core.renderer;

import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.gms.internal.measurement.j3_2;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import frame.FrameData;
import frame.InputConfig;
import frame.InputData;
import frame.Texture;
import glutil.GlUtils;
import program.OesRenderer;
import render.RenderListener;

import com.fenvaro.lib.photos.editor.view.ActionCallback;

public final class j_2 implements GLSurfaceView.Renderer {
    public final int stateNormal = 0;
    public final int stateUnDraw = 1;
    public final int stateReleased = 2;

    public final String path;
    /** Set when the owner paused the surface; it resumes it only then. */
    public boolean B;
    public GLSurfaceView C;
    public RenderListener D;
    /** The player thread's handler. */
    public Handler R;
    /** The play listener: its run() is called when a play-through ends. */
    public Object faceStateListener;
    public Object unDrawTextureListener;
    private boolean unDrawNotified;
    private long playStartedAt;
    public final boolean isVideoRendering = true;
    public volatile int renderState;
    public long duration;
    public volatile boolean playing;
    public MediaPlayer player;
    private SurfaceTexture surfaceTexture;
    private OesRenderer drawer;
    private int textureId;
    private int width;
    private int height;
    private int viewWidth;
    private int viewHeight;
    private final float[] texMatrix = new float[16];

    public j_2(GLSurfaceView view, String path, RenderListener listener) {
        this.C = view;
        this.path = path;
        this.D = listener;
        HandlerThread thread = new HandlerThread("video_renderer");
        thread.start();
        this.R = new Handler(thread.getLooper());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = value == null ? 0L : Long.parseLong(value);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            width = w == null ? 0 : Integer.parseInt(w);
            height = h == null ? 0 : Integer.parseInt(h);
        } catch (RuntimeException e) {
            duration = 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (view != null) {
            view.setEGLContextClientVersion(2);
            view.setRenderer(this);
            view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            new SurfaceFrameDriver("FuVideoRenderThread", view, this, () -> viewWidth, () -> viewHeight, () -> true, handler -> { });
        }
    }

    public Handler getHandler() {
        return R;
    }

    public Handler getRenderHandler() {
        return R;
    }

    /** Pauses playback. */
    public static void j(j_2 renderer) {
        renderer.playing = false;
        if (renderer.player != null && renderer.player.isPlaying()) {
            renderer.player.pause();
        }
    }

    /** Starts (or resumes) playback from the player thread. */
    final void play(boolean fromStart) {
        playing = true;
        unDrawNotified = false;
        if (fromStart || playStartedAt == 0L) {
            playStartedAt = SystemClock.uptimeMillis();
        }
        if (player != null) {
            if (fromStart) {
                player.seekTo(0);
            }
            player.start();
        }
    }

    final void releasePlayer() {
        playing = false;
        renderState = stateReleased;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** A play-through has ended: playback stops and the play listener hears it. */
    final void playFinished() {
        playing = false;
        if (faceStateListener instanceof ActionCallback) {
            ((ActionCallback) faceStateListener).run();
        }
    }

    /** The GL surface goes away (the owner paused the view): its objects are freed and the listener hears it. */
    public void destroyGlSurface() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (D != null) {
            D.onStart();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        textureId = GlUtils.createTexture();
        drawer = new OesRenderer(1);
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(texture -> {
            if (C != null) {
                C.requestRender();
            }
        });
        Surface surface = new Surface(surfaceTexture);
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnCompletionListener(mp -> playFinished());
            mediaPlayer.prepare();
            width = mediaPlayer.getVideoWidth();
            height = mediaPlayer.getVideoHeight();
            player = mediaPlayer;
            if (playing) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            player = null;
        } finally {
            surface.release();
        }
        if (D != null) {
            D.onRelease();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        viewWidth = width;
        viewHeight = height;
        if (D != null) {
            D.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (surfaceTexture == null || drawer == null || renderState == stateReleased) {
            return;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        RenderListener listener = D;
        if (renderState == stateUnDraw && playing && !unDrawNotified) {
            unDrawNotified = true;
            if (unDrawTextureListener instanceof ActionCallback) {
                ((ActionCallback) unDrawTextureListener).run();
            }
        }
        if (listener != null) {
            listener.onPreFrame(new InputData(width, height, new InputConfig()));
        }
        if (renderState != stateUnDraw) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            drawer.draw(textureId, texMatrix, GlUtils.computeCropMatrix(viewWidth, viewHeight, width, height));
        }
        if (listener != null) {
            listener.onFrame(new j3_2(0, new Texture(textureId, width, height), null), new FrameData(texMatrix.clone()));
            listener.onUpdate();
        }
        if (playing && player == null && SystemClock.uptimeMillis() - playStartedAt >= duration) {
            playFinished();
        }
    }
}
