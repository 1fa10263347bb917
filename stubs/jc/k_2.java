// Stand-in for ExoPlayer's audio renderer event listener (ExoPlayer is not served here): r on an input format change.
package jc;

import com.google.android.exoplayer2.Format;

public interface k_2 {
    void r(Format format);
}
