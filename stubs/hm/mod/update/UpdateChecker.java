// Stands in for the update hook run at launch; no update server here, so there is nothing to check.
package hm.mod.update;

import android.app.Activity;

public final class UpdateChecker {
    private UpdateChecker() {
    }

    public static void process(Activity activity) {
    }
}
