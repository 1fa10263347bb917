package app.api.util;

import android.app.ActivityManager;
import android.content.Context;

/** Rough device class: 0 for small memory, 1 for the rest. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getPerformanceLevel(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.getMemoryClass() >= 256 ? 1 : 0;
    }
}
