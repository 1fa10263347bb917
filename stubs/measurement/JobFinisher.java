// Stands in for Firebase measurement's upload job service callback.
package measurement;

import android.app.job.JobParameters;

public interface JobFinisher {
    void onJobFinished(JobParameters parameters);
}
