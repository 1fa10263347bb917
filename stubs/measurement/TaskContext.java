// Stands in for Firebase measurement's service binder (zzgj) that runs events through the core.
package measurement;

import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;

public final class TaskContext {
    public MeasurementManager measurement;

    public void handleEvent(zzaw event, zzq app) {
        measurement.checkStarted();
        measurement.processEvent(event, app.a);
    }
}
