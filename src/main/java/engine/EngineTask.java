// A pooled decode job of the image engine: where it reads from and whom it tells.
package engine;

import callback.JobCallback;
import jobs.JobSource;

public class EngineTask {
    public final JobSource source;
    public final JobCallback callback;

    public EngineTask(JobSource source, JobCallback callback) {
        this.source = source;
        this.callback = callback;
    }
}
