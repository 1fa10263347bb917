package record;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Writes the video and audio encoders' samples into one MP4 file; starts once every encoder has its track. */
public final class VideoMuxer {
    public final String path;
    public MediaVideoEncoder videoEncoder;
    /** The sound track's encoder: the microphone's (camera) or the source file's (editor export). */
    public MediaEncoder audioEncoder;
    public volatile boolean started;
    private final MediaMuxer muxer;
    private int encoders;
    private int tracks;
    private int stopped;

    public VideoMuxer(String path) throws IOException {
        this.path = path;
        this.muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    synchronized void addEncoder(MediaEncoder encoder) {
        if (encoder instanceof MediaVideoEncoder) {
            videoEncoder = (MediaVideoEncoder) encoder;
        } else {
            audioEncoder = encoder;
        }
        encoders++;
    }

    synchronized int addTrack(MediaFormat format) {
        int track = muxer.addTrack(format);
        trackSettled();
        return track;
    }

    /** Counts one encoder's track as settled: added, or given up by an encoder with no samples to give; the last one starts the file. */
    synchronized void trackSettled() {
        if (++tracks == encoders) {
            muxer.start();
            started = true;
        }
    }

    synchronized void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (tracks == encoders && stopped < encoders) {
            muxer.writeSampleData(track, data, info);
        }
    }

    synchronized void onEncoderStopped() {
        if (++stopped == encoders) {
            if (tracks == encoders) {
                try {
                    muxer.stop();
                } catch (RuntimeException ignored) {
                }
            }
            muxer.release();
            started = false;
        }
    }
}
