package holders;

import android.graphics.Typeface;

/** Receives a typeface once its asynchronous font load has finished. */
public interface SplicingGroup {
    void applyTypeface(Typeface typeface);
}
