// WorkManager's WorkerWrapper under its shortened name: d is the work spec it runs.
package androidx.work.impl;

import androidx.work.impl.model.WorkSpec;

public class p0_2 {
    public final WorkSpec d;

    public p0_2(WorkSpec spec) { this.d = spec; }
}
