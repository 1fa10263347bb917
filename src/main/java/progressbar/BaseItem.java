package progressbar;

import sweet.selfie.beauty.camera.ar.R;

/** Attribute sets of the optimized progress bars; OptimizedProgressbar and OptimizedRoundProgressbar read them by index. */
public final class BaseItem {
    public static final int[] progressbarAttrs = R.styleable.OptimizedProgressbar;
    public static final int[] roundProgressbarAttrs = R.styleable.OptimizedRoundProgressbar;

    private BaseItem() {
    }
}
