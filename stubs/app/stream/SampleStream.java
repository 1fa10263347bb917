// Stands in for ExoPlayer's sample stream.
package app.stream;

import app.decoder.InputBuffer;
import app.format.FormatHolder;

public interface SampleStream {
    boolean isReady();

    /**
     * Declares no IOException here, unlike ExoPlayer's.
     */
    void maybeThrowError();

    int readData(FormatHolder formatHolder, InputBuffer buffer, boolean formatRequired);

    int skipData(long positionUs);
}
