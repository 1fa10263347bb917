// Stand-in for ExoPlayer's metadata decoder interface (ExoPlayer is not served here).
package mediadecoder;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MediaMetadataDecoder {
    Metadata decode(MetadataBuffer buffer);
}
