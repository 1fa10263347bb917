package video;

import android.media.MediaMetadataRetriever;

// Glide VideoDecoder's MediaMetadataRetriever initializer: points the retriever at one data source.
public interface RetrieverInitializer {
    void n(MediaMetadataRetriever retriever, Object source);
}
