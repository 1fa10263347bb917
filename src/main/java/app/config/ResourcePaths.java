/*
 * Static relative asset paths for processing bundles, built once at class load with the platform
 * file separator, plus shared settings: a mutable mode, a fixed threshold and a LazyValue created
 * from ConfigInitializer.INSTANCE.
 */
package app.config;

import java.io.File;

import lazyinit.LazyValue;
import lazyutil.LazyUtils;

public abstract class ResourcePaths {
    public static final String faceProcessorBundle;
    public static final String handProcessorBundle;
    public static final String humanProcessorBundle;
    public static final String faceBeautificationBundle;
    public static final String bgSegmentBundle;
    public static final String humanOutlineBundle;
    public static int mode;
    public static final LazyValue lazyConfig;
    public static final float threshold;

    static {
        String separator = File.separator;
        faceProcessorBundle = androidx.activity.h_2.q("model", separator, "ai_face_processor.bundle");
        handProcessorBundle = androidx.activity.h_2.q("model", separator, "ai_hand_processor.bundle");
        humanProcessorBundle = androidx.activity.h_2.q("model", separator, "ai_human_processor.bundle");
        faceBeautificationBundle = androidx.activity.h_2.q("graphics", separator, "face_beautification.bundle");
        // On Android the separator is a slash, giving effect/segment/bg_segment.bundle.
        bgSegmentBundle = "effect" + separator + "segment" + separator + "bg_segment.bundle";
        humanOutlineBundle = "effect" + separator + "segment" + separator + "human_outline.bundle";
        // mode is the only field that stays writable after initialization, and it starts at 1.
        mode = 1;
        lazyConfig = LazyUtils.lazy(ConfigInitializer.INSTANCE);
        threshold = 0.95F;
    }
}
