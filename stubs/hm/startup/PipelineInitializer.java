// Stands in for the start-up pipeline hook run at launch; it has nothing to set up here.
package hm.startup;

import android.app.Activity;

public final class PipelineInitializer {
    private PipelineInitializer() {
    }

    public static void init(Activity activity) {
    }
}
