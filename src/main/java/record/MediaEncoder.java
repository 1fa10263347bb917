package record;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/** One MediaCodec track of a recording: registers with the muxer, drains encoded samples into it. */
public abstract class MediaEncoder {
    public final Object sync = new Object();
    public volatile boolean isCapturing;
    public volatile boolean requestStop;
    protected final VideoMuxer muxer;
    protected final Listener listener;
    protected MediaCodec codec;
    private int trackIndex = -1;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    /** Hears when an encoder is ready and when it has written its last sample. */
    public interface Listener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected MediaEncoder(VideoMuxer muxer, Listener listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.addEncoder(this);
    }

    protected abstract void prepare() throws IOException;

    public void start() throws IOException {
        prepare();
        // The encoder's thread waits until a stop is asked for (stop(), or a caller that sets requestStop and
        // notifies sync, as the editor's releaseEditor does), then ends the stream.
        new Thread(this::awaitStop, getClass().getSimpleName()).start();
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    public void resume() {
        synchronized (sync) {
            isCapturing = true;
            requestStop = false;
            sync.notifyAll();
        }
    }

    public void stop() {
        synchronized (sync) {
            if (!isCapturing || requestStop) {
                return;
            }
            requestStop = true;
            sync.notifyAll();
        }
    }

    private void awaitStop() {
        synchronized (sync) {
            while (!requestStop) {
                try {
                    sync.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        finish();
    }

    /** Ends the stream, writes what is left and releases the codec. */
    protected void finish() {
        synchronized (sync) {
            try {
                signalEndOfStream();
                drain(true);
            } catch (RuntimeException ignored) {
            }
            release();
            isCapturing = false;
        }
        muxer.onEncoderStopped();
        if (listener != null) {
            listener.onStopped(this);
        }
    }

    protected abstract void signalEndOfStream();

    protected void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (RuntimeException ignored) {
            }
            codec.release();
            codec = null;
        }
    }

    /** Moves every encoded sample to the muxer; at the end of stream waits for the codec's last one. */
    protected final void drain(boolean endOfStream) {
        if (codec == null) {
            return;
        }
        int idle = 0;
        while (true) {
            int index = codec.dequeueOutputBuffer(info, 10_000);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream || ++idle > 50) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = codec.getOutputFormat();
                trackIndex = muxer.addTrack(format);
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (data != null && !config && info.size > 0 && trackIndex >= 0) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    muxer.writeSampleData(trackIndex, data, info);
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }
}
