// Stands in for Firebase measurement's scion host (zzfr) and its components.
package measurement;

public final class MeasurementHost {
    public MeasurementLogger logger;
    public EventSanitizer sanitizer;
    public final Formatter formatter = new Formatter();
    public ConsentHolder consentHolder;
    public AppInstanceIdStore appInstanceIdStore;
    public WorkerScheduler scheduler;

    public static void checkReady(Object component) {
        check(component);
    }

    public static void checkInitialized(Object component) {
        check(component);
    }

    public static void checkStarted(Object component) {
        check(component);
    }

    /**
     * Only null is caught; the real host also throws for a created but uninitialized component.
     */
    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class Formatter {
        public String formatParamName(String name) {
            return name;
        }

        public String formatAppId(String appId) {
            return appId;
        }
    }
}
