// Stand-in for ExoPlayer's ICY metadata entry (ExoPlayer is not served here): stream title, URL and raw bytes.
package com.google.android.exoplayer2.metadata.icy;

import com.google.android.exoplayer2.metadata.Metadata;

public final class IcyInfo implements Metadata.Entry {
    public final String title;
    public final String url;
    public final byte[] rawMetadata;

    public IcyInfo(String title, String url, byte[] rawMetadata) {
        this.title = title;
        this.url = url;
        this.rawMetadata = rawMetadata;
    }
}
