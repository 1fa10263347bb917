package split;

import splitcomponent.SplitComponent;

/** Holds the split-install component, created once per process. */
public final class SplitManagerFactory {
    public static SplitComponent component;

    private SplitManagerFactory() {
    }
}
