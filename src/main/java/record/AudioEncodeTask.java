/*
 * prepare opens the source file, selects its first audio track, starts a decoder for it and an
 * AAC-LC encoder with the track's sample rate and channel count at 64 kbit/s, then starts a thread
 * running transcode. That thread waits on sync until capturing begins or a stop is asked for, then
 * loops holding sync: it waits for the muxer to start, feeds extractor samples into the decoder,
 * copies decoded PCM into the encoder, and drains. A decoded buffer the encoder cannot take yet is
 * kept in pending and retried. release tears down the decoder and extractor after the base
 * release.
 */
package record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/** AAC track of an exported video: the source file's audio, decoded and encoded again while capturing. */
public final class AudioEncodeTask extends MediaEncoder {
    private final String path;
    private MediaExtractor extractor;
    private MediaCodec decoder;

    public AudioEncodeTask(VideoMuxer muxer, Listener listener, String path) {
        super(muxer, listener);
        this.path = path;
    }

    @Override
    protected void prepare() throws IOException {
        extractor = new MediaExtractor();
        extractor.setDataSource(path);
        MediaFormat source = null;
        // The loop stops at the first audio track; later tracks are ignored.
        for (int i = 0; i < extractor.getTrackCount() && source == null; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(i);
                source = format;
            }
        }
        if (source == null) {
            throw new IOException("no audio track in " + path);
        }
        decoder = MediaCodec.createDecoderByType(source.getString(MediaFormat.KEY_MIME));
        decoder.configure(source, null, null, 0);
        decoder.start();
        // Rate and channel count come from the source, so a 44100 Hz stereo track is encoded as
        // 44100 Hz, 2 channels.
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                source.getInteger(MediaFormat.KEY_SAMPLE_RATE), source.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        // The thread starts here but blocks in transcode until capturing begins.
        new Thread(this::transcode, "AudioEncodeTask").start();
    }

    /** Once capturing, moves the source's audio through the decoder into the encoder until it ends or a stop is asked for. */
    private void transcode() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean outputDone = false;
        // -1 means no decoded buffer is held back.
        int pending = -1;
        synchronized (sync) {
            // Checked again after every wakeup, so the thread goes on only on a real start or
            // stop.
            while (!isCapturing && !requestStop) {
                try {
                    sync.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        while (!outputDone) {
            synchronized (sync) {
                // A stop request, or no encoder, ends the thread.
                if (requestStop || codec == null) {
                    return;
                }
                drain(false);
                if (!muxer.started) {
                    // The muxer drops samples until every track is in, so the file's sound waits for it.
                    try {
                        // The timed wait lets go of sync for up to 10 ms, so other threads can
                        // take it while this one polls.
                        sync.wait(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                if (!inputDone) {
                    // Waits up to 10 ms; with no free input buffer this round feeds nothing.
                    int in = decoder.dequeueInputBuffer(10_000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
                        // A negative size means the track has ended: one empty end-of-stream
                        // buffer is queued and reading stops.
                        if (size < 0) {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            // The source sample time becomes the decoded buffer's presentation
                            // time.
                            decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                // A held buffer is reused; info still describes it, since only the decoder's
                // output dequeue writes to info.
                int out = pending >= 0 ? pending : decoder.dequeueOutputBuffer(info, 10_000);
                pending = -1;
                if (out >= 0) {
                    ByteBuffer pcm = decoder.getOutputBuffer(out);
                    if (pcm != null && info.size > 0) {
                        int index = codec.dequeueInputBuffer(10_000);
                        if (index >= 0) {
                            ByteBuffer input = codec.getInputBuffer(index);
                            // Limits the copy to the valid bytes: offset 0 and size 4096 copy
                            // exactly 4096 bytes.
                            pcm.position(info.offset).limit(info.offset + info.size);
                            input.clear();
                            input.put(pcm);
                            codec.queueInputBuffer(index, 0, info.size, info.presentationTimeUs, 0);
                        } else {
                            // The encoder has no free input, so the decoded buffer stays
                            // unreleased and the next round retries it before dequeuing another.
                            pending = out;
                            continue;
                        }
                    }
                    // Empty buffers, such as the final end-of-stream one, are released without
                    // being copied.
                    decoder.releaseOutputBuffer(out, false);
                    // The decoder's end-of-stream flag ends the loop; the encoder's own end of
                    // stream is queued in signalEndOfStream.
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
                drain(false);
            }
        }
    }

    @Override
    protected void signalEndOfStream() {
        if (codec != null) {
            int index = codec.dequeueInputBuffer(10_000);
            if (index >= 0) {
                codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
        }
    }

    @Override
    protected void release() {
        super.release();
        if (decoder != null) {
            try {
                // A failing stop is ignored so the decoder and extractor are still released.
                decoder.stop();
            } catch (RuntimeException ignored) {
            }
            decoder.release();
            decoder = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }
}
