// Stand-in for the ads SDK's service registry: gives the looper its clients run on.
package services;

import android.os.Looper;

public final class ServiceRegistry {
    public static final class LooperProvider {
        public Looper getLooper() {
            return Looper.getMainLooper();
        }
    }

    public static final ServiceRegistry instance = new ServiceRegistry();

    public final LooperProvider looperProvider = new LooperProvider();
}
