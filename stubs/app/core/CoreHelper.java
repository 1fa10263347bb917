// Stands in for ExoPlayer's extractor interface.
package app.core;

import app.extractor.ExtractorInput;
import app.extractor.SeekMap;

public interface CoreHelper {
    long read(ExtractorInput input);

    SeekMap createSeekMap();

    void startSeek(long position);
}
