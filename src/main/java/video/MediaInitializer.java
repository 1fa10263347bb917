package video;

import android.media.MediaExtractor;
import java.io.IOException;

// Glide VideoDecoder's MediaExtractor initializer: points the extractor at one data source.
public interface MediaInitializer {
    void f(MediaExtractor extractor, Object source) throws IOException;
}
