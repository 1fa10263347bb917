// Posts a media renderer's decoder-initialized event (kind 0 video, 1 audio); the renderer listener here has no such callback.
package progress;

public final class ProgressPoster implements Runnable {
    public final Object dispatcher;
    public final String decoderName;
    public final long initializedTimestampMs;
    public final long initializationDurationMs;
    public final int kind;

    public ProgressPoster(Object dispatcher, String decoderName, long initializedTimestampMs, long initializationDurationMs, int kind) {
        this.dispatcher = dispatcher;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
