// Stand-in for ExoPlayer's video renderer event listener (ExoPlayer is not served here): n on an input format change, d on the first rendered frame.
package qd;

import android.view.Surface;
import com.google.android.exoplayer2.Format;

public interface p_2 {
    void n(Format format);

    void d(Surface surface);
}
