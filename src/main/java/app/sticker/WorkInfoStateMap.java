package app.sticker;

import androidx.work.k0_2;

// Case indices used when switching over work states.
public abstract class WorkInfoStateMap {
    /**
     * Indexed by state ordinal. States not listed stay 0, so a switch sends them to its default
     * case. Constants missing at runtime are skipped.
     */
    public static final int[] $SwitchMap$androidx$work$k0_2 = new int[k0_2.values().length];

    static {
        try {
            $SwitchMap$androidx$work$k0_2[k0_2.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$androidx$work$k0_2[k0_2.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$androidx$work$k0_2[k0_2.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
