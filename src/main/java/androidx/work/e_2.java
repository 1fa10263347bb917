// Constraints under its shortened name, built from the inlined constructor arguments.
package androidx.work;

import java.util.Set;

public final class e_2 {
    public final Constraints c;

    public e_2(x_2 network, boolean charging, boolean idle, boolean batteryNotLow, boolean storageNotLow, long delay, long maxDelay, Set<?> triggers) {
        Constraints.Builder b = new Constraints.Builder().setRequiredNetworkType(NetworkType.valueOf(network.name()))
                .setRequiresCharging(charging).setRequiresBatteryNotLow(batteryNotLow).setRequiresStorageNotLow(storageNotLow);
        if (idle) b.setRequiresDeviceIdle(true);
        c = b.build();
    }
}
