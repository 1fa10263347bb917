// Stand-in for ExoPlayer's media Format (ExoPlayer is not served here); fields under the names the code reads.
package com.google.android.exoplayer2;

public final class Format {
    public int e;
    public String i;
    public java.util.List<byte[]> k;
    public int B;
}
