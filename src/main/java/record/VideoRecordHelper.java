/*
 * Links one camera recording to the GL thread and to the listener. Encoders are given
 * encoderListener. When the video encoder is prepared, it is stored in encoder under lock, through
 * a queued GL event when a view is set, and a CallbackRouter listener hears onPrepareRender. Each
 * encoder that stops counts down latch. At zero, recording ends and onRecordFinished receives
 * outputFile. stop() detaches the muxer and asks both of its encoders to stop.
 */
package record;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.fenvaro.lib.photos.editor.view.CallbackRouter;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/** Runs one camera recording: hands the video encoder to the GL thread and reports the finished file. */
public final class VideoRecordHelper {
    public final Context context;
    public final RecordListener listener;
    public final Object lock = new Object();
    public volatile boolean isRecording;
    public boolean paused;
    public long startTime;
    public boolean callbackDisabled;
    public GLSurfaceView glSurfaceView;
    public File outputFile;
    public CountDownLatch latch;
    public VideoMuxer muxer;
    /** The video encoder frames are drawn into; set on the GL thread. */
    public MediaVideoEncoder encoder;
    public int videoRotation;
    public final MediaEncoder.Listener encoderListener = new MediaEncoder.Listener() {
        @Override
        public void onPrepared(MediaEncoder prepared) {
            if (prepared instanceof MediaVideoEncoder) {
                Runnable attach = () -> {
                    // Under lock, code that reads encoder while holding lock sees either null or a
                    // fully prepared encoder.
                    synchronized (lock) {
                        encoder = (MediaVideoEncoder) prepared;
                    }
                };
                if (glSurfaceView != null) {
                    glSurfaceView.queueEvent(attach);
                } else {
                    attach.run();
                }
                if (listener instanceof CallbackRouter) {
                    ((CallbackRouter) listener).onPrepareRender();
                }
            }
        }

        @Override
        public void onStopped(MediaEncoder stopped) {
            if (stopped instanceof MediaVideoEncoder) {
                synchronized (lock) {
                    // Cleared as soon as video stops, so frames drawn after this find no encoder.
                    encoder = null;
                }
            }
            // The latch is read once, so countDown and getCount act on the same latch even if the
            // field changes. With no latch nothing is counted or reported.
            CountDownLatch current = latch;
            if (current == null) {
                return;
            }
            current.countDown();
            // With a latch made for two encoders, the first stop leaves 1 and the second reaches 0
            // and reports the file.
            if (current.getCount() == 0) {
                isRecording = false;
                if (listener instanceof CallbackRouter && outputFile != null) {
                    ((CallbackRouter) listener).onRecordFinished(outputFile);
                }
            }
        }
    };

    public VideoRecordHelper(Context context, RecordListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void stop() {
        VideoMuxer current = muxer;
        // Clearing the field first means a repeated stop() finds null and only clears isRecording.
        muxer = null;
        if (current == null) {
            isRecording = false;
            return;
        }
        if (current.videoEncoder != null) {
            current.videoEncoder.stop();
        }
        if (current.audioEncoder != null) {
            current.audioEncoder.stop();
        }
    }
}
