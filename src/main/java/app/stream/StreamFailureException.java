package app.stream;

import java.io.IOException;

/** A stream was reset by the peer with errorCode. */
public final class StreamFailureException extends IOException {
    public final StreamErrorCode errorCode;

    public StreamFailureException(StreamErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
