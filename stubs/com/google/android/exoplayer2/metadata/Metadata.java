// Stand-in for ExoPlayer's Metadata (ExoPlayer is not served here): a list of decoded entries.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
    public interface Entry { }

    public final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }
}
