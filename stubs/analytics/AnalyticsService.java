// Stand-in for the analytics SDK's service: only its logger is used.
package analytics;

public final class AnalyticsService {
    public final AnalyticsLogger logger = new AnalyticsLogger();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
