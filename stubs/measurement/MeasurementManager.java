// Stands in for Firebase measurement's service core (zzlf); with no backend it stores nothing.
package measurement;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzq;

public final class MeasurementManager {
    public MeasurementDatabase database;
    public EventConverter converter;
    public ConfigStore configStore;
    private final MeasurementLogger logger = new MeasurementLogger();

    /**
     * Only null is caught; the real core also throws for an uninitialized component.
     */
    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public void checkStarted() {
    }

    public void setConditionalValue(zzac property, zzq app) {
    }

    public void removeConditionalValue(zzac property, zzq app) {
    }

    public void processEvent(zzaw event, String appId) {
    }

    public void setValue(zzlj property, zzq app) {
    }

    public void removeValue(String name, zzq app) {
    }
}
