package ag;

import android.graphics.Typeface;

// Material's CancelableFontCallback.ApplyFont under its shortened name.
public interface a_2 {
    void g(Typeface typeface);
}
