// WorkManager's ExecutionListener under its shortened name: d is told when a work has executed.
package androidx.work.impl;

import androidx.work.impl.model.WorkGenerationalId;

public interface d_2 {
    void d(WorkGenerationalId id, boolean needsReschedule);
}
