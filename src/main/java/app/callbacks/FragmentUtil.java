/*
 * Thin static wrappers around Activity transition calls. The activity's enter transition is
 * postponed first and then started once the layout is ready. Closing waits for the return
 * transition before the activity finishes.
 */
package app.callbacks;

import android.app.Activity;
import android.app.SharedElementCallback;

// Activity shared-element transition helpers (close after the return transition, postpone and start the enter transition).
public final class FragmentUtil {
    private FragmentUtil() {}

    /**
     * Does the same thing as finishActivity.
     */
    public static void close(Activity activity) {
        activity.finishAfterTransition();
    }

    public static void finishActivity(Activity activity) {
        activity.finishAfterTransition();
    }

    public static void postponeEnterTransition(Activity activity) {
        activity.postponeEnterTransition();
    }

    public static void startPostponedTransition(Activity activity) {
        activity.startPostponedEnterTransition();
    }

    /**
     * Only has an effect after postponeEnterTransition, and starts the same transition as
     * startPostponedTransition.
     */
    public static void onLayoutReady(Activity activity) {
        activity.startPostponedEnterTransition();
    }

    public static void setEnterSharedElementCallback(Activity activity, SharedElementCallback callback) {
        activity.setEnterSharedElementCallback(callback);
    }
}
