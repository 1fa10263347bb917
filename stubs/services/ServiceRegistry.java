// Stand-in for the ads SDK's service registry: gives the looper its clients run on and its click reporter.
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
    public final click.MoreItemClickListener clickListener = new click.MoreItemClickListener();
}
