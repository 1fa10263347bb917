/*
 * prepare starts a mono, 44100 Hz AAC-LC encoder at 64 kbit/s, and each resume starts a capture
 * thread. That thread opens the microphone, reads 16-bit PCM while capturing and, holding sync,
 * queues each chunk with a timestamp from the system clock and drains the encoder. If the
 * microphone cannot be opened or started, withoutTrack lets the encoder go and tells the muxer
 * this track is settled. signalEndOfStream queues an empty buffer flagged as the end of the
 * stream.
 */
package record;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

/** AAC track recorded from the microphone on its own thread while capturing. */
public final class MediaAudioEncoder extends MediaEncoder {
    private static final int SAMPLE_RATE = 44100;

    public MediaAudioEncoder(VideoMuxer muxer, Listener listener) {
        super(muxer, listener);
    }

    @Override
    protected void prepare() throws IOException {
        // One channel, matching the CHANNEL_IN_MONO recording.
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
    }

    @Override
    public void resume() {
        super.resume();
        new Thread(this::capture, "MediaAudioEncoder").start();
    }

    @SuppressLint("MissingPermission")
    private void capture() {
        // getMinBufferSize returns a negative code on failure, which max replaces with 2048 bytes,
        // the floor for any size.
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        AudioRecord record;
        try {
            // The constructor can throw for arguments the device rejects.
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        } catch (RuntimeException e) {
            withoutTrack();
            return;
        }
        try {
            // A microphone without permission or held elsewhere leaves the recorder uninitialized.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                withoutTrack();
                return;
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                withoutTrack();
                return;
            }
            ByteBuffer buffer = ByteBuffer.allocateDirect(size);
            while (isCapturing && !requestStop) {
                buffer.clear();
                // A 2048-byte read holds 1024 16-bit mono samples, about 23 ms at 44100 Hz; zero
                // or negative results are skipped.
                int read = record.read(buffer, size);
                if (read > 0) {
                    synchronized (sync) {
                        if (requestStop || codec == null) {
                            break;
                        }
                        // Done under sync so the encoder is not used by another thread holding the
                        // same lock at the same time.
                        queue(buffer, read, 0);
                        drain(false);
                    }
                }
            }
            // stop runs only when the loop ends normally; release runs on every path.
            record.stop();
        } finally {
            record.release();
        }
    }

    /** No microphone (no permission, or another app holds it): the codec is let go and the video is recorded without sound. */
    private void withoutTrack() {
        synchronized (sync) {
            if (codec != null) {
                release();
                muxer.trackSettled();
            }
        }
    }

    private void queue(ByteBuffer data, int length, int flags) {
        // Waits up to 10 ms; with no free buffer the chunk is dropped.
        int index = codec.dequeueInputBuffer(10_000);
        if (index >= 0) {
            ByteBuffer input = codec.getInputBuffer(index);
            if (input != null && data != null) {
                input.clear();
                // Copies only the bytes just read; with null data, as for end of stream, an empty
                // buffer carries just the flags.
                data.position(0).limit(length);
                input.put(data);
            }
            // nanoTime / 1000 gives microseconds from the monotonic clock, the unit MediaCodec
            // timestamps use.
            codec.queueInputBuffer(index, 0, length, System.nanoTime() / 1000, flags);
        }
    }

    @Override
    protected void signalEndOfStream() {
        if (codec != null) {
            queue(null, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
    }
}
